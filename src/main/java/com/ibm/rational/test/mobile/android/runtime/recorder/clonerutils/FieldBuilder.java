/*
 * A mutable record that pairs a clone field with the model member feeding it and the
 * NativeExpression nature that says how that member is read.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;

import java.lang.reflect.Field;
import java.lang.reflect.Member;

/**
 * How one clone field is filled: the target field of the clone, the source member of the model
 * class and the nature of that member.
 */
public class FieldBuilder {

	public Field target;
	/**
	 * Member is the common type of Field and Method, so this one slot can hold either kind of
	 * source.
	 */
	public Member src;
	public NativeExpression.Nature nature;

	public FieldBuilder(Field target, Member src, NativeExpression.Nature nature) {
		this.target = target;
		this.src = src;
		this.nature = nature;
	}
}
