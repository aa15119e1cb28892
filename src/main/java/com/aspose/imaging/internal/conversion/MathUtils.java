/*
 * Static numeric helpers for Decimal, floating-point and integer primitives: absolute value,
 * ceiling, floor, truncation, rounding, min/max, sign, division with remainder and logarithms,
 * plus thin wrappers over java.lang.Math. The methods hold no state and call one another, so the
 * rounding paths share floor and ceiling, and rounding to a number of digits is handed to Decimal.
 * A rounding mode is passed as a short where 0 means half to even and 1 means half away from zero,
 * and any other value throws ArgumentException. Most floating-point overloads pass infinities and
 * NaN straight through, and the integer abs overloads throw OverflowException when the negation
 * cannot be represented.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.OverflowException;

public final class MathUtils {
    public static final double E = 2.7182818284590452;
    public static final double PI = 3.1415926535897931;

    /**
     * Negates only when below zero, so zero and positive inputs are returned as the same object
     * that was passed in.
     */
    public static Decimal abs(Decimal a) {
        return (Decimal.lessThan(a, Decimal.fromInt(0)) ? Decimal.negate(a) : a);
    }

    public static double abs(double a) {
        // Because -0.0 < 0 is false, negative zero comes back unchanged as -0.0.
        return a < 0 ? -a : a;
    }

    public static float abs(float a) {
        return a < 0 ? -a : a;
    }

    public static int abs(int a) {
        // Negating Integer.MIN_VALUE wraps back to Integer.MIN_VALUE, so that single input is
        // rejected rather than returning a negative result.
        if (a == Integer.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        return a < 0 ? -a : a;
    }

    public static long abs(long a) {
        if (a == Long.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        return a < 0 ? -a : a;
    }

    @CLSCompliant(value = false)
    public static byte abs(byte a) {
        // -128 is the only byte whose negation, 128, does not fit back into a byte.
        if (a == -128) {
            throw new OverflowException("Value is too small.");
        }
        return (byte) (a < 0 ? -a : a);
    }

    public static short abs(short a) {
        if (a == Short.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        return (short) (a < 0 ? -a : a);
    }

    public static Decimal ceiling(Decimal a) {
        // Truncation moves toward zero, so only a positive non-integer ends up below a and needs
        // one more: 2.3 truncates to 2 and becomes 3, while -2.3 truncates to -2, which is already
        // its ceiling.
        Decimal result = truncate(a);
        if (Decimal.lessThan(result, a)) {
            result = Decimal.increment(result);
        }
        return result;
    }

    public static double ceiling(double a) {
        // Infinities and NaN are returned unchanged before the floor step.
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }
        // Rounds down, then adds one when a had a fractional part: 2.3 gives 2 then 3, and -2.3
        // gives -3 then -2.
        double floor = floor(a);
        if (floor != a) {
            floor += 1;
        }
        return floor;
    }

    public static double floor(double a) {
        return Math.floor(a);
    }

    public static long multiplyToLong(int a, int b) {
        // Both operands are widened before multiplying, so the product cannot wrap: 100000 times
        // 100000 gives 10000000000.
        return (long) a * (long) b;
    }

    /**
     * Returns the quotient and writes the remainder into result[0], so result needs at least one
     * element. Java division truncates toward zero and the remainder takes the dividend's sign, so
     * -7 and 2 give -3 with remainder -1; a zero divisor throws ArithmeticException.
     */
    public static int divRem(int a, int b, int[] result) {
        result[0] = a % b;
        return a / b;
    }

    /**
     * Same contract as the int overload, with long operands.
     */
    public static long divRem(long a, long b, long[] result) {
        result[0] = a % b;
        return a / b;
    }

    /**
     * Computes a minus b times the rounded quotient: for 5 and 3 the quotient 1.67 rounds to 2,
     * giving 5 - 6 = -1. A zero divisor yields NaN.
     */
    public static double IEEERemainder(double a, double b) {
        if (b == 0) {
            return Double.NaN;
        }
        double returnValue = a - b * Math.round(a / b);
        if (returnValue != 0.0)
            return returnValue;
        // A zero result becomes positive zero when a is positive and negative zero otherwise, the
        // latter built from the bit pattern with only the sign bit set.
        if (a > 0.0) {
            return 0.0;
        } else {
            // negative zero
            return BitConverter.int64BitsToDouble(Long.MIN_VALUE);
        }
    }

    public static double logBase(double a, double newBase) {
        // The logarithm of base 1 is zero, so the division below would divide by zero; NaN is
        // returned instead.
        if (newBase == 1) {
            return Double.NaN;
        }
        double result = log(a) / log(newBase);
        // -0.0 == 0.0 is true, so this maps a negative-zero result to positive zero.
        return result == 0.0 ? 0.0 : result;
    }

    public static byte max(byte a, byte b) {
        // Masking with 0xff compares the bytes as unsigned: for -1 (255) and 1 this returns -1,
        // whereas max2(byte) compares signed and returns 1.
        return (a & 0xff) > (b & 0xff) ? a : b;
    }

    public static Decimal max(Decimal a, Decimal b) {
        return Decimal.greaterThan(a, b) ? a : b;
    }

    public static double max(double a, double b) {
        // Either NaN yields NaN; without this check a NaN first argument would make the comparison
        // false and return b.
        if (DoubleParser.isNaN(a) || DoubleParser.isNaN(b)) {
            return Double.NaN;
        }
        return a > b ? a : b;
    }

    public static float max(float a, float b) {
        if (FloatConverter.isNaN(a) || FloatConverter.isNaN(b)) {
            return Float.NaN;
        }
        return a > b ? a : b;
    }

    public static int max(int a, int b) {
        return a > b ? a : b;
    }

    public static long max(long a, long b) {
        return a > b ? a : b;
    }

    @CLSCompliant(value = false)
    public static byte max2(byte a, byte b) {
        return a > b ? a : b;
    }

    public static short max(short a, short b) {
        return a > b ? a : b;
    }

    @CLSCompliant(value = false)
    public static long max2(long a, long b) {
        // Compares and returns only the low 32 bits of each argument as unsigned values, so the
        // result is never negative.
        return (a & 0xffffffffL) > (b & 0xffffffffL) ? a & 0xffffffffL : b & 0xffffffffL;
    }

    @CLSCompliant(value = false)
    public static long max3(long a, long b) {
        // Compares all 64 bits as unsigned, so -1 counts as the largest value and wins over any
        // other.
        return Long.compareUnsigned(a, b) > 0 ? a : b;
    }

    @CLSCompliant(value = false)
    public static int max2(int a, int b) {
        // Compares and returns only the low 16 bits, so 0x10005 is treated as 5.
        return (a & 0xffff) > (b & 0xffff) ? a & 0xffff : b & 0xffff;
    }

    public static byte min(byte a, byte b) {
        // Unsigned comparison through the 0xff mask, mirroring max(byte).
        return (a & 0xff) < (b & 0xff) ? a : b;
    }

    public static Decimal min(Decimal a, Decimal b) {
        return Decimal.lessThan(a, b) ? a : b;
    }

    public static double min(double a, double b) {
        if (DoubleParser.isNaN(a) || DoubleParser.isNaN(b)) {
            return Double.NaN;
        }
        return a < b ? a : b;
    }

    public static float min(float a, float b) {
        if (FloatConverter.isNaN(a) || FloatConverter.isNaN(b)) {
            return Float.NaN;
        }
        return a < b ? a : b;
    }

    public static int min(int a, int b) {
        return a < b ? a : b;
    }

    public static long min(long a, long b) {
        return a < b ? a : b;
    }

    @CLSCompliant(value = false)
    public static byte min2(byte a, byte b) {
        return a < b ? a : b;
    }

    public static short min(short a, short b) {
        return a < b ? a : b;
    }

    @CLSCompliant(value = false)
    public static long min2(long a, long b) {
        return (a & 0xffffffffL) < (b & 0xffffffffL) ? a & 0xffffffffL : b & 0xffffffffL;
    }

    @CLSCompliant(value = false)
    public static long min3(long a, long b) {
        // Unsigned 64-bit comparison, so any non-negative value is smaller than any negative one.
        return Long.compareUnsigned(a, b) < 0 ? a : b;
    }

    @CLSCompliant(value = false)
    public static int min2(int a, int b) {
        return (a & 0xffff) < (b & 0xffff) ? a & 0xffff : b & 0xffff;
    }

    public static Decimal roundHalfEven(Decimal a) {
        // Negative inputs are mirrored, rounded and negated back, so ties go to the even neighbour
        // on both sides of zero.
        if (Decimal.lessThan(a, Decimal.fromInt(0))) {
            return Decimal.negate(roundHalfEven(Decimal.negate(a)));
        }
        Decimal integer = Decimal.truncate(a);
        Decimal fraction = Decimal.subtract(a, integer);
        // Increments when the fraction is above one half, or exactly one half with an odd integer
        // part; oddness is found by halving, dropping the whole part and doubling the rest: 3.5
        // gives 1.5 - 1 = 0.5, doubled 1, so it rounds to 4, while 2.5 gives 0 and stays 2.
        return Decimal.areEqual(fraction, new Decimal("0.5")) && Decimal.notEqual(Decimal.multiply(new Decimal("2.0"), Decimal.subtract(
                Decimal.divide(integer, new Decimal("2.0")), Decimal.truncate(
                        Decimal.divide(integer, new Decimal("2.0"))))), new Decimal("0.0"))
                || Decimal.greaterThan(fraction, new Decimal("0.5"))
                ? Decimal.increment(integer)
                : integer;
    }

    public static Decimal round(Decimal a, int precision) {

        return Decimal.round(a, precision);
    }

    public static Decimal round(Decimal a, short mode) {
        // mode 0 rounds half to even, mode 1 rounds half away from zero
        if (mode != 0 && mode != 1) {
            throw new ArgumentException(StringExtensions.concat(new String[]{
                    "The value '",
                    com.aspose.imaging.system.Enum.getName(MidpointRounding.class, mode),
                    "' is not valid for this usage of the type MidpointRounding."}),
                    "mode");
        }
        if (mode == 0) {
            return roundHalfEven(a);
        }
        return roundHalfAwayFromZero(a);
    }

    /**
     * Splits a into a part truncated toward zero and a signed fraction. A non-negative part with a
     * fraction of at least 0.5 steps up and a fraction of -0.5 or below steps down, so 2.5 gives
     * 3, -2.5 gives -3 and -0.3 stays 0.
     */
    static Decimal roundHalfAwayFromZero(Decimal a) {
        Decimal integer = Decimal.truncate(a);
        Decimal fraction = Decimal.subtract(a, integer);
        if (Decimal.greaterThanOrEqual(integer, Decimal.fromInt(0)) && Decimal.greaterThanOrEqual(fraction, new Decimal("0.5"))) {
            return Decimal.increment(integer);
        } else if (Decimal.greaterThanOrEqual(new Decimal("-0.5"), fraction)) {
            return Decimal.subtract(integer, Decimal.fromInt(1));
        }
        return integer;
    }

    public static Decimal round(Decimal a, int precision, short mode) {

        return Decimal.round(a, precision, mode);
    }

    public static double roundHalfEven(double a) {
        // Zero is returned as is, keeping its sign.
        if (Double.isInfinite(a) || Double.isNaN(a) || a == 0) {
            return a;
        }
        double f = floor(a);
        double c = ceiling(a);
        // Equal floor and ceiling means a is already integral.
        if (f == c)
            return f;
        double cd, fd;
        cd = abs(c - a);
        fd = abs(f - a);
        // On a tie the odd neighbour is skipped: 2.5 has the even floor 2 and returns it, 3.5 has
        // the odd floor 3 and returns 4, and -2.5 has floor -3, whose remainder magnitude is 1, so
        // it returns -2.
        if (cd == fd)
            return abs(f % 2) == 1 ? c : f;
        return cd > fd ? f : c;
    }

    public static double round(double a, int precision) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }
        // Capping precision at 15 keeps the power of ten, at most 10^15, within a long.
        if ((precision < 0) || (precision > 15)) {
            throw new ArgumentOutOfRangeException("Value is too small or too big.");
        }
        // Only precision 0 rounds half to even; other precisions go through Math.round, which
        // rounds halves upward.
        if (precision == 0) {
            return roundHalfEven(a);
        }
        long power10 = 1;
        for (int i = 0; i < precision; i++) {
            power10 *= 10;
        }
        // Scales, rounds to a long and scales back: 1.26 with precision 1 becomes 12.6, then 13,
        // then 1.3.
        a *= power10;
        return (double) Math.round(a) / power10;

    }

    public static double round(double a, short mode) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }
        // mode 0 rounds half to even, mode 1 rounds half away from zero
        if (mode != 0 && mode != 1) {
            throw new ArgumentException(StringExtensions.concat(new String[]{
                    "The value '",
                    com.aspose.imaging.system.Enum.getName(MidpointRounding.class, mode),
                    "' is not valid for this usage of the type MidpointRounding."}),
                    "mode");
        }
        if (mode == 0) {
            return roundHalfEven(a);
        }
        // Mode 1 shifts by a half away from zero before cutting: 2.5 becomes floor(3.0) = 3 and
        // -2.5 becomes ceiling(-3.0) = -3.
        if (a > 0) {
            return floor(a + 0.5);
        }

        return ceiling(a - 0.5);
    }

    public static double round(double a, int precision, short mode) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }
        if (mode != 0 && mode != 1) {
            throw new ArgumentException(StringExtensions.concat(new String[]{
                    "The value '",
                    com.aspose.imaging.system.Enum.getName(MidpointRounding.class, mode),
                    "' is not valid for this usage of the type MidpointRounding."}),
                    "mode");
        }
        // Precision 0 goes through the double-only path and skips the Decimal conversion.
        if (precision == 0) {

            return round(a, mode);
        } else {

            return roundToDigits(a, precision, mode);
        }
    }

    private static double roundToDigits(double a, int precision, short mode) {
        // Converts to Decimal, rounds there with the same precision and mode, and converts back to
        // double.
        return Decimal.toDouble(Decimal.round(Decimal.fromDouble(a), precision, mode));
    }

    /**
     * Positive values round down and negative values round up, both toward zero; zero is returned
     * as is.
     */
    public static double truncate(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a)) {
            return a;
        }
        if (a > 0) {
            return floor(a);
        }
        if (a < 0) {
            return ceiling(a);
        }
        return a;
    }

    public static Decimal integerPart(Decimal a) {
        // Uses Decimal.floor, whereas truncate(Decimal) uses Decimal.truncate.
        return Decimal.floor(a);
    }

    public static Decimal truncate(Decimal a)

    {
        return Decimal.truncate(a);
    }

    public static int signum(Decimal a) {
        if (Decimal.greaterThan(a, Decimal.fromInt(0))) {
            return 1;
        }
        // Anything neither above nor equal to zero counts as negative.
        return Decimal.areEqual(a, Decimal.fromInt(0)) ? 0 : -1;
    }

    public static int signum(double a) {
        // NaN has no sign and throws; -0.0 compares equal to 0.0 and gives 0.
        if (DoubleParser.isNaN(a)) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("NAN");
        }
        if (a > 0) {
            return 1;
        }
        return (a == 0.0) ? 0 : -1;
    }

    public static int signum(float a) {
        if (FloatConverter.isNaN(a)) {
            throw new com.aspose.imaging.internal.Exceptions.ArithmeticException("NAN");
        }
        if (a > 0) {
            return 1;
        }
        return (a == 0) ? 0 : -1;
    }

    public static int signum(int a) {
        if (a > 0) {
            return 1;
        }
        return (a == 0) ? 0 : -1;
    }

    public static int signum(long a) {
        if (a > 0) {
            return 1;
        }
        return (a == 0) ? 0 : -1;
    }

    @CLSCompliant(value = false)
    public static int signum(byte a) {
        if (a > 0) {
            return 1;
        }
        return (a == 0) ? 0 : -1;
    }

    public static int signum(short a) {
        if (a > 0) {
            return 1;
        }
        return (a == 0) ? 0 : -1;
    }

    public static double sin(double a) {
        return Math.sin(a);
    }

    public static double cos(double a) {
        return Math.cos(a);
    }

    public static double tan(double a) {
        return Math.tan(a);
    }

    public static double sinh(double a) {
        return Math.sinh(a);
    }

    public static double cosh(double a) {
        return Math.cosh(a);
    }

    public static double tanh(double a) {
        return Math.tanh(a);
    }

    public static double acos(double a) {
        return Math.acos(a);
    }

    public static double asin(double a) {
        return Math.asin(a);
    }

    public static double atan(double a) {
        return Math.atan(a);
    }

    public static double atan2(double a, double b) {
        return Math.atan2(a, b);
    }

    public static double exp(double a) {
        return Math.exp(a);
    }

    public static double log(double a) {
        return Math.log(a);
    }

    public static double log10(double a) {
        return Math.log10(a);
    }

    public static double pow(double x, double y) {
        // Math.pow returns 1.0 for a NaN base with exponent 0; this check makes every NaN base
        // give NaN.
        if (DoubleParser.isNaN(x)) {
            return Double.NaN;
        } else {
            return Math.pow(x, y);
        }
    }

    public static double sqrt(double a) {
        return Math.sqrt(a);
    }
}
