/*
 * Static-only helper for encoding query values; it is final with a private constructor.
 */
package com.ibm.rational.test.lt.core.moeb.services.transfer.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final public class UriUtil {

    private UriUtil() {
    }

    /**
     * Encodes a value for a URL query parameter, in UTF-8; null gives an empty string.
     */
    public static String encode(final String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
