/*
 * The clone level for CompoundButton, which copies its checked state.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a CompoundButton: its checked state.
 */
public class CompoundButtonClone extends ButtonClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.CompoundButton";

	/**
	 * Filled by calling isChecked() on the model. CompoundButtonClonePatcher may overwrite it with
	 * the state saved when the click was recorded.
	 */
	@NativeExpression(value = "isChecked()", nature = Nature.GETTER)
	public boolean checked;
}
