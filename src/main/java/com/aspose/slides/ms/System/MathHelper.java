/*
 * Static math helpers. Most are thin wrappers over java.lang.Math; the rest add absolute value,
 * min/max, sign, ceiling, truncation and rounding, with checks for overflow, NaN and invalid
 * rounding modes. Rounding a double to decimal places goes through Decimal via roundDigits.
 * Rounding to a whole number stays in double arithmetic using floor and ceiling. A mode of 0
 * selects round-half-to-even, a mode of 1 selects away-from-zero, and any other mode throws.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.OverflowException;

/**
 * Erstellt zur Evaluation Mathematischer Funktionen
 *
 */
public final class MathHelper {

    public MathHelper() {
    }

    public static double abs(double value) {
        return value < 0 ? -value : value;
    }

    public static float abs(float value) {
        return value < 0 ? -value : value;
    }

    public static int abs(int value) {
        // Negating Integer.MIN_VALUE overflows back to itself, so it is rejected rather than
        // returned negative.
        if (value == Integer.MIN_VALUE)
            throw new OverflowException("Value is too small.");

        return value < 0 ? -value : value;
    }

    public static long abs(long value) {
        if (value == Long.MIN_VALUE)
            throw new OverflowException("Value is too small.");

        return value < 0 ? -value : value;
    }

    public static double ceiling(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a))
            return a;

        // Non-integral values step up from the floor. For 2.3, floor gives 2, which becomes 3. For
        // -2.3, floor gives -3, which becomes -2.
        double varFloor = floor(a);
        if (varFloor != a)
            varFloor = varFloor + 1;
        return varFloor;

    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static int divRem(int a, int b, int[] result) {
        // Java % keeps the sign of the dividend: divRem(-7, 2) sets result[0] to -1 and returns
        // -3. A zero b throws ArithmeticException, and result must have at least one slot.
        result[0] = a % b;
        return a / b;
    }

    public static double logBase(double a, double newBase) {
        // Base 1 would mean dividing by log(1) = 0, so NaN is returned instead.
        if (newBase == 1)
            return Double.NaN;

        double res = log(a) / log(newBase);
        // A zero result, including negative zero, comes back as positive 0.
        if (res == 0)
            return 0;
        return res;
    }

    public static byte max(byte val1, byte val2) {
        // Masking with 255 compares the bytes as unsigned, so (byte)200 beats (byte)100 even
        // though it is negative as a signed byte.
        int val1_int = val1 & 255;
        int val2_int = val2 & 255;
        if (val1_int > val2_int)
            return val1;
        return val2;
    }

    public static double max(double val1, double val2) {
        // NaN in either argument gives NaN. The plain > test alone would return val2 for a NaN
        // val1.
        if (DoubleHelper.isNaN(val1) || DoubleHelper.isNaN(val2))
            return Double.NaN;
        if (val1 > val2)
            return val1;
        return val2;
    }

    public static float max(float val1, float val2) {
        if (SingleHelper.isNaN(val1) || SingleHelper.isNaN(val2))
            return Float.NaN;
        if (val1 > val2)
            return val1;
        return val2;
    }

    public static int max(int val1, int val2) {
        if (val1 > val2)
            return val1;
        return val2;
    }

    public static long max(long val1, long val2) {
        if (val1 > val2)
            return val1;
        return val2;
    }

    public static short max(short val1, short val2) {
        if (val1 > val2)
            return val1;
        return val2;
    }

    public static long maxUnsigned(long val1, long val2) {
        // Only the low 32 bits of each argument take part, as unsigned values, and the masked
        // value is returned. For example, -1L becomes 4294967295.
        val1 = val1 & 0xFFFFFFFFL;
        val2 = val2 & 0xFFFFFFFFL;
        if (val1 > val2)
            return val1;
        return val2;
    }

    public static double min(double val1, double val2) {
        if (DoubleHelper.isNaN(val1) || DoubleHelper.isNaN(val2))
            return Double.NaN;
        if (val1 < val2)
            return val1;
        return val2;
    }

    public static float min(float val1, float val2) {
        if (SingleHelper.isNaN(val1) || SingleHelper.isNaN(val2))
            return Float.NaN;
        if (val1 < val2)
            return val1;
        return val2;
    }

    public static int min(int val1, int val2) {
        if (val1 < val2)
            return val1;
        return val2;
    }

    public static long min(long val1, long val2) {
        if (val1 < val2)
            return val1;
        return val2;
    }

    public static long minUnsigned(long val1, long val2) {
        val1 = val1 & 0xFFFFFFFFL;
        val2 = val2 & 0xFFFFFFFFL;
        if (val1 < val2)
            return val1;
        return val2;
    }

    public static Decimal roundToEven(Decimal d) {
        Decimal integerPart = Decimal.abs(d);
        Decimal fractionalPart = Decimal.subtract(d, integerPart);
        if ((Decimal.equals(fractionalPart, new Decimal("0.5")) &&
                Decimal.isEqual(Decimal.multiply(new Decimal("2.0"), (Decimal.subtract(Decimal.divide(integerPart, new Decimal("2.0")), Decimal.abs(Decimal.divide(integerPart, new Decimal("2.0")))))), new Decimal("0.0"))) ||
                Decimal.greaterThan(fractionalPart, new Decimal("0.5")))
            integerPart = Decimal.adjustByOne(integerPart);
        return integerPart;

    }

    public static Decimal round(Decimal d, short mode) {
        // Only 0 (to even) and 1 (away from zero) are accepted. Any other value throws, with its
        // name looked up through EnumBase for the message.
        if (mode != 0 && mode != 1) {
            throw new ArgumentException(StringUtil.concat("The value '",
                    EnumBase.getName(com.aspose.slides.ms.System.MidpointRounding.class, mode),
                    "' is not valid for this usage of the type MidpointRounding."), "mode");
        }
        if (mode == 0) {
            return roundToEven(d);
        }
        return roundAwayFromZero(d);
    }


    static Decimal roundAwayFromZero(Decimal d) {
        Decimal integerPart = Decimal.abs(d);
        Decimal fractionalPart = Decimal.subtract(d, integerPart);
        if (Decimal.greaterOrEqual(integerPart, Decimal.fromInt(0)) && Decimal.greaterOrEqual(fractionalPart, new Decimal("0.5"))) {
            integerPart = Decimal.adjustByOne(integerPart);
        } else {
            if (Decimal.notEqual(integerPart, Decimal.fromInt(0)) && Decimal.greaterThan(fractionalPart, new Decimal("0.5"))) {
                integerPart = Decimal.adjustByOne(integerPart);
            }
        }
        return integerPart;
    }


    public static double roundToEven(double a) {
        if (Double.isInfinite(a) || Double.isNaN(a))
            return a;

        if (a == 0) {
            return a;
        }

        // Ties go to the even neighbour. For 2.5, floor 2 is even, so the result is 2. For 3.5,
        // floor 3 is odd, so the result is 4. For -2.5, floor -3 gives abs(-3 % 2) = 1, so the
        // result is the ceiling, -2.
        double floorValue = floor(a);
        double ceilValue = ceiling(a);
        if (abs(ceilValue - a) == abs(floorValue - a)) {
            if (abs(floorValue % 2) == 1)
                return ceilValue;
            else
                return floorValue;
        }

        if (abs(ceilValue - a) > abs(floorValue - a))
            return floorValue;

        return ceilValue;
    }

    public static double round(double a, int decimals) {
        if (Double.isInfinite(a) || Double.isNaN(a))
            return a;

        // Only 0 to 15 decimals are allowed. Zero uses the double to-even path; any other count
        // goes through Decimal with mode 0.
        if (decimals < 0 || decimals > 15)
            throw new ArgumentOutOfRangeException("Value is too small or too big.");

        if (decimals == 0)
            return roundToEven(a);


        return roundDigits(a, decimals, (short) 0);
    }

    public static double round(double a, short mode) {
        if (Double.isInfinite(a) || Double.isNaN(a))
            return a;

        if (mode != 0 && mode != 1)
            throw new ArgumentException(StringUtil.concat("The value '", EnumBase.getName(MidpointRounding.class, mode),
                    "' is not valid for this usage of the type MidpointRounding."), "mode");

        if (mode == 0)
            return roundToEven(a);

        // Away from zero: 2.5 gives floor(3.0) = 3, and -2.5 gives ceiling(-3.0) = -3.
        if (a > 0)
            return floor(a + 0.5);

        return ceiling(a - 0.5);
    }

    public static double round(double a, int decimals, short mode) {
        if (Double.isInfinite(a) || Double.isNaN(a))
            return a;

        if (mode != 0 && mode != 1)
            throw new ArgumentException(StringUtil.concat("The value '", EnumBase.getName(MidpointRounding.class, mode),
                    "' is not valid for this usage of the type MidpointRounding."), "mode");

        // Zero decimals stay in double arithmetic through round(a, mode). Other counts are
        // converted to Decimal and rounded there.
        if (decimals == 0)
            return round(a, mode);


        return roundDigits(a, decimals, mode);
    }

    private static double roundDigits(double value, int digits, short mode) {
        // The value goes through a Decimal and back, so the rounding to digits is done in decimal
        // rather than in binary double arithmetic.
        Decimal d = Decimal.fromDouble(value);
        d = Decimal.round(d, digits, mode);
        return Decimal.toDouble(d);
    }

    public static double truncate(double val) {
        if (Double.isInfinite(val) || Double.isNaN(val))
            return val;

        // Truncation moves toward zero: 2.7 becomes 2 and -2.7 becomes -2. Zero, including
        // negative zero, is returned unchanged.
        if (val > 0)
            return floor(val);
        if (val < 0)
            return ceiling(val);
        return val;
    }

    public static Decimal abs(Decimal d) {
        return Decimal.abs(d);
    }

    public static int sign(double val) {
        // NaN has no sign, so it throws instead of falling through to -1.
        if (DoubleHelper.isNaN(val))
            throw new com.aspose.slides.exceptions.ArithmeticException("NAN");

        if (val > 0)
            return 1;
        if (val == 0)
            return 0;
        return -1;
    }

    public static int sign(float val) {
        if (SingleHelper.isNaN(val))
            throw new com.aspose.slides.exceptions.ArithmeticException("NAN");

        if (val > 0)
            return 1;
        if (val == 0)
            return 0;
        return -1;
    }

    public static int sign(int val) {
        if (val > 0)
            return 1;
        if (val == 0)
            return 0;
        return -1;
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

    public static double acos(double d) {
        return Math.acos(d);
    }

    public static double asin(double d) {
        return Math.asin(d);
    }


    public static double atan(double d) {
        return Math.atan(d);
    }

    public static double atan2(double d, double d2) {
        return Math.atan2(d, d2);
    }

    public static double exp(double d) {
        return Math.exp(d);
    }

    public static double log(double d) {
        return Math.log(d);
    }

    public static double log10(double d) {
        return Math.log10(d);
    }

    public static double pow(double a, double b) {
        // A NaN base always yields NaN here, even when the exponent is 0, where Math.pow alone
        // would return 1.
        if (DoubleHelper.isNaN(a))
            return Double.NaN;

        return Math.pow(a, b);
    }

    public static double sqrt(double d) {
        return Math.sqrt(d);
    }
}
