package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.LongFormatter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Holds a numerator and denominator in longs, but conversions use only their low 32 bits read as
 * unsigned.
 */
public class LongRational {
    /// <summary>
    /// Default tolerance for approximating value.
    /// </summary>
    public static final double defaultTolerance = 0.000001;

    /// <summary>
    /// Denominator part of the number.
    /// </summary>
    private long denominator;
    /// <summary>
    /// Numerator part of the number.
    /// </summary>
    private long numerator;

    /// <summary>
    /// Initializes a new instance of the class.
    /// </summary>
    public LongRational()
    {
    }

    /// <summary>
    /// Initializes a new instance of the class.
    /// </summary>
    /// <param name="numerator">The numerator.</param>
    public LongRational(long numerator)
    {
        this.numerator = numerator;
        this.denominator = 1L;
    }

    /// <summary>
    /// Initializes a new instance of the class.
    /// </summary>
    /// <param name="numerator">The numerator.</param>
    /// <param name="denominator">The denominator.</param>
    public LongRational(long numerator, long denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /// <summary>
    /// Gets denominator part of the number.
    /// </summary>
    public long getDenominator()
    {
        return denominator;
    }

    /// <summary>
    /// Gets numerator part of the number.
    /// </summary>
    public long getNumerator()
    {
        return numerator;
    }

    /**
     * Converts to single.
     */
    public float toFloat()
    {
        // Masking treats each part as an unsigned 32-bit value; for example, a numerator of -1
        // reads as 4294967295. A denominator of zero gives Infinity or NaN, with no exception.
        return (float)(numerator & 0xFFFFFFFFL) / (float)(denominator & 0xFFFFFFFFL);
    }

    /// <summary>
    /// Converts to double.
    /// </summary>
    public double toDouble()
    {
        // The denominator is cast to float, so denominators above 2^24 lose precision even though
        // the result is a double.
        return (double)(numerator & 0xFFFFFFFFL) / (float)(denominator & 0xFFFFFFFFL);
    }

    /// <summary>
    /// Converts value to fraction with specified tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <param name="tolerance">The tolerance.</param>
    /// <returns>Double precision floating point number expressed as fraction.</returns>
    public static LongRational approximate(double value, double tolerance)
    {
        // The parts are read as unsigned, so a negative value can never be reached and the search
        // below would not end.
        if (value < 0)
        {
            throw new IllegalArgumentException("value");
        }

        long numerator = 1;
        long denominator = 1;
        double currentVal = (double)(numerator & 0xFFFFFFFFL) / (float)(denominator & 0xFFFFFFFFL);

        // The search moves upward from 1/1: the numerator grows while the value is too small, and
        // when it overshoots the denominator grows and the numerator is recomputed. For example,
        // 0.5 goes from 1/1 to 1/2, and 0 ends at 0/2. A very small tolerance can run for a long
        // time.
        while (MathUtils.abs(currentVal - value) > tolerance)
        {
            if (currentVal < value)
            {
                numerator += 1L;
            }
            else
            {
                denominator += 1L;
                // Rounding value times denominator gives the closest numerator for this
                // denominator; for 0.75 with denominator 4 it gives 3.
                numerator = ValueConverter.castToLong(MathUtils.round(value * (denominator & 0xFFFFFFFFL)), 14);
            }

            currentVal = (double)(numerator & 0xFFFFFFFFL) / (denominator & 0xFFFFFFFFL);
        }

        return new LongRational(numerator, denominator);
    }

    /// <summary>
    /// Converts value to fraction with default tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <returns>Double precision floating point number expressed as fraction.</returns>
    public static LongRational approximate(double value)
    {
        return approximate(value, defaultTolerance);
    }

    /// <summary>
    /// Converts value to fraction with specified tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <param name="tolerance">The tolerance.</param>
    /// <returns>Single precision floating point number expressed as fraction.</returns>
    public static LongRational approximate(float value, double tolerance)
    {
        if (value < 0)
        {
            throw new IllegalArgumentException("value");
        }

        long numerator = 1;
        long denominator = 1;

        double currentVal = (double)(numerator & 0xFFFFFFFFL) / (float)(denominator & 0xFFFFFFFFL);

        while (MathUtils.abs(currentVal - value) > tolerance)
        {

            if (currentVal < value)
            {
                numerator += 1L;
            }
            else
            {
                denominator += 1L;
                numerator = ValueConverter.castToLong(MathUtils.round(value * (denominator & 0xFFFFFFFFL)), 14);
            }
            currentVal = (double)(numerator & 0xFFFFFFFFL) / (denominator & 0xFFFFFFFFL);
        }

        return new LongRational(numerator, denominator);
    }


    /// <summary>
    /// Converts value to fraction with default tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <returns>Single precision floating point number expressed as fraction.</returns>
    public static LongRational approximate(float value)
    {
        return approximate(value, defaultTolerance);
    }

    /**
     * Provides string implementation of this LongRational before float approximation.
     *
     * @return A string that contains the view of LongRational as fraction.
     * */
    @Override
    public String toString()
    {
        double longRatDec = toDouble();
        return StringUtils2.concat((Object)DoubleParser.format(longRatDec, "F2"), (Object)" (", (Object)LongFormatter.format(numerator), (Object)"/", (Object)LongFormatter.format(denominator), (Object)')');
    }

    /**
     * Returns a value indicating whether value1 object is equal to value2 object. The numerators and the
     * denominators are compared by their low 32 bits; two null references are equal.
     *
     * @param value1 The first object to compare.
     * @param value2 The second object to compare.
     * @return 'true' if value1 object is equal to value2 object; otherwise, false.
     */
     public static boolean isEqual(LongRational value1, LongRational value2) {
        boolean result = false;
        if (!ObjectUtils.referenceEquals(value1, null) && !ObjectUtils.referenceEquals(value2, null)){
            // The parts are compared through a cast with code 10, which the equals contract here
            // describes as comparing their low 32 bits.
            result = ValueConverter.castToLong(Long.valueOf(value1.numerator), 10) == ValueConverter.castToLong(Long.valueOf(value2.numerator), 10)
                    && ValueConverter.castToLong(Long.valueOf(value1.denominator), 10) == ValueConverter.castToLong(Long.valueOf(value2.denominator), 10);
        }
        else if (ObjectUtils.referenceEquals(value1, null) && ObjectUtils.referenceEquals(value2, null)){
            // Two null references count as equal; one null and one non-null do not.
            result = true;
        }
        return result;
    }

    /**
     * Returns a value indicating whether value1 object is not equal to value2 object.
     *
     * @param value1 The first object to compare.
     * @param value2 The second object to compare.
     * @return 'true' if value1 object is not equal to value2 object; otherwise, false.
     */
    public static boolean notEqual(LongRational value1, LongRational value2) {
        return !(isEqual(value1, value2));
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     *
     * @param obj An object to compare with this object.
     * @return  true if the current object is equal to the other parameter; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        // A non-LongRational argument becomes null through the cast, and null never equals this
        // instance.
        return isEqual(this, ValueConverter.safeCast(obj, LongRational.class));
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash
     * table.
     */
    @Override
    public int hashCode() {
        // The hash uses the same cast parts as isEqual, so equal values give equal hashes.
        return ValueConverter.castToInt(((Long) ((ValueConverter.castToLong((Long) this.numerator, 10) ^ ValueConverter.castToLong((Long) this.denominator, 10)))), 10);
    }
}
