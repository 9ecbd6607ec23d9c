/*
 * The clone level for Spinner, which copies its prompt text. The selected item is located
 * separately, through SpinnerPatch.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a Spinner: its prompt.
 */
public class SpinnerClone extends AbsSpinnerClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.Spinner";

	/**
	 * Read with getPrompt() on the model.
	 */
	@NativeExpression(value = "getPrompt()", nature = Nature.GETTER)
	public CharSequence prompt;
}
