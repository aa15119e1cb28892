/*
 * Provides static helpers for signed 64-bit values: signed comparison, equality and hashing,
 * parsing and formatting, and conversion to an unsigned `BigInteger`. Every parse method delegates
 * to `NumberParser` and every format method to `NumberFormatter`. The no-argument format overloads
 * pass invariant number format info, so their output does not depend on the current locale.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.enums.FlagEnumType;
import com.aspose.imaging.internal.formatting.NumberFormatter;
import com.aspose.imaging.internal.formatting.NumberParser;
import com.aspose.imaging.internal.globalization.NumberFormatInfo;

import java.math.BigInteger;

@FlagEnumType()
public final class Int64Helper {
    public static final long negativeOne = (long) -1;

    public static final long zero = 0;

    private Int64Helper() {
    }

    /**
     * Returns a fixed -1, 0 or 1 instead of a difference, because `value - value2` could overflow
     * for operands far apart.
     */
    public static int compare(long value, long value2) {
        // Compares the signed values. So
        // compare(-1, 0) returns -1.
        return value < value2 ? -1 : (value == value2 ? 0 : 1);
    }

    /**
     * A null argument ranks below any value, so the result is 1. Only an exact `Long` is accepted:
     * a boxed `Integer` 5, for example, throws `ArgumentException` rather than being widened.
     */
    public static int compareToObject(long value, Object value2) {
        if (value2 == null) {
            return 1;
        }

        if (value2.getClass() != Long.class) {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentException("Object must be of type Int64");
        }

        return Int64Helper.compare(value, Base64Encoder.toLong(value2));
    }

    public static boolean isEqual(long value, long obj) {
        {
            return value == obj;
        }
    }

    /**
     * Uses the same exact-`Long` check as `compareToObject`, but returns false instead of
     * throwing.
     */
    public static boolean equalsObject(long value, Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj.getClass() != Long.class) {
            return false;
        }

        return Base64Encoder.toLong(obj) == value;
    }

    /**
     * XORs the low and high 32-bit halves. For example, `1L << 32` gives 0 ^ 1 = 1, and -1 gives
     * -1 ^ -1 = 0.
     */
    public static int hashCodeOf(long value) {
        return ((int) value) ^ ((int) (value >> 32));
    }

    public static int getTypeCode() {
        return 12;
    }

    /**
     * Returns false instead of propagating either exception type. `paramOut[0]` is written only
     * when the parse succeeds, so on failure it keeps its previous value.
     */
    public static boolean tryParseWith(String s, int style, FormatProvider provider, long[] paramOut) {
        try {
            paramOut[0] = parseWithRadix(s, style, provider);
            return true;
        } catch (com.aspose.imaging.internal.Exceptions.Exception ex) {
            return false;
        } catch (OverflowException e) {
            return false;
        }
    }

    /**
     * Passes the fixed style 7 and the invariant format info to `tryParseWith`.
     */
    public static boolean tryParse(String s, long[] intValue) {
        return tryParseWith(s, 7, com.aspose.imaging.internal.globalization.NumberFormatInfo.getInvariantInfo(), intValue);
    }

    public static long parse(String s) {
        return NumberParser.parse(s);
    }

    public static long parseWithProvider(String s, FormatProvider provider) {
        return NumberParser.parse(s, provider);
    }

    public static long parseRadix(String s, int style) {
        return NumberParser.parse(s, style);
    }

    public static long parseWithRadix(String s, int style, FormatProvider provider) {
        return NumberParser.parse(s, style, provider);
    }

    public static String toDecimalString(long value) {
        return NumberFormatter.formatInt64(null, value, NumberFormatInfo.getInvariantInfo());
    }

    public static String toStringWithProvider(long value, FormatProvider provider) {
        return NumberFormatter.formatInt64(null, value, provider);
    }

    public static String toFormattedString(long value, String format) {
        return NumberFormatter.formatInt64(format, value, NumberFormatInfo.getInvariantInfo());
    }

    public static String toFormattedStringWith(long value, String format, FormatProvider provider) {
        return NumberFormatter.formatInt64(format, value, provider);
    }

    /**
     * A negative input is mapped to its unsigned reading, `value + 2^64`, computed as `2^63 + |MIN
     * - value|`. For -1: `MIN + 1` has magnitude 2^63 - 1, so the result is 2^64 - 1. For `MIN`:
     * the difference is 0, so the result is 2^63. The `abs` never sees `MIN` itself, because the
     * difference lies between `MIN + 1` and 0.
     */
    public static BigInteger toBigInteger(long value) {
        BigInteger bigIntValue = null;
        if (value >= 0) {
            bigIntValue = BigInteger.valueOf(value);
        } else {
            bigIntValue = BigInteger.valueOf(Long.MAX_VALUE)
                    .add(BigInteger.ONE)
                    .add(BigInteger.valueOf(Long.MIN_VALUE - value).abs());
        }

        return bigIntValue;
    }
}
