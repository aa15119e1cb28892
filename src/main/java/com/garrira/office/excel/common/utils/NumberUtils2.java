package com.garrira.office.excel.common.utils;

import org.apache.commons.lang3.math.NumberUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number text rules of the import and export.
 */
public final class NumberUtils2 {

    /**
     * Both groups are optional, so this also matches "", "+" and "-". Group 1 is "" rather than
     * null when there are no digits.
     */
    private static final Pattern NUMERIC = Pattern.compile("[-+]?(\\d*)(\\.\\d+)?");

    /** Scientific notation of a value ("1E+3") or of a number format ("0.00E+00"). */
    private static final Pattern SCIENTIFIC = Pattern.compile("[-+]?[0-9#]*\\.?[0-9#]*[Ee][-+]?[0-9#]+");

    private static final Pattern PERCENT = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)%");

    private NumberUtils2() {
    }

    /** A plain decimal number: optional sign, digits, optional fraction ("12", "-0.5", ".5"). */
    public static boolean isNumeric(String s) {
        return isNumeric(s, Integer.MAX_VALUE);
    }

    /** {@link #isNumeric(String)} with at most {@code maxIntLength} digits before the point. */
    public static boolean isNumeric(String s, int maxIntLength) {
        if (s == null) {
            return false;
        }
        Matcher m = NUMERIC.matcher(s);
        if (!m.matches()) {
            return false;
        }
        String intPart = m.group(1);
        // Rejects text with no digits before the point and no fraction: "", "+" or "-" alone.
        if (intPart.isEmpty() && m.group(2) == null) {
            return false;
        }
        // Only digits before the point count, leading zeros included: "007.5" has length 3.
        return intPart.length() <= maxIntLength;
    }

    /** Cell text that reads as a number (used to pick a number style). */
    public static boolean isNumericText(String text) {
        return text != null && isNumeric(text.trim());
    }

    public static boolean isScientific(String s) {
        if (s == null) {
            return false;
        }
        String t = s.trim();
        if (!SCIENTIFIC.matcher(t).matches()) {
            return false;
        }
        // at least one digit (or digit placeholder) before the exponent
        int e = Math.max(t.indexOf('E'), t.indexOf('e'));
        // The pattern alone accepts "E5" or ".E5", which have no digit before the exponent.
        return t.substring(0, e).matches(".*[0-9#].*");
    }

    public static boolean isPercent(String s) {
        return s != null && PERCENT.matcher(s.trim()).matches();
    }

    /** Text cells holding a number in scientific notation are rewritten in plain notation. */
    public static boolean shouldNormalize(String text) {
        // A "#" marks a number format such as "0.##E+00", not a value.
        if (!isScientific(text) || text.indexOf('#') >= 0) {
            return false;
        }
        try {
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String normalize(String text) {
        // Meant for text that passed shouldNormalize; other text throws NumberFormatException.
        // "1.5E+3" gives "1500".
        return new BigDecimal(text.trim()).toPlainString();
    }

    /** The number, or 0 when the text is no number. */
    public static double toDouble(String s) {
        return s == null ? 0D : NumberUtils.toDouble(s.trim());
    }

    /** The integer, or 0 when the text is no integer. */
    public static int toInt(String s) {
        return s == null ? 0 : NumberUtils.toInt(s.trim());
    }
}
