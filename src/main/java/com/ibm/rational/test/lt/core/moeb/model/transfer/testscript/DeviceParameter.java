/*
 * Step parameter record whose type tells which payload holds the parameter: value for a TString
 * parameter, object for a TUIObject one.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testscript;

import com.ibm.jdojo.lang.DojoObject;
import com.ibm.rational.test.lt.core.moeb.grammar.UIObject;

/**
 * A parameter of a test step; a TUIObject parameter names a UI object instead of a value.
 */
public class DeviceParameter extends DojoObject {

    public enum TypeParam {
        TString, TUIObject
    }

    public String name;
    public TypeParam type;
    public String value;
    public UIObject object;
}
