/*
 * Four severity constants, in ordinal order Trace, Info, Error, Fatal.
 */
package com.ibm.rational.test.lt.core.moeb.services.transfer.log;

/**
 * Severity of a log message sent to the agent; the agent receives the constant's name.
 */
public enum LogLevel {
    Trace, Info, Error, Fatal
}
