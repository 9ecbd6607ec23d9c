/*
 * Pairs a value with its class name for transfer.
 */
package com.ibm.rational.test.lt.core.moeb.services.transfer.json;

import com.ibm.jdojo.lang.DojoObject;

/**
 * Holds one value of any type that {@link JSONUtils} supports; the class of the value is
 * transferred in {@link #className} so that the value can be read back with its own type.
 */
public class InstantiableObject extends DojoObject {

    public String className;
    public Object value;

    public InstantiableObject() {
    }

    public InstantiableObject(final Object value) {
        this.value = value;
        // getClass is called on the value, so a null value fails here with NullPointerException;
        // the empty constructor leaves both fields to be filled afterwards.
        this.className = value.getClass().getName();
    }
}
