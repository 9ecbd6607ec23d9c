/*
 * Stand-in for the outside base class com.ibm.jdojo.lang.DojoObject, which no registry serves:
 * the base class of every model object that JSONUtils transfers. Its own fields are never serialized.
 */
package com.ibm.jdojo.lang;

public class DojoObject {
}
