/*
 * The clone level for AdapterView. It adds no copied fields, only the static fieldBuilders cache
 * and the modelClass name read by CloneEngine.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of an AdapterView.
 */
public class AdapterViewClone extends ViewGroupClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.AdapterView";
}
