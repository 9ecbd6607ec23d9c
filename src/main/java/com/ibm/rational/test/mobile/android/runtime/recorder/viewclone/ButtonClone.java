/*
 * The clone level for Button. It copies no fields of its own beyond the static fieldBuilders cache
 * and the modelClass name.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a Button.
 */
public class ButtonClone extends TextViewClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.Button";
}
