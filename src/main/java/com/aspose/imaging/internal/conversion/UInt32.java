/*
 * Static helpers that treat a long as an unsigned 32-bit value in the range 0 to 4294967295.
 * Comparison, equality, toInt32 and parsing validate their values and throw OverflowException
 * outside that range, while the format overloads pass the long to NumberFormatter without that
 * check. Parsing reads a 64-bit value through Int64Parser and then range-checks it, and tryParse
 * reports failure as false.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.enums.FlagEnumType;
import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.numbers.Int64Parser;
import com.aspose.imaging.internal.numbers.NumberFormatter;

@FlagEnumType
public final class UInt32 {
    public static final long MinValue = 0L;
    /**
     * (1L << 32) - 1 is 4294967295, held in a long because it exceeds the int range.
     */
    public static final long MaxValue = (1L << 32) - 1;

    public static int compare(long a, long b) {
        validate(a);
        validate(b);
        if (a < b) {
            return -1;
        }
        if (a > b) {
            return 1;
        }
        return 0;

    }

    public static int compare(long a, Object b) {
        validate(a);
        // A null object sorts before any value; only a boxed Long or Integer is accepted after
        // that.
        if (b == null) {
            return 1;
        }

        if (b.getClass() != Long.class && b.getClass() != Integer.class) {
            throw new ArgumentException("Object must be of type UInt32");
        }

        long bi = Base64Encoder.toLong(b);
        if (a < bi) {
            return -1;
        }
        if (a > bi) {
            return 1;
        }

        return 0;
    }

    public static boolean valuesEqual(long a, long b) {
        validate(a);
        validate(b);
        return a == b;
    }

    public static boolean valuesEqual(long a, Object b) {
        validate(a);
        if (b == null) {
            return false;
        }
        // A null or differently typed object gives false instead of throwing.
        if (b.getClass() == Long.class || b.getClass() == Integer.class) {
            return Base64Encoder.toLong(b) == a;
        }
        return false;
    }

    /**
     * After validation the cast keeps the low 32 bits, so values above Integer.MAX_VALUE come back
     * negative: 4294967295 becomes -1.
     */
    public static int toInt32(long a) {
        validate(a);
        return (int) a;
    }

    public static int getMaxLength() {
        return 10;
    }

    /**
     * Only the library's Exception type and OverflowException are caught; any other exception
     * propagates, and on failure result[0] keeps whatever it held before, unlike UInt16.tryParse,
     * which zeroes it.
     */
    public static boolean tryParse(String s, int style, FormatProvider provider, long[] result) {
        try {
            result[0] = parse(s, style, provider);
            return true;
        } catch (com.aspose.imaging.internal.Exceptions.Exception e) {
            return false;
        } catch (OverflowException e) {
            return false;
        }

    }

    public static boolean tryParse(String s, long[] result) {
        return tryParse(s, 7, NumberFormatInfo.getInvariantInfo(), result);
    }

    public static long parse(String a) {
        // Each parse overload reads a full long so that values up to 4294967295 survive, then
        // rejects anything outside the unsigned range.
        return checkedValue(Int64Parser.parse(a));
    }

    public static long parse(String a, FormatProvider provider) {
        return checkedValue(Int64Parser.parse(a, provider));
    }

    public static long parse(String a, int fromBase) {
        return checkedValue(Int64Parser.parse(a, fromBase));
    }

    public static long parse(String a, int fromBase, FormatProvider provider) {
        return checkedValue(Int64Parser.parse(a, fromBase, provider));
    }

    private static long checkedValue(long a) {
        validate(a);
        return a;
    }

    public static String format(long a) {
        return NumberFormatter.format(null, a, NumberFormatInfo.getInvariantInfo());
    }

    public static String format(long a, FormatProvider provider) {
        return NumberFormatter.format(null, a, provider);
    }

    public static String format(long a, String fmt) {
        return NumberFormatter.format(fmt, a, NumberFormatInfo.getInvariantInfo());
    }

    public static String format(long a, String fmt, FormatProvider provider) {
        return NumberFormatter.format(fmt, a, provider);
    }

    private static void validate(long value) {
        // Both bounds are inclusive, so 0 and 4294967295 pass while -1 or 4294967296 throw.
        if (value > MaxValue || value < MinValue) {
            throw new OverflowException();
        }
    }

    private UInt32() {
    }
}
