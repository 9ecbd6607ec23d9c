/*
 * A diagnostic helper that prints each declared constructor of a class with its parameter types,
 * one line per constructor.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import java.lang.reflect.Constructor;
import java.util.Arrays;

public class ReflectionUtil {

	/**
	 * Prints the constructors of the class, when none of the expected ones is there.
	 */
	public static void logConstructors(Class<?> cls) {
		for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
			// Arrays.toString on the parameter types gives lines like "pkg.Cls[class
			// java.lang.String, int]".
			System.out.println(cls.getName() + Arrays.toString(constructor.getParameterTypes()));
		}
	}
}
