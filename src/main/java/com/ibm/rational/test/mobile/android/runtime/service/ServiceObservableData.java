/*
 * Holds the latest value from the agent service and pushes every new value to its observers.
 */
package com.ibm.rational.test.mobile.android.runtime.service;

import java.util.Observable;

/**
 * Data received from the agent service; its observers are told each time it is set.
 */
public class ServiceObservableData<T> extends Observable
{

    private T data;

    public T getData()
    {
        return data;
    }

    public void setData(T data)
    {
        this.data = data;
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so every set notifies observers, even when the same value is set
        // twice.
        setChanged();
        notifyObservers(data);
    }
}
