package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.DivideByZeroException;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.exceptions.InvalidCastException;
import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.internal.buffers2.ByteConverter;
import com.aspose.slides.internal.buffers2.NumberFormatter;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.globalization.NumberFormatInfo;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
* Represents a decimal number.
*/
@RuntimeMetadata
public class Decimal extends com.aspose.slides.internal.events2.CloneableValue
    implements Formattable, ConvertibleValue, Comparable {

    /**
     * These two must stay first and use the String constructor, which has no range check. The
     * BigDecimal constructor reads MaxValue.value and MinValue.value, and those are still null
     * while this initializer runs. The bound is 2^96 - 1, the largest magnitude that fits the 12
     * bytes getBits writes.
     */
    public static final Decimal MinValue = new Decimal("-79228162514264337593543950335");
    public static final Decimal MaxValue = new Decimal("79228162514264337593543950335");
    /**
     * fromInt goes through the range-checked constructor, so these lines must follow MaxValue and
     * MinValue.
     */
    public static final Decimal MinusOne = fromInt(-1);
    public static final Decimal One = fromInt(1);
    public static final Decimal Zero = fromInt(0);
    /**
     * Must come after Zero, because divide calls isZero, which compares with Zero.
     */
    private static Decimal maxValueOverTen = quotient(Decimal.MaxValue, fromInt(10));

    /**
     * increment, roundToDecimals and copyTo reassign this field, so instances are mutable.
     * multiply and divide can return the shared Zero, so shared constants must never be passed to
     * increment or used as a copyTo target.
     */
    private BigDecimal value;


    /**
    * Constructor.
    */
    public Decimal() {
        value = BigDecimal.ZERO;
    }

    /**
     * Rejects values outside [MinValue, MaxValue] with OverflowException; the scale is not limited
     * here.
     */
    public Decimal(BigDecimal value) {
        if (value.compareTo(MaxValue.value) > 0 || value.compareTo(MinValue.value) < 0) {
            throw new OverflowException();
        }
        this.value = value;
    }

    /**
     * No range check; malformed text throws NumberFormatException from BigDecimal.
     */
    public Decimal(String value) {
        this.value = new BigDecimal(value);
    }

    /**
     * Returns a decimal value converted from an int 32 value.
     * @param value The 32-bit signed integer.
     * @return Decimal.
     */
     public static Decimal fromInt(int value) {
        // new BigDecimal(int) always has scale 0, so the conversion is exact.
        BigDecimal bigDecimal = new BigDecimal(value);
        if (bigDecimal.scale() > 10) {
            bigDecimal = bigDecimal.setScale(10, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(bigDecimal);
     }

     /**
     * Returns a decimal value converted from an int 64 value.
     * @param value The 64-bit signed integer.
     * @return Decimal.
     */
    public static Decimal fromInt64(long value) {
        BigDecimal bigDecimal = new BigDecimal(value & ~0L);
        if (bigDecimal.scale() > 10) {
            bigDecimal = bigDecimal.setScale(10, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(bigDecimal);
    }

    /**
     * The long is taken unchanged at scale 0; no power of ten is applied, and the scale branch
     * never runs.
     */
    public static Decimal fromScaled19Long(long value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        if(bigDecimal.scale() > 19) {
            bigDecimal = bigDecimal.setScale(19, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(bigDecimal);
    }

    public static Decimal fromScaled20Long(long value) {
        BigDecimal bigDecimal = new BigDecimal(value & ~0L);
        if(bigDecimal.scale() > 20) {
            bigDecimal = bigDecimal.setScale(20, BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(bigDecimal);
    }

    /**
     * Returns a decimal value converted from a float value.
     * @param value The 32-bit float.
     * @return Decimal.
     */
    public static Decimal fromFloat(float value) {
        // NaN and infinities must be rejected here, because new BigDecimal would throw
        // NumberFormatException for them.
        if (value >= Float.MAX_VALUE
                || value < -Float.MAX_VALUE
                || Float.isNaN(value)
                || SingleHelper.isNegativeInfinity(value)
                || SingleHelper.isPositiveInfinity(value))
            throw new OverflowException(StringUtil.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", value));

        // new BigDecimal(float) takes the exact binary value. For example, 0.1f becomes
        // 0.100000001490116119384765625 (27 digits, scale 27). That takes the else branch, is
        // rounded to 7 significant digits (0.1000000), and Normalize then trims it to 0.1.
        BigDecimal bigDecimal = new BigDecimal(value);

        // A scale above the digit count means the magnitude is below 0.1, with zeros right after
        // the point.
        if (bigDecimal.scale() > countDigits(bigDecimal)) {
            if (countDigits(bigDecimal) > 7) {
                // Such values are cut to 7 digits counted from the first nonzero one, with at
                // most 28 decimal places.
                bigDecimal = bigDecimal.setScale(7 - (countDigits(bigDecimal) - bigDecimal.scale()), BigDecimal.ROUND_HALF_UP);
                if (bigDecimal.scale() > 28) {
                    bigDecimal = bigDecimal.setScale(28, BigDecimal.ROUND_HALF_UP);
                }
            }
        } else {
            if (countDigits(bigDecimal) > 7) {
                bigDecimal = bigDecimal.setScale(7 - (countDigits(bigDecimal) - bigDecimal.scale()), BigDecimal.ROUND_HALF_UP);
            }
        }

        // The constructor rejects results beyond MaxValue, such as 1e30f, with OverflowException.
        return Normalize(new Decimal(bigDecimal));
    }

    /**
     * Returns a decimal value converted from a double value.
     * @param value The 64-bit double.
     * @return Decimal.
     */
    public static Decimal fromDouble(double value) {
        if (Double.isNaN(value)
                || DoubleHelper.isNegativeInfinity(value)
                || DoubleHelper.isPositiveInfinity(value)
                || value > Double.MAX_VALUE
                || value < -Double.MAX_VALUE)
            throw new OverflowException(StringUtil.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", value));

        // Same scheme as fromFloat with 15 significant digits: 0.1 expands to 55 digits at scale
        // 55, rounds to 0.100000000000000, and normalizes to 0.1.
        BigDecimal bigDecimal = new BigDecimal(value);

        if (bigDecimal.scale() > countDigits(bigDecimal)) {
            if (countDigits(bigDecimal) > 15) {
                bigDecimal = bigDecimal.setScale(15 - (countDigits(bigDecimal) - bigDecimal.scale()), BigDecimal.ROUND_HALF_UP);
                if (bigDecimal.scale() > 28) {
                    bigDecimal = bigDecimal.setScale(28, BigDecimal.ROUND_HALF_UP);
                }
            }
        } else {
            if (countDigits(bigDecimal) > 15) {
                bigDecimal = bigDecimal.setScale(15 - (countDigits(bigDecimal) - bigDecimal.scale()), BigDecimal.ROUND_HALF_UP);
            }
        }

        if (bigDecimal.compareTo(MaxValue.value) > 0 || bigDecimal.compareTo(MinValue.value) < 0) {
            throw new OverflowException();
        }

        return Normalize(new Decimal(bigDecimal));
    }

    /**
     * Counts the digits of the unscaled value without the minus sign; zero counts as one digit.
     */
    private static int countDigits(BigDecimal value) {
       BigInteger unscaledVal = value.unscaledValue();
       boolean negative = unscaledVal.signum() == -1;
       String s = unscaledVal.toString();
       int count = s.length();
       return negative ? count - 1 : count;
    }

    /**
    * Initializes a new instance of the <see cref="T:Decimal"/> structure from the specified 32-bit signed integer array.
    *
    * @param bits An array of four 32-bit signed integers.
    */
    public Decimal(int[] bits) {
        if (bits == null) {
            throw new ArgumentNullException("Bits is a null reference");
        }
        // Layout: bits[0..2] hold the 96-bit magnitude from the least to the most significant
        // word. bits[3] holds the sign in bit 31 and the scale in bits 16-23.
        int cBits = 4;
        if (ArrayHelper.getLength(bits, 0) != cBits) {
            throw new ArgumentException("bits does not contain four values");
        }

        byte[] bytes = new byte[12];

        byte[] b3 = BitConverter.getBytes(bits[3]);

        // The byte is promoted to int with sign extension, so >>> 31 yields 1 exactly when its top
        // bit (the sign flag) is set.
        int sign = b3[3] >>> 31;
        int scale = b3[2];

        // Only the sign bit and the scale byte may be set in bits[3], and the scale must be at
        // most 28.
        if (scale > 28 || (bits[3] & 0x7F00FFFFL) != 0L) {
            throw new ArgumentException("Invalid bits[3]");
        }

        byte[] b0 = BitConverter.getBytes(bits[0]);
        byte[] b1 = BitConverter.getBytes(bits[1]);
        byte[] b2 = BitConverter.getBytes(bits[2]);

        // The copies reverse each word's bytes, reading getBytes output as least significant byte
        // first, and put bits[0] at the low end. The result is a big-endian 96-bit magnitude.
        bytes[11] = b0[0];
        bytes[10] = b0[1];
        bytes[9] = b0[2];
        bytes[8] = b0[3];

        bytes[7] = b1[0];
        bytes[6] = b1[1];
        bytes[5] = b1[2];
        bytes[4] = b1[3];

        bytes[3] = b2[0];
        bytes[2] = b2[1];
        bytes[1] = b2[2];
        bytes[0] = b2[3];

        // The sign-magnitude constructor reads the bytes as unsigned, so a set top bit in bits[2]
        // stays part of the magnitude. An all-zero magnitude gives zero even when the sign flag is
        // set.
        BigInteger bi = new BigInteger(sign == 0 ? 1 : -1, bytes);

        value = new BigDecimal(bi, scale);
    }

    /**
    * Returns copy of array of decimal value.
    * @param value Decimal.
    * @return copy of decimal value.
    */
    public static int[] getBits(Decimal value) {
        final int cBits = 4;
        int[] bits = new int[cBits];

        boolean negative;
        int scale;

        Decimal d = value;

        negative = lessThan(value, Zero);
        if (negative) {
            d = negate(value);
        }

        BigDecimal bigDecimal = d.value;

        scale = bigDecimal.scale();
        // The layout has no negative scale, so a value such as 1E+3 is rewritten exactly as 1000
        // with scale 0.
        if (scale < 0) {
            bigDecimal = bigDecimal.setScale(0);
            scale = 0;
        }

        // toByteArray is two's complement and may carry a leading 0x00 sign byte; MaxValue gives
        // 13 bytes. Copying from the end keeps the low 12 bytes and leaves shorter magnitudes
        // zero-padded on the left.
        while (bigDecimal.unscaledValue().bitLength() > 96 && scale > 0) {
            scale--;
            bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
        byte[] tmp = bigDecimal.unscaledValue().toByteArray();
        byte[] bytes = new byte[12];

        for (int i = tmp.length - 1, j = bytes.length - 1; j >= 0; j--) {
            bytes[j] = tmp[i--];
            if (i < 0) {
                break;
            }
        }

        byte[] b3 = new byte[4];

        // The sign goes in b3[0] and the scale in b3[1]. bits[0] through bits[2] take the
        // magnitude from its least significant word up.
        if (scale > 0) b3[1] = (byte) scale;
        if (negative) b3[0] = (byte) 0x80;

        byte[] b0 = new byte[4];
        byte[] b1 = new byte[4];
        byte[] b2 = new byte[4];

        b0[3] = bytes[11]; b0[2] = bytes[10]; b0[1] = bytes[9]; b0[0] = bytes[8];
        b1[3] = bytes[7]; b1[2] = bytes[6]; b1[1] = bytes[5]; b1[0] = bytes[4];
        b2[3] = bytes[3]; b2[2] = bytes[2]; b2[1] = bytes[1]; b2[0] = bytes[0];

        bits[0] = ByteConverter.readInt32(b0, 0, false);
        bits[1] = ByteConverter.readInt32(b1, 0, false);
        bits[2] = ByteConverter.readInt32(b2, 0, false);
        bits[3] = ByteConverter.readInt32(b3, 0, false);

        return bits;
    }

    public static Decimal Normalize(Decimal value) {
        BigDecimal normalizedValue = value.value;
        String str = normalizedValue.toPlainString();

        String decimalSeparator = DefaultFormat.getInstance().getNumberFormat()
                .getNumberDecimalSeparator();

        // Drops trailing fractional zeros one at a time, and each setScale removes only a zero, so
        // the value is unchanged. With '.' as separator, 1.500 becomes 1.5 and 2.0 becomes 2,
        // while 100 is left as is.
        while (str.endsWith("0") && str.indexOf(decimalSeparator) != -1) {
            normalizedValue = normalizedValue.setScale(normalizedValue.scale() - 1);
            str = normalizedValue.toPlainString();
        }

        return new Decimal(normalizedValue);
    }

    /**
     * Determines whether this instance is zero.
     * @return true if this instance is zero; otherwise, false.
     */
    public boolean isZero() {
        return this.equalsValue(Zero);
    }

    /**
     * Negate current instance.
     * @param instance the Decimal instance.
     * @return negated instance.
     */
    public static Decimal negate(Decimal instance) {
        return new Decimal(instance.value.negate());
    }

    /**
     * Static add for two Decimals.
     * @param left The left decimal instance.
     * @param right The right decimal instance.
     * @return Decimal.
     */
    public static Decimal add(Decimal left, Decimal right)
    {
        if (left == null || right == null)
        {
            return null;
        }

        BigDecimal bigDecSum = left.value.add(right.value);
        return fromBigDecimal(bigDecSum);
    }

    /**
     * Static subtract for two Decimals.
     * @param left The instance.
     * @param right The instance.
     * @return Difference of the two values.
     */
    public static Decimal subtract(Decimal left, Decimal right) {
        if (left == null || right == null) {
            return null;
        }

        BigDecimal bigDecimal = left.value.subtract(right.value);

        return fromBigDecimal(bigDecimal);
    }

    /**
     * Returns the hash code for this instance.
     * @return A 32-bit signed integer that is the hash code for this instance.
     */
    @Override
    public int hashCode() {
        return value.signum() == 0 ? 0 : value.stripTrailingZeros().hashCode();
    }

    /**
     * Adds two Decimal values.
     * @param left The Decimal instance 1.
     * @param right The Decimal instance 2.
     * @return Decimal.
     */
    public static Decimal plus(Decimal left, Decimal right) {
        return add(left, right);
    }

    /**
     * Increments the operand in place by one and returns a copy of it.
     * @param operand The Decimal operand.
     * @return Decimal.
     */
    public static Decimal increment(Decimal operand) {
        // Changes the operand in place and returns a separate copy, so every holder of the operand
        // sees the new value.
        operand.value = fromBigDecimal(operand.value.add(BigDecimal.ONE)).value;
        return operand.copyValue();
    }

    /**
     * Subtracts decimal values.
     * @param left The Decimal instance 1.
     * @param right The Decimal instance 2.
     * @return Difference of the two values.
     */
    public static Decimal minus(Decimal left, Decimal right) {
        return subtract(left, right);
    }

    /**
     * Multiplication of two Decimal values.
     * @param left The Decimal instance 1.
     * @param right The Decimal instance 2.
     * @return Multiplicated value.
     */
    public static Decimal times(Decimal left, Decimal right) {
        return multiply(left, right);
    }

    /**
     * Divides.
     * @param left The Decimal instance 1.
     * @param right The Decimal instance 2.
     * @return Divided value value.
     */
    public static Decimal quotient(Decimal left, Decimal right) {
        return divide(left, right);
    }

    private static long toInt64Unchecked(Decimal operand) {
        return operand.value.longValue();
    }

    /**
     * Convert decimal to char.
     * @param operand The Decimal instance.
     * @return char.
     */
    public static char toChar(Decimal operand) {
        // Bounds are checked on the untruncated value, and the fraction is dropped afterwards, so
        // 65.9 gives 'A'.
        if (greaterThan(operand, fromInt(0xFFFF)) || lessThan(operand, fromScaled19Long(0L)))
        {
            throw new OverflowException("Value was either too large or too small for an Char.");
        }
        return (char) toInt64Unchecked(operand);
    }

    /**
     * Convert decimal to float value.
     * @param operand The Decimal instance.
     * @return float.
     */
    public static float toFloat(Decimal operand) {
        return operand.value.floatValue();
    }

    /**
     * Convert decimal to double value.
     * @param operand The Decimal instance.
     * @return double.
     */
    public static double toDouble(Decimal operand) {
        return operand.value.doubleValue();
    }

    /**
     * Returns Decimal instance converted from unsigned byte value.
     * @param b The byte value.
     * @return Decimal.
     */
    public static Decimal fromByte(byte b)
	{
	    return fromInt(b & 0xff);
	}

	/**
     * Returns Decimal instance converted from signed byte value.
     * @param b The byte value.
     * @return Decimal.
     */
    public static Decimal fromSByte(byte b)
	{
	    return fromInt(b);
	}

	/**
     * Returns Decimal instance converted from int short value.
     * @param s The short value.
     * @return Decimal.
     */
    public static Decimal fromShort(short s)
	{
	    return fromInt(s);
	}

	/**
     * Returns Decimal instance converted from unsigned int 16 value.
     * @param i The int 16 value.
     * @return Decimal.
     */
    public static Decimal fromUInt16(int i)
	{
	    return fromInt(i & 0xffff);
	}

	/**
     * Returns Decimal instance converted from char value.
     * @param c The char value.
     * @return Decimal.
     */
    public static Decimal fromChar(char c)
	{
	    return fromInt(c);
	}

	/**
     * Returns Decimal instance converted from int value.
     * @param i The int value.
     * @return Decimal.
     */
    public static Decimal fromInteger(int i)
	{
	    return fromInt(i);
	}

	/**
     * Returns Decimal instance converted from long value.
     * @param l The long value.
     * @return Decimal.
     */
    public static Decimal fromLong(long l)
    {
        return fromInt64(l);
    }

    public static Decimal fromLongScaled19(long l)
    {
        return fromScaled19Long(l);
    }

    public static Decimal fromLongScaled20(long l)
    {
        return fromScaled20Long(l);
    }

	/**
     * Returns Decimal instance converted from float value.
     * @param f The float value.
     * @return Decimal.
     */
    public static Decimal fromFloatValue(float f)
    {
        return fromFloat(f);
    }

	/**
     * Returns Decimal instance converted from double value.
     * @param d The double value.
     * @return Decimal.
     */
    public static Decimal fromDoubleValue(double d)
    {
        return fromDouble(d);
    }

    /**
     * Determines whether two instances are not equal.
     * @param left the Decimal instance.
     * @param right the Decimal instance
     * @return true if two instances are not equal; otherwise, false.
     */
    public static boolean notEqual(Decimal left, Decimal right) {
        return !equal(left, right);
    }

    /**
     * Determines whether two instances of Decimal are equal.
     * @param left the left Decimal instance.
     * @param right the right Decimal instance.
     * @return true if Decimal instances are equal; otherwise, false.
     */
    public static boolean equal(Decimal left, Decimal right) {
        // A null on either side, even on both, gives false, so notEqual(null, null) is true.
        if (left == null || right == null)
        {
            return false;
        }
        else
        {
            return isEqual(left, right);
        }
    }

    /**
     * Determines whether Decimal value is greater than other Decimal.
     * @param left the left Decimal instance.
     * @param right the right Decimal instance.
     * @return true if value greater, otherwise false.
     */
    public static boolean greaterThan(Decimal left, Decimal right) {
        // A null operand makes every ordering test false.
        if (left == null || right == null)
            return  false;
        return compareValues(left, right) > 0;
    }

    /**
     * Determines whether Decimal value is greater than or equal to other Decimal.
     * @param left the left Decimal instance.
     * @param right the right Decimal instance.
     * @return true if value greater or equal, otherwise false.
     */
    public static boolean greaterOrEqual(Decimal left, Decimal right) {
        if (left == null || right == null)
            return  false;
        return compareValues(left, right) >= 0;
    }

    /**
     * Determines whether Decimal value is less than other Decimal.
     * @param left the left Decimal instance.
     * @param right the right Decimal instance.
     * @return true if value less, otherwise false.
     */
    public static boolean lessThan(Decimal left, Decimal right) {
        if (left == null || right == null)
            return  false;
        return compareValues(left, right) < 0;
    }

    /**
     * Determines whether Decimal value is less than or equal to other Decimal.
     * @param left the left Decimal instance.
     * @param right the right Decimal instance.
     * @return true if value less or equal, otherwise false.
     */
    public static boolean lessOrEqual(Decimal left, Decimal right) {
        if (left == null || right == null)
        {
            return false;
        }
        return compareValues(left, right) <= 0;
    }

    /**
     * Determines whether Decimal value is equals other Decimal.
     * @param left the left Decimal instance.
     * @param right the right Decimal instance.
     * @return true if value equals, otherwise false.
     */
    public static boolean isEqual(Decimal left, Decimal right)
    {
        // compareTo ignores scale, so 1.0 and 1.00 are equal here.
        if (0 == compareValues(left, right)) {
            return true;
        } else {
            return bitsEqual(left, right);
        }
    }

    private static boolean bitsEqual(Decimal left, Decimal right) {
        int[] leftVals = getBits(left);
        int[] rightVals = getBits(right);

        return leftVals[0] == rightVals[0] && leftVals[1] == rightVals[1] && leftVals[2] == rightVals[2] && leftVals[3] == rightVals[3];
    }

    /**
     * Comparison by value.
     * @param value The another Decimal instance for compare.
     * @return Result of logical comparison.
     */
    @Override
    public boolean equals(Object value) {
        if (value instanceof Decimal) {
            return isEqual((Decimal)value, this);
        } else if (value instanceof Integer) {
            int i = NumericUtil.toInt32(value);
            Decimal d = fromInt(i);
            return this.equalsValue(d);
        } else if (value instanceof Long) {
            long i = NumericUtil.toInt64(value);
            Decimal d = fromScaled19Long(i);
            return this.equalsValue(d);
        } else if (value instanceof Double) {
            double i = NumericUtil.toDouble(value);
            Decimal d = fromDouble(i);
            return this.equalsValue(d);
        }

        return false;
    }

    /**
     * Rounds a number down to an integral value.
     * @param {Decimal} operand The number to be rounded.
     * @return {Decimal} the largest integral value not greater than the operand.
     */
    public static Decimal truncateFraction(Decimal operand) {
        // Dividing by one to scale 0 with ROUND_FLOOR rounds toward negative infinity, so -1.5
        // becomes -2.
        return new Decimal(operand.value.divide(BigDecimal.valueOf(1L), 0, BigDecimal.ROUND_FLOOR));
    }

    /**
     * Returns the integral digits of the Decimal.
     * @param {Decimal} operand The number to be truncated.
     * @return {Decimal} truncated value.
     */
    public static Decimal truncate(Decimal operand) {
        if (greaterThan(operand, Zero)) {
            return truncateFraction(operand);
        }
        // Non-positive values are negated, floored and negated back, so -1.5 becomes -1 (rounding
        // toward zero).
        return negate(truncateFraction(negate(operand)));
    }

    /**
     * Rounds the value to the given number of decimals.
     * @param value The Decimal instance.
     * @param decimals Number of decimals, from 0 to 28.
     * @param mode Midpoint rounding mode: 0 rounds to even, 1 rounds away from zero.
     * @return rounded value.
     */
    public static Decimal roundToDecimals(Decimal value, int decimals, short mode) {
        if (mode != 0 && mode != 1) {
            throw new ArgumentException(StringUtil.concatAll("The value '", EnumBase.getName(MidpointRounding.class, mode) , "' is not valid for this usage of the type MidpointRounding.") , "mode");
        }
        if (decimals < 0 || decimals > 28) {
            throw new ArgumentOutOfRangeException("decimals", "[0,28]");
        }
        // Works on the magnitude and restores the sign at the end, so midpoints are treated alike
        // on both sides of zero.
        boolean isNegative = value.value.signum() < 0;
        if (isNegative) {
            value = Decimal.negate(value);
        }
        Decimal decMultiplierShifter = Decimal.fromDouble(com.aspose.slides.ms.System.MathHelper.pow(10.0, decimals));
        Decimal decWholePart = Decimal.truncateFraction(value);
        // The fraction is scaled by 10^28, truncated, then divided by 10^(28 - decimals). For
        // 2.345 with 2 decimals, 0.345 becomes 34.5, which MathHelper.round receives with the
        // mode. That result is divided by 100 and added back to the whole part 2.
        Decimal dec = Decimal.plus(decWholePart, Decimal.divide(MathHelper.round(Decimal.divide(Decimal.truncateFraction(Decimal.multiply(Decimal.minus(value, decWholePart), new Decimal("10000000000000000000000000000"))), Decimal.quotient(new Decimal("10000000000000000000000000000"), decMultiplierShifter)), mode), decMultiplierShifter));
        int javaMode = ((mode == 1) ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_HALF_EVEN);
        // Sets the scale to exactly the requested number of places, rounding half-up for mode 1
        // and half-even for mode 0.
        dec.value = dec.value.setScale(decimals, javaMode);
        if (isNegative) {
            dec = Decimal.negate(dec);
        }
        return dec;
    }

    /**
     * Static multiply for two Decimal numbers.
     * @param left The Decimal instance 1.
     * @param right The Decimal instance 2.
     * @return Decimal.
     */
    public static Decimal multiply(Decimal left, Decimal right) {
        if (left == null || right == null) {
            return null;
        }

        // A zero factor returns the shared Zero instance, not a new one.
        if (left.isZero() || right.isZero()) {
            return Zero;
        }

        BigDecimal bigDecimal = left.value.multiply(right.value).stripTrailingZeros();

        // stripTrailingZeros can leave a negative scale (10 x 10 = 1E+2); setScale(0) restores 100
        // exactly.
        if (bigDecimal.scale() < 0) {
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        }

        return fromBigDecimal(bigDecimal);
    }

    /**
     * Divides two Decimal values.
     * @param {Decimal} left The left Decimal instance.
     * @param {Decimal} right The right Decimal instance.
     * @return {Decimal} the result of decimal division.
     */
    public static Decimal divide(Decimal left, Decimal right) {
        if (left == null || right == null) {
            return null;
        }

        // The divisor is checked before the dividend, so 0 / 0 throws as well.
        if (right.isZero()) {
            throw new DivideByZeroException();
        }

        if (left.isZero()) {
            return Zero;
        }

        // The quotient keeps 28 places rounded half-up. 1 / 3 gives
        // 0.3333333333333333333333333333, and 100 / 1 strips to 1E+2, which is then reset to 100.
        BigDecimal result = left.value.divide(right.value, 28, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();

        if (result.scale() < 0) {
            result = result.setScale(0, BigDecimal.ROUND_HALF_UP);
        }

        return fromBigDecimal(result);
    }

    /**
     * Compares two Decimal values.
     * @param left the Decimal instance.
     * @param right the Decimal instance.
     * @return a 32-bit signed integer indicating the relationship between the two comparands.
     * Less than zero, Zero or greater than zero.
     */
    public static int compareValues(Decimal left, Decimal right)
    {
        // Has no null handling and throws NullPointerException; scale does not affect the order.
        return left.value.compareTo(right.value);
    }

    /**
     * Compares this Decimal value to other Decimal value.
     * @param {Decimal} right The another Decimal for compare.
     * @return Result of comparison.
     */
    public int compareValue(Decimal right)
    {
        return compareValues(this, right);
    }

    /**
     * Compares this Decimal value to other Decimal value.
     * @param right The another Decimal for compare.
     * @return Result of comparison.
     */
    public boolean equalsValue(Decimal right) {
        return isEqual(right, this);
    }

    /**
     * Converts the string representation of a number to its Decimal equivalent
     * using styles and current culture info.
     * @param s The specified string.
     * @return The Decimal instance.
     */
    public static Decimal parse(String s) {
        // Style 111 selects the switch branch that handles parentheses and group separators.
        return parseWithStyle(s, 111, null);
    }

    /**
     * Converts the string representation of a number to its Decimal equivalent
     * using styles and current culture info.
     * @param s The specified string.
     * @param provider The specified TextEncoding.
     * @return The Decimal instance.
     */
    public static Decimal parseWithProvider(String s, TextEncoding provider) {
        return parseWithStyle(s, 111 , provider);
    }

    /**
     * Converts the string representation of a number to its Decimal equivalent.
     * using styles and current culture info.
     * @param s The specified string.
     * @param style The specified style.
     * @param provider The specified TextEncoding.
     * @return The Decimal instance.
     */
    public static Decimal parseWithStyle(String s, int style, TextEncoding provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }

        if ((style & 0x200) != 0) {
            throw new ArgumentException("Decimal.TryParse does not accept AllowHexSpecifier","style");
        }

        Decimal[] result = { null };
        tryParseCore(s, style, provider, result, true);
        return result[0];
    }

    public static boolean tryParse(String s, int style, TextEncoding provider, Decimal[] result) {
        // Failure never throws, and result[0] is set to Zero on every failure, so result needs at
        // least one slot.
        if (s == null || (style & 0x200) != 0) {
            result[0] = Zero;
            return false;
        }
        try {
            return tryParseCore(s, style, provider, result, false);
        } catch (Exception e) {
            result[0] = Zero;
            return false;
        }
    }

    /**
     * Either stores a result and returns true, or throws; it never returns false.
     */
    static boolean tryParseCore(String s, int style, TextEncoding provider, Decimal[] result, boolean throwOnFail) {
        NumberFormatInfo numberFormatInfo;
        if (provider == null) {
            numberFormatInfo = NumberFormatInfo.createWritable();
        } else {
            numberFormatInfo = NumberFormatInfo.getInstance(provider);
        }

        // Embedded NUL characters are removed before trimming.
        if (StringUtil.containsString(s, "\0")) {
            s = StringUtil.replaceString(s, "\0", "");
        }

        String strTrimed = StringUtil.trim(s);

        switch (style) {
            case 7:
            case 167:
                // Check that group separator exist in string
                if (StringUtil.indexOfString(strTrimed, numberFormatInfo.getNumberGroupSeparator()) != -1) {
                    strTrimed = StringUtil.replaceString(strTrimed, numberFormatInfo.getNumberGroupSeparator(), "");
                }
                break;
            case 111:
                // A value in parentheses is negative
                if (strTrimed.startsWith("(") && strTrimed.endsWith(")")) {
                    String sub = StringUtil.trim(StringUtil.substring(strTrimed, 1, strTrimed.length() - 2));
                    strTrimed = numberFormatInfo.getNegativeSign() + sub;
                }
                if (StringUtil.indexOfString(strTrimed, numberFormatInfo.getNumberGroupSeparator()) != -1 && numberFormatInfo.getNumberGroupSeparator() != numberFormatInfo.getNumberDecimalSeparator()) {
                    strTrimed = StringUtil.replaceString(strTrimed, numberFormatInfo.getNumberGroupSeparator(), "");
                }
                break;
            case 383:
                // Check that currency symbol exist in string
                if (StringUtil.indexOfString(strTrimed, numberFormatInfo.getCurrencySymbol()) != -1) {
                    strTrimed = StringUtil.replaceString(strTrimed, numberFormatInfo.getCurrencySymbol(), "");
                    strTrimed = StringUtil.trim(strTrimed);
                }
                // A value in parentheses is negative
                if (strTrimed.startsWith("(") && strTrimed.endsWith(")")) {
                    String sub = StringUtil.trim(StringUtil.substring(strTrimed, 1, strTrimed.length() - 2));
                    strTrimed = numberFormatInfo.getNegativeSign() + sub;
                }
                // Check that group separator exist in string
                if (StringUtil.indexOfString(strTrimed, numberFormatInfo.getNumberGroupSeparator()) != -1) {
                    strTrimed = StringUtil.replaceString(strTrimed, numberFormatInfo.getNumberGroupSeparator(), "");
                }
                break;
        }

        try {
            // 0x20: decimal point allowed, 0x100: currency style separator
            if ((style & 0x20) == 0 ) {
                String decSeparator = null;

                if ((style & 0x100) != 0) {
                    decSeparator = numberFormatInfo.getCurrencyDecimalSeparator();
                } else {
                    decSeparator = numberFormatInfo.getNumberDecimalSeparator();
                }

                // Without the decimal-point flag, any decimal separator is rejected with
                // FormatException.
                if (StringUtil.containsString(strTrimed, decSeparator)) {
                    throw new FormatException();
                }
            } else {
                String decSeparator = null;

                if ((style & 0x100) != 0) {
                    decSeparator = numberFormatInfo.getCurrencyDecimalSeparator();
                } else {
                    decSeparator = numberFormatInfo.getNumberDecimalSeparator();
                }

                if (StringUtil.indexOfString(strTrimed, decSeparator) != -1) {
                    // BigDecimal accepts only '.', so with ',' as separator, "1,5" becomes "1.5".
                    strTrimed = StringUtil.replaceString(strTrimed, decSeparator, ".");
                }
            }

            // BigDecimal also accepts a leading sign and exponent forms such as "1E5"; empty or
            // malformed text becomes FormatException.
            BigDecimal bigDecimal = new BigDecimal(strTrimed);

            if (bigDecimal.compareTo(MaxValue.value) > 0 || bigDecimal.compareTo(MinValue.value) < 0) {
                // Not caught here: parse passes OverflowException to the caller, and tryParse
                // turns it into false.
                throw new OverflowException();
            }

           result[0] = fromBigDecimal(bigDecimal);

        } catch (NumberFormatException e) {
            throw new FormatException(e.getMessage());
        }
        return true;
    }

    /**
     * Convert decimal to unsigned byte.
     * @param {Decimal} operand The Decimal instance.
     * @return {byte}.
     */
    public static byte toByte(Decimal operand) {
        // The check runs before truncation, so 255.5 and -0.5 both throw even though their
        // truncations fit.
        if (greaterThan(operand, fromInt(0xFF)) || lessThan(operand, Zero)) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        return (byte) (truncate(operand).value.byteValue() & 0xFF);
    }

    /**
     * Convert decimal to double value.
     * @param {Decimal} operand The Decimal instance.
     * @return {double}.
     */
    public static double toDoubleValue(Decimal operand) {
        return operand.value.doubleValue();
    }

    public static short toShort(Decimal operand) {
        if (greaterThan(operand, fromInt((int)Short.MAX_VALUE)) || lessThan(operand, fromInt((int)Short.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        }
        return truncate(operand).value.shortValue();
    }

    /**
     * Convert decimal to uint 16.
     * @param {Decimal} operand The Decimal instance.
     * @return {int}.
     */
    public static int toUInt16(Decimal operand) {
        if (greaterThan(operand, fromInt(0xFFFF)) || lessThan(operand, fromInt(0))) {
            throw new OverflowException("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");
        }
        // shortValue keeps the low 16 bits and the mask restores the unsigned range: 65535 gives
        // -1, then 65535.
        return (truncate(operand).value.shortValue() & 0xFFFF);
    }

    public static int toInt32(Decimal operand) {
        if (greaterThan(operand, fromInt(Integer.MAX_VALUE)) || lessThan(operand, fromInt(Integer.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        return truncate(operand).value.intValue();
    }

    /**
     * Convert decimal to uint32.
     * @param {Decimal} operand The Decimal instance.
     * @return {long}.
     */
    public static long toUInt32(Decimal operand) {
        if (greaterThan(operand, fromInt64(4294967295L)) || lessThan(operand, fromInt64(0))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        // Likewise, 4294967295 yields an intValue of -1 and masks back to 4294967295.
        return (truncate(operand).value.intValue() & 0xFFFFFFFFL);
    }

    public static long toInt64(Decimal operand) {
        // fromScaled19Long does not scale, so these bounds are exactly Long.MAX_VALUE and
        // Long.MIN_VALUE.
        if (greaterThan(operand, fromScaled19Long(Long.MAX_VALUE)) || lessThan(operand, fromScaled19Long(Long.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        }
        return truncate(operand).value.longValue();
    }

    public static long toUInt64(Decimal operand) {
        if (greaterThan(operand, new Decimal("18446744073709551615")) || lessThan(operand, fromScaled20Long(0L))) {
            throw new OverflowException("Value is greater than UInt64.MaxValue or less than UInt64.MinValue");
        }
        // longValue keeps the low 64 bits, so values above Long.MAX_VALUE come back as their two's
        // complement pattern: 18446744073709551615 returns -1.
        return truncate(operand).value.longValue();
    }

    /**
     * Convert decimal to single precession float.
     * @param {Decimal} operand The Decimal instance.
     * @return {float}.
     */
    public static float toSingle(Decimal operand) {
        return NumericUtil.floatFromDecimal(operand);
    }

    /**
     * Convert to boolean value.
     * @param provider TextEncoding.
     * @return boolean.
     */
    @Override
    public boolean toBoolean(TextEncoding provider) {
        return NumericUtil.booleanFromDecimal(this);
    }

    /**
     * Convert Decimal to byte.
     * @param provider TextEncoding.
     * @return byte.
     */
    @Override
    public byte toByteChecked(TextEncoding provider) {
        return NumericUtil.byteFromDecimal(this);
    }

    /**
     * Convert Decimal to char.
     * Decimal cannot be converted to char.
     * @param provider TextEncoding.
     * @return char.
     */
    @Override
    public char toCharValue(TextEncoding provider) {
        throw new InvalidCastException();
    }

    /**
     * Decimal cannot be converted to this type.
     * @param provider TextEncoding.
     * @return Throw exception when we try to get this convertion value.
     */
    @Override
    public DoubleHolder toType(TextEncoding provider) {
        throw new InvalidCastException();
    }

    /**
     * Convert to Decimal.
     * @param provider TextEncoding.
     * @return Decimal.
     */
    @Override
    public Decimal toDecimal(TextEncoding provider) {
        return this;
    }

    /**
     * Convert Decimal to double.
     * @param provider TextEncoding.
     * @return double.
     */
    @Override
    public double toDoubleConverted(TextEncoding provider) {
        return NumericUtil.doubleFromDecimal(this);
    }

    /**
     * Convert Decimal to short.
     * @param provider TextEncoding.
     * @return short.
     */
    @Override
    public short toInt16(TextEncoding provider) {
        return NumericUtil.int16FromDecimal(this);
    }

    /**
     * Convert Decimal to int.
     * @param provider TextEncoding.
     * @return int.
     */
    @Override
    public int toInt32Converted(TextEncoding provider) {
        return NumericUtil.int32FromDecimal(this);
    }

    /**
     * Convert Decimal to long.
     * @param provider TextEncoding.
     * @return long.
     */
    @Override
    public long toInt64Converted(TextEncoding provider) {
        return NumericUtil.int64FromDecimal(this);
    }

    /**
     * Convert Decimal to signed byte.
     * @param provider TextEncoding.
     * @return signed byte.
     */
    @Override
    public byte toSByteConverted(TextEncoding provider) {
        return NumericUtil.sbyteFromDecimal(this);
    }

    /**
     * Convert Decimal to float.
     * @param provider TextEncoding.
     * @return float.
     */
    @Override
    public float toSingleConverted(TextEncoding provider) {
        return NumericUtil.floatFromDecimal(this);
    }

    /**
     * Convert Decimal to int.
     * @param provider TextEncoding.
     * @return unsigned int.
     */
    @Override
    public int toUInt32Converted(TextEncoding provider) {
        return NumericUtil.uint32FromDecimal(this);
    }

    /**
     * Convert Decimal to long.
     * @param provider TextEncoding.
     * @return long.
     */
    @Override
    public long toInt64Value(TextEncoding provider) {
        return NumericUtil.int64ValueFromDecimal(this);
    }

    /**
     * Convert Decimal to long.
     * @param provider TextEncoding.
     * @return long.
     */
    @Override
    public long toUInt64Value(TextEncoding provider) {
        return NumericUtil.uint64FromDecimal(this);
    }

    /**
     * Returns Decimal string representation in accord to rules set by TextEncoding.
     * @return Formatted Decimal value.
     */
    @Override
    public String toFormattedString(String format, TextEncoding provider) {
        return NumberFormatter.formatDecimal(format, this, provider);
    }

    /**
     * Returns string representation of Decimal object.
     * @return Converted to string Decimal object.
     */
    @Override
    public String toString() {
        return toFormattedString("G", (TextEncoding)null);
    }


    /**
     * Returns string representation of Decimal object.
     * @param provider The IFormatProvider for number formatting settings.
     * @return Converted to string Decimal object.
     */
    @Override
    public String toStringWithProvider(TextEncoding provider) {
        return toFormattedString("G", provider);
    }


    /**
     * Copy local to target parameter value.
     * @param {Decimal} target The object Decimal copies to.
     */
    public void copyTo(Decimal target) {
        // Shares the BigDecimal reference; since BigDecimal is immutable, later reassigning either
        // field leaves the other unchanged.
        target.value = this.value;
    }

    /**
     * Return copy of current instance.
     * @return {Decimal}.
     */
    public Decimal copyValue() {
        Decimal value = new Decimal();
        this.copyTo(value);
        return value;
    }

    /**
     * Return clone of current instance.
     * @return {Object}.
     */
    @Override
    public Object clone() {
        return copyValue();
    }

    /**
     * Scale rules: with more than 29 digits and scale of at least digits - 29, the value is
     * rounded half-up to 29 significant digits; otherwise a scale above 28 is rounded to 28. When
     * every digit is fractional (digit count equals scale, e.g. 0.5), the scale is forced to 28,
     * giving 0.5000000000000000000000000000; comparisons ignore this. A null input yields zero,
     * and the constructor throws OverflowException past MaxValue.
     */
    public static Decimal fromBigDecimal(BigDecimal vale) {
        if (vale == null) {
            return new Decimal();
        }

        BigDecimal bd;
        int precision = 28;
        int digitCount = countDigits(vale);

        if (digitCount > 0 && digitCount != vale.scale()) {
            if (digitCount > 29 && vale.scale() >= digitCount - 29) {
                precision = 29;
                bd = vale.setScale(precision - (digitCount - vale.scale()), BigDecimal.ROUND_HALF_UP);
            } else if (vale.scale() > 28) {
                bd = vale.setScale(precision, BigDecimal.ROUND_HALF_UP);
            } else {
                bd = vale;
            }
        } else {
            bd = vale.setScale(precision, BigDecimal.ROUND_HALF_UP);
        }

        return new Decimal(bd);
    }

    @Override
    public Object Clone()  {
        return copyValue();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((Decimal) target);
    }

    @Override
    public int compareTo(Object paramObject) {
        // A non-Decimal argument throws ClassCastException.
        return this.compareValue((Decimal) paramObject);
    }

}
