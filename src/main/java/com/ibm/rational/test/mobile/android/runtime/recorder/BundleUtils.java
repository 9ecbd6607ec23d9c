/*
 * Flattens a Bundle into a map. Primitives, java.lang values and arrays of them are stored under
 * nameSeparator plus the key. Nested Bundles recurse, nulls are skipped, and any other type is
 * logged to stderr.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.os.Bundle;

import java.util.Map;

public final class BundleUtils {

	public static void extractBundleData(Bundle src, Map<String, Object> dst, String nameSeparator) {
		for (String name : src.keySet()) {
			Object value = src.get(name);
			if (value == null)
				continue;
			if (value.getClass().isPrimitive() || value.getClass().getPackage() != null && value.getClass().getPackage().getName().equals("java.lang") || value.getClass().isArray() && (value.getClass().getComponentType().isPrimitive() || value.getClass().getComponentType().getPackage().getName().equals("java.lang"))) {
				dst.put(nameSeparator+name, value);
			} else if (value instanceof Bundle) {
				// Example: with separator "." and a nested Bundle "a" holding "b", the prefix
				// becomes ".a." and the key is stored as ".a.b".
				extractBundleData((Bundle) value, dst, nameSeparator + name + nameSeparator.charAt(0));
			} else {
				System.err.println("Ignored extras from intent for key \""+nameSeparator + name +"\", type: "+value.getClass());
			}
		}
	}

}
