/*
 * Tests JSONUtils through round trips: a script whose UI objects share a parent, a generic holder
 * with numbers and a boxed value, and a top-level array. Each is written to JSON and read back,
 * checking that types, values and shared references survive. Input that is malformed or not
 * allowed, when reading or writing, must fail with JSONUtils.JSONException. sampleScript is public
 * and static, so code outside this class can build the same script.
 */
package com.ibm.rational.test.lt.core.moeb.services.transfer.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.jdojo.lang.DojoObject;
import com.ibm.rational.test.lt.core.moeb.grammar.UIObject;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceParameter;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestScript;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestStep;
import com.ibm.rational.test.lt.core.moeb.services.transfer.annotations.GenericComponentType;
import org.junit.Test;

public class JSONUtilsTest {

    /** A script of two steps whose UI objects share one parent. */
    public static DeviceTestScript sampleScript() {
        // The quotes in the identifier check escaping. This one object is the parent of both
        // targets, so the JSON must write it once and refer to it again, which the $ref check
        // below relies on.
        UIObject screen = uiObject("android.widget.LinearLayout", "main \"screen\"", null);
        DeviceTestScript script = new DeviceTestScript();
        // The typed text mixes a non-ASCII letter and a newline, and both must come back
        // unchanged.
        script.steps = new DeviceTestStep[] {
                step("s1", "Tap OK", parameter("target", uiObject("android.widget.Button", "OK", screen))),
                step("s2", "Type a name", parameter("text", "Zoë\n"),
                        parameter("target", uiObject("android.widget.EditText", "name", screen))) };
        return script;
    }

    private static UIObject uiObject(String type, String identifier, UIObject parent) {
        UIObject object = new UIObject();
        object.type = type;
        object.identifier = identifier;
        object.parent = parent;
        return object;
    }

    /**
     * Picks the parameter type from the value. A UIObject goes in object with TUIObject; anything
     * else is cast to String and goes in value with TString, so a non-string value would throw
     * ClassCastException.
     */
    private static DeviceParameter parameter(String name, Object value) {
        DeviceParameter parameter = new DeviceParameter();
        parameter.name = name;
        if (value instanceof UIObject) {
            parameter.type = DeviceParameter.TypeParam.TUIObject;
            parameter.object = (UIObject) value;
        } else {
            parameter.type = DeviceParameter.TypeParam.TString;
            parameter.value = (String) value;
        }
        return parameter;
    }

    private static DeviceTestStep step(String uid, String description, DeviceParameter... parameters) {
        DeviceTestStep step = new DeviceTestStep();
        step.uid = uid;
        step.description = description;
        step.application_uid = "app";
        // The varargs array is stored as it is, so a step built with no parameters gets an empty
        // array, not null.
        step.parameters = parameters;
        return step;
    }

    @Test
    public void scriptGoesToJsonAndBack() throws Exception {
        DeviceTestScript script = sampleScript();
        String json = JSONUtils.toJson(script);
        // The JSON itself is the failure message, so a failing run shows what was written.
        assertTrue(json, json.contains("\"$ref\""));

        DeviceTestScript back = (DeviceTestScript) JSONUtils.fromJson(json, getClass().getClassLoader());

        // Writing the read-back script again must give identical JSON, both with the
        // single-argument call and with the second argument true.
        assertEquals(json, JSONUtils.toJson(back));
        assertEquals(JSONUtils.toJson(script, true), JSONUtils.toJson(back, true));
        DeviceTestStep typing = back.steps[1];
        assertEquals("Zoë\n", typing.parameters[0].value);
        assertEquals(DeviceParameter.TypeParam.TUIObject, typing.parameters[1].type);
        // assertSame, not assertEquals: reading must restore one shared parent object, not two
        // equal copies.
        assertSame(back.steps[0].parameters[0].object.parent, typing.parameters[1].object.parent);
    }

    /**
     * T erases to DojoObject, so the declared type of items alone does not say it holds UIObject.
     * itemsClass is annotated for items, and the test below checks that the array comes back as
     * UIObject[].
     */
    public static class Holder<T extends DojoObject> extends DojoObject {
        public T[] items;
        @GenericComponentType("items")
        public String itemsClass;
        /**
         * A primitive int, a float and an Integer boxed in InstantiableObject check that each
         * number comes back with its own type.
         */
        public int count;
        public float ratio;
        public InstantiableObject boxed;
    }

    @Test
    public void genericArraysNumbersAndBoxedValuesKeepTheirTypes() throws Exception {
        Holder<UIObject> holder = new Holder<UIObject>();
        holder.items = new UIObject[] { uiObject("html.img", "logo", null) };
        holder.count = 3;
        holder.ratio = 0.5f;
        holder.boxed = new InstantiableObject(Integer.valueOf(7));

        @SuppressWarnings("unchecked")
        Holder<UIObject> back = (Holder<UIObject>) JSONUtils.fromJson(JSONUtils.toJson(holder));

        assertEquals(UIObject[].class, back.items.getClass());
        assertEquals("logo", back.items[0].identifier);
        assertEquals(3, back.count);
        // Delta 0 is enough, because 0.5 is exact in float and must come back unchanged.
        assertEquals(0.5f, back.ratio, 0f);
        assertEquals(Integer.valueOf(7), back.boxed.value);
    }

    @Test
    public void topLevelArraysAreReadWithTheirComponentType() throws Exception {
        String json = JSONUtils.toJson(new UIObject[] { uiObject("html.a", "home", null) });
        // A bare array is read with its component type passed in. The cast to UIObject[] would
        // fail if a plain Object[] came back.
        UIObject[] back = (UIObject[]) JSONUtils.fromJson(json, UIObject.class);
        assertArrayEquals(new String[] { "home" }, new String[] { back[0].identifier });
    }

    /**
     * Its field is named id, the same key the JSON uses for object ids, and writing it must fail.
     */
    public static class Forbidden extends DojoObject {
        public String id = "x";
    }

    @Test
    public void whatCannotBeTransferredIsAJSONException() {
        // Cases that must fail: cut-off JSON, text that is not JSON, java.lang.StringBuilder as
        // declaredClass, an object without id, and a $ref to an id never defined. When writing, a
        // plain String and a class with its own id field must fail too.
        assertThrows(JSONUtils.JSONException.class, () -> JSONUtils.fromJson("{\"id\":\"0\",\"declaredClass\":"));
        assertThrows(JSONUtils.JSONException.class, () -> JSONUtils.fromJson("not json"));
        assertThrows(JSONUtils.JSONException.class,
                () -> JSONUtils.fromJson("{\"id\":\"0\",\"declaredClass\":\"java.lang.StringBuilder\"}"));
        assertThrows(JSONUtils.JSONException.class, () -> JSONUtils.fromJson("{\"declaredClass\":\"" + UIObject.class.getName() + "\"}"));
        assertThrows(JSONUtils.JSONException.class, () -> JSONUtils.fromJson("{\"$ref\":\"4\"}"));
        assertThrows(JSONUtils.JSONException.class, () -> JSONUtils.toJson("text"));
        assertThrows(JSONUtils.JSONException.class, () -> JSONUtils.toJson(new Forbidden()));
    }
}
