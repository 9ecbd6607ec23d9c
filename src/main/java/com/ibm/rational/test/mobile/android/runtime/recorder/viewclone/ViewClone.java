/*
 * Declares the base data kept for any recorded view: the resource name of its id, its content
 * description and the name of its recorded image; every other clone class extends it.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a View: its id name, content description and, for the action's target, its image.
 */
public class ViewClone extends CloneBase {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.view.View";

	/**
	 * STATICGETTER names a static method of AttributeUtils, and that method takes the view as its
	 * one argument. The value is null when the view has NO_ID, when no id map was given, or when
	 * the id is not in the map.
	 */
	@NativeExpression(value = "com.ibm.rational.test.mobile.android.runtime.util.AttributeUtils.getIdName()", nature = Nature.STATICGETTER)
	public String id;

	@NativeExpression(value = "getContentDescription()", nature = Nature.GETTER)
	public CharSequence contentDescription;

	/**
	 * Null unless an image recorder is set, accepts this view and gets a bitmap, as
	 * AttributeUtils.getImage decides.
	 */
	@NativeExpression(value = "com.ibm.rational.test.mobile.android.runtime.util.AttributeUtils.getImage()", nature = Nature.STATICGETTER)
	public String image;
}
