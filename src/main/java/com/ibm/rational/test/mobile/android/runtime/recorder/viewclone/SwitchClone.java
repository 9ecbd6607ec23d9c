/*
 * The clone level for Switch. It adds the labels shown in the on and off states to the checked
 * state from CompoundButtonClone.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a Switch: its texts when on and off.
 */
public class SwitchClone extends CompoundButtonClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.Switch";

	/**
	 * Both labels are read through getters on the model, while the inherited checked field is
	 * filled at its own level.
	 */
	@NativeExpression(value = "getTextOn()", nature = Nature.GETTER)
	public CharSequence textOn;

	@NativeExpression(value = "getTextOff()", nature = Nature.GETTER)
	public CharSequence textOff;
}
