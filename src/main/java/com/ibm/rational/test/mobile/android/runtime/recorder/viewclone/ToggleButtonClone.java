/*
 * Declares the data kept for a recorded toggle button: everything CompoundButtonClone keeps, plus
 * the texts the button shows in its on and off states.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a ToggleButton: its texts when on and off.
 */
public class ToggleButtonClone extends CompoundButtonClone {

	/**
	 * These private statics hide the fields of the same name in the superclasses, so every clone
	 * class holds its own field builders and its own model class name.
	 */
	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.ToggleButton";

	@NativeExpression(value = "getTextOn()", nature = Nature.GETTER)
	public CharSequence textOn;

	@NativeExpression(value = "getTextOff()", nature = Nature.GETTER)
	public CharSequence textOff;
}
