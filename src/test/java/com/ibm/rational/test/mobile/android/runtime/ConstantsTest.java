/*
 * Checks the lookup tables of Constants and WebConstants. An id attribute is resolved by walking a
 * UIObject's parent chain, so a type with no entry of its own inherits its parent's entry. The
 * tables also map names to action ids and to clone class names.
 */
package com.ibm.rational.test.mobile.android.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.rational.test.lt.core.moeb.grammar.UIObject;
import org.junit.Test;

public class ConstantsTest {

    private static UIObject object(String type, UIObject parent) {
        UIObject object = new UIObject();
        object.type = type;
        object.parent = parent;
        return object;
    }

    @Test
    public void idAttributesAreFoundThroughTheParents() {
        // The custom type has no entry; the text attribute is found on its android.widget.TextView
        // parent.
        UIObject text = object("com.example.FancyText", object("android.widget.TextView", null));
        assertEquals(Constants.AttributeUsedAsId.E_textview_text_attribute_id, Constants.getIds(text, "text"));
        // An attribute unknown along the whole chain gives null rather than an exception.
        assertNull(Constants.getIds(text, "nothing"));

        UIObject image = object("html.img", object("html.element", null));
        assertEquals(WebConstants.AttributeUsedAsId.E_img_alt_attribute_id, WebConstants.getIds(image, "alt"));
        // img has its own alt entry, while class is found only on the html.element parent.
        assertEquals(WebConstants.AttributeUsedAsId.E_element_class_attribute_id, WebConstants.getIds(image, "class"));
    }

    @Test
    public void tablesMapNamesToActionsAndClones() {
        assertEquals(Constants.Action.E_back_action_id, Constants.getActions("back"));
        assertEquals("TextViewClone", Constants.cloneMap.get("android.widget.TextView"));
        assertEquals(WebConstants.Action.E_jqmdialog_onclose_action_id, WebConstants.getActions("onclose"));
    }
}
