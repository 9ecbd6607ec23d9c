/*
 * Plain data node of the grammar's UI object tree; getUID returns the type field itself and
 * getParent the parent link, so both read the public fields directly.
 */
package com.ibm.rational.test.lt.core.moeb.grammar;

import com.ibm.jdojo.lang.DojoObject;

/**
 * A UI object of the grammar: its type is its UID (the class name of a native view, such as
 * android.widget.TextView, or html.&lt;tag&gt; for a web element), its identifier tells it apart
 * from the other objects of that type, and its parent contains it (null at the root).
 */
public class UIObject extends DojoObject {

    public String type;
    public String identifier;
    public UIObject parent;

    public String getUID() {
        return type;
    }

    public UIObject getParent() {
        return parent;
    }
}
