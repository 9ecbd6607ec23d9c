/*
 * A runtime-retained field annotation, read by reflection, that names where a clone field's value
 * comes from on the model object and what kind of member that source is.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tells CloneEngine where the value of a clone field comes from on the model object: a field of
 * the model class, a getter "m()" of it, a static getter "pkg.Cls.m()" taking the view, or an
 * internal getter "m()" of CloneEngine taking the view, the clone and the hierarchy index.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NativeExpression {

	enum Nature {
		FIELD, GETTER, STATICGETTER, INTERNALGETTER
	}

	/**
	 * For the getter natures the expression ends in "()", as in "isChecked()".
	 */
	String value();

	/**
	 * Decides how value is resolved.
	 */
	Nature nature();
}
