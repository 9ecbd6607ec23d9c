/*
 * The clone level for AbsSpinner. It copies no extra fields and only declares the static
 * fieldBuilders cache and the modelClass name that CloneEngine expects.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of an AbsSpinner.
 */
public class AbsSpinnerClone extends AdapterViewClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.AbsSpinner";
}
