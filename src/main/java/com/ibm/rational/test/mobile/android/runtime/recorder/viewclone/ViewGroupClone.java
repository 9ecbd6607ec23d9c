/*
 * Declares the data kept for a recorded view group: everything ViewClone keeps, plus the clones of
 * its children, so the clones form a tree that mirrors the view hierarchy.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a ViewGroup, with the clones of its children.
 */
public class ViewGroupClone extends ViewClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.view.ViewGroup";

	/**
	 * Typed as ViewClone, so each element can be a clone of any more specific class, including
	 * another ViewGroupClone.
	 */
	@NativeExpression(value = "getChildren()", nature = Nature.INTERNALGETTER)
	public ViewClone[] children;
}
