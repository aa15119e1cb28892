/*
 * Small string utilities with null-tolerant emptiness checks, optionally case-insensitive
 * substring search, and shared constant arrays.
 */
package com.aspose.slides.internal.bytes2;

import com.aspose.slides.ms.System.StringUtil;

public class StringHelper {
    private static final char[] SEMICOLON_CHARS = new char[]{';'};
    private static final char[] COMMA_CHARS = new char[]{','};
    /**
     * Holds the hex digits in order, so index n is the digit for value n.
     */
    private static final char[] HEX_DIGITS = (new String("0123456789ABCDEF")).toCharArray();
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean contains(String str, String subStr, boolean ignoreCase) {
        // Both strings are case-normalized the same way before searching, so their case no longer
        // affects the match.
        if (ignoreCase) {
            str = StringUtil.normalizeCase(str);
            subStr = StringUtil.normalizeCase(subStr);
        }
        return StringUtil.indexOf(str, subStr) >= 0;
    }

    public static boolean areEqual(String str1, String str2) {
        return StringCompare.areEqual(str1, str2);
    }
}
