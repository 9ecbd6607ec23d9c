/*
 * Field annotation kept at run time so reflection can read it; value is an empty string when no
 * node name is given.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testlog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field written as an XML child node rather than as an attribute; value names the node.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AsXmlNode {
	String value() default "";
}
