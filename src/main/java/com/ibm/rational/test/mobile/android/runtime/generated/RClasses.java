/*
 * Holds one class name in a public static array, naming this browser's resource class.
 */
package com.ibm.rational.test.mobile.android.runtime.generated;

/**
 * The R classes of the application, whose resource ids the recorder translates into names.
 * Generated for each application at build time.
 */
public class RClasses {

	public static String[] rClasses = { "com.ibm.rational.test.mobile.android.browser.R" };
}
