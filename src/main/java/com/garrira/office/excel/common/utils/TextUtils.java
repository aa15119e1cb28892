package com.garrira.office.excel.common.utils;

import org.apache.commons.lang3.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Text helpers of the import and export.
 */
public final class TextUtils {

    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final Random RANDOM = new SecureRandom();

    /**
     * Unlike NumberUtils2.isNumeric, this accepts a trailing point ("5.") and, through trim,
     * surrounding spaces.
     */
    private static final Pattern NUMERIC = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return StringUtils.isNotBlank(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return StringUtils.equals(a, b);
    }

    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        return StringUtils.equalsIgnoreCase(a, b);
    }

    public static boolean contains(CharSequence s, CharSequence search) {
        return StringUtils.contains(s, search);
    }

    public static boolean containsWhitespace(CharSequence s) {
        return StringUtils.containsWhitespace(s);
    }

    public static String join(Object[] array, String separator) {
        return StringUtils.join(array, separator);
    }

    /** A plain decimal number, e.g. "12", "-3.5", ".5". */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s.trim()).matches();
    }

    /** Text that holds no digit, so it cannot be read as a number or a date. */
    public static boolean isPlainText(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            // Character.isDigit also counts digits of other scripts, not only 0-9.
            if (Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        // Empty text holds no digit, so it counts as plain.
        return true;
    }

    /** Random key of letters and digits. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Draws from all 62 letters and digits.
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /** Random key of lower-case letters and digits. */
    public static String randomKey(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // The first 36 characters of KEY_CHARS are the digits and lower-case letters, so no
            // upper case can appear.
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(36)));
        }
        return sb.toString();
    }

    /** Random positive number of the given count of digits (no leading zero). */
    public static long randomLong(int digits) {
        // The first digit is 1 to 9, so the value has exactly "digits" digits. A value below 1
        // still gives one digit, and up to 18 digits always fit a long.
        long value = 1 + RANDOM.nextInt(9);
        for (int i = 1; i < digits; i++) {
            value = value * 10 + RANDOM.nextInt(10);
        }
        return value;
    }

    /**
     * Escapes a value for a "|"-separated "key@value" list (UTF-8 url encoding; a space is %20).
     */
    public static String escape(String s) {
        if (s == null) {
            return null;
        }
        try {
            // URLEncoder writes a space as "+", which becomes "%20". A literal "+" is already
            // "%2B", so it is not touched.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the characters XML 1.0 cannot hold (control characters other than tab, line feed and
     * carriage return), so the text can be written into a sheet again.
     */
    public static String normalize(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Surrogates lie above 0x20 and are kept, so characters outside the BMP survive as
            // pairs.
            boolean legal = c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c != 0xFFFE && c != 0xFFFF);
            if (!legal) {
                // The builder is made only at the first illegal character, so text without any is
                // returned as the same instance.
                if (sb == null) {
                    sb = new StringBuilder(s.length());
                    sb.append(s, 0, i);
                }
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? s : sb.toString();
    }

    /** Rich text run: CRLF line breaks become LF, then {@link #normalize(String)}. */
    public static String normalizeText(String s) {
        // Every "\r" is dropped, so "\r\n" becomes "\n" and a lone "\r" is removed rather than
        // turned into a line break.
        return s == null ? null : normalize(s.replace("\r", ""));
    }

    /** Header cell text or pivot cache field name, as the two are compared. */
    public static String normalizeHeaderText(String s) {
        // trim also removes tabs and line breaks at the ends, which normalize keeps.
        return s == null ? null : normalizeText(s).trim();
    }

    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
