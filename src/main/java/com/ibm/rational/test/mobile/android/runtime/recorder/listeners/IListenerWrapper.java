package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

/**
 * Marks a listener installed by the recorder, so that it is never wrapped again.
 */
public interface IListenerWrapper {
}
