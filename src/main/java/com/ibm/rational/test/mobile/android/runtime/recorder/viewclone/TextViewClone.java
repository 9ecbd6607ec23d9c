/*
 * Declares the data kept for a recorded text view: everything ViewClone keeps, plus the view's
 * text and hint, each tied by its annotation to the android.widget.TextView getter that supplies
 * it.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a TextView: its text and hint.
 */
public class TextViewClone extends ViewClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.TextView";

	@NativeExpression(value = "getText()", nature = Nature.GETTER)
	public CharSequence text;

	@NativeExpression(value = "getHint()", nature = Nature.GETTER)
	public CharSequence hint;
}
