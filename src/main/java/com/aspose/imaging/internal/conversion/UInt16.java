/*
 * Static helpers that treat an int as an unsigned 16-bit value in the range 0 to 65535.
 * Comparison, equality, checkedValue and formatting first run validate, which throws
 * OverflowException for anything outside that range. Parsing reads a 32-bit int through
 * Int32Parser and passes it through checkedValue, so out-of-range text fails the same way, and
 * tryParse turns any exception from that path into a false result. Formatting hands the value to
 * NumberFormatter with invariant format info unless a provider is given.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.enums.FlagEnumType;
import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.numbers.NumberFormatter;
import com.aspose.imaging.internal.numbers.Int32Parser;

@FlagEnumType
public final class UInt16 {
    public static final int MaxValue = 0xffff;
    public static final int MinValue = 0;

    public static int compare(int a, int b) {
        validate(a);
        validate(b);
        if (a < b)
            return -1;
        if (a > b)
            return 1;
        return 0;

    }

    public static int compare(int a, Object b) {
        validate(a);
        // A null object sorts before any value, so the result is 1.
        if (b == null) {
            return 1;
        }

        // Only a boxed Integer or Short is accepted; the unboxed value is not range-checked.
        if (b.getClass() != Integer.class && b.getClass() != Short.class) {
            throw new ArgumentException("Object must be of type Int16");
        }

        int bi = Base64Encoder.toInt(b);
        if (a < bi) {
            return -1;
        }
        if (a > bi) {
            return 1;
        }

        return 0;
    }

    public static boolean valuesEqual(int a, int b) {
        validate(a);
        validate(b);
        return a == b;
    }

    public static boolean valuesEqual(int a, Object b) {
        validate(a);
        if (b == null) {
            return false;
        }
        // Unlike compare, a null or differently typed object gives false instead of throwing.
        if (b.getClass() == Integer.class || b.getClass() == Short.class) {
            return Base64Encoder.toInt(b) == a;
        }
        return false;

    }

    public static int checkedValue(int a) {
        validate(a);
        return a;
    }

    public static int getMaxLength() {
        return 8;
    }

    public static int parse(String a) {
        return checkedValue(Int32Parser.parse(a));
    }

    public static int parse(String a, int fromBase) {
        return checkedValue(Int32Parser.parse(a, fromBase));
    }

    public static int parse(String a, FormatProvider provider) {
        return checkedValue(Int32Parser.parse(a, provider));
    }

    public static int parse(String a, int fromBase, FormatProvider provider) {
        return checkedValue(Int32Parser.parse(a, fromBase, provider));
    }

    public static boolean tryParse(String s, int style, FormatProvider provider, int[] result) {

        // On any exception result[0] is reset to 0 and false is returned, so the caller always
        // gets a defined value.
        try {
            result[0] = parse(s, style, provider);
            return true;
        } catch (Exception e) {
            result[0] = 0;
            return false;
        }

    }

    public static boolean tryParse(String s, int[] result) {
        return tryParse(s, 7, NumberFormatInfo.getInvariantInfo(), result);
    }

    public static String format(int a) {
        validate(a);
        // A null format string is passed, leaving the choice of default format to NumberFormatter.
        return NumberFormatter.format(null, a, NumberFormatInfo.getInvariantInfo());
    }

    public static String format(int a, FormatProvider provider) {
        validate(a);
        return NumberFormatter.format(null, a, provider);
    }

    public static String format(int a, String fmt) {
        validate(a);
        return NumberFormatter.format(fmt, a, NumberFormatInfo.getInvariantInfo());
    }

    public static String format(int a, String fmt, FormatProvider provider) {
        validate(a);
        return NumberFormatter.format(fmt, a, provider);
    }

    private static void validate(int value) {
        // Both bounds are inclusive, so 0 and 65535 pass and -1 or 65536 throw.
        if (value > MaxValue || value < MinValue) {
            throw new OverflowException();
        }
    }

    private UInt16() {
    }
}
