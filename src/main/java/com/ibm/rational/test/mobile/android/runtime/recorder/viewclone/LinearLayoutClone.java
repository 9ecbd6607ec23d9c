/*
 * The clone level for LinearLayout. It adds no copied fields, only the static fieldBuilders cache
 * and the modelClass name that CloneEngine reads.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a LinearLayout.
 */
public class LinearLayoutClone extends ViewGroupClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.LinearLayout";
}
