package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * A fraction held in two signed 32-bit ints, with no normalisation, so 1/2 and 2/4 are not equal.
 */
public class IntRational {
    /// <summary>
    /// Default tolerance for approximating value.
    /// </summary>
    public static final double defaultTolerance = 0.000001;

    /// <summary>
    /// Denominator part of the number.
    /// </summary>
    private int denominator;
    /// <summary>
    /// Numerator part of the number.
    /// </summary>
    private int numerator;

    /// <summary>
    /// Initializes a new instance of the  class 
    /// </summary>
    public IntRational()
    {
    }

    /// <summary>
    /// Initializes a new instance of the  class
    /// </summary>
    /// <param name="numerator">The numerator.</param>
    public IntRational(int numerator)
    {
        this.numerator = numerator;
        this.denominator = 1;
    }

    /// <summary>
    /// Initializes a new instance of the  class
    /// </summary>
    /// <param name="numerator">The numerator.</param>
    /// <param name="denominator">The denominator.</param>
    public IntRational(int numerator, int denominator)
    {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /// <summary>
    /// Gets denominator part of the number.
    /// </summary>
    public int getDenominator()
    {
        return denominator;
    }

    /// <summary>
    /// Gets numerator part of the number.
    /// </summary>
    public int getNumerator()
    {
        return numerator;
    }

    /**
     * Converts to single.
     */
    public float toFloat()
    {
        // A denominator of zero gives Infinity or NaN, with no exception.
        return (float)numerator / (float)denominator;
    }

    /**
     * Converts to double.
     */
    public double toDouble()
    {
        return (double)numerator / (double)denominator;
    }

    /// <summary>
    /// Converts value to fraction with specified tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <param name="tolerance">The tolerance.</param>
    /// <returns>Double precision floating point number expressed as fraction.</returns>
    public static IntRational approximate(double value, double tolerance)
    {
        int numerator = 1;
        int denominator = 1;
        double currentVal = (double)numerator / (double)denominator;

        // Same upward search as in LongRational: it starts at 1/1 and, when it overshoots, raises
        // the denominator and rounds value times denominator to get the numerator. For example,
        // 0.25 goes through 1/2 and 1/3 to 1/4.
        while (MathUtils.abs(currentVal - value) > tolerance)
        {
            if (currentVal < value)
            {
                numerator += 1;
            }
            else
            {
                denominator += 1;
                // The rounded product is cast to int, so a large value or denominator can go past
                // the int range.
                numerator = ValueConverter.castToInt(MathUtils.round(value * denominator), 14);
            }

            currentVal = (double)numerator / (double)denominator;
        }

        return new IntRational(numerator, denominator);
    }

    /// <summary>
    /// Converts value to fraction with default tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <returns>Double precision floating point number expressed as fraction.</returns>
    public static IntRational approximate(double value)
    {
        return approximate(value, defaultTolerance);
    }

    /// <summary>
    /// Converts value to fraction with specified tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <param name="tolerance">The tolerance.</param>
    /// <returns>Single precision floating point number expressed as fraction.</returns>
    public static IntRational approximate(float value, double tolerance)
    {
        int numerator = 1;
        int denominator = 1;

        double currentVal = (double) numerator / (double)denominator;

        while (MathUtils.abs(currentVal - value) > tolerance)
        {

            if (currentVal < value)
            {
                numerator += 1;
            }
            else
            {
                denominator += 1;
                numerator = ValueConverter.castToInt(MathUtils.round(value * denominator), 14);
            }

            currentVal = (double) numerator / (double)denominator;
        }

        return new IntRational(numerator, denominator);
    }

    /// <summary>
    /// Converts value to fraction with default tolerance.
    /// </summary>
    /// <param name="value">The value to convert into fraction.</param>
    /// <returns>Single precision floating point number expressed as fraction.</returns>
    public static IntRational approximate(float value)
    {
        return approximate(value, defaultTolerance);
    }

    /**
     * Provides string implementation of this IntRational before float approximation.
     *
     * @return A string that contains the view of IntRational as fraction.
     */
    @Override
    public String toString()
    {
        double intRatDec = toDouble();
        return StringUtils2.concat((Object)DoubleParser.format(intRatDec, "F2"), (Object)" (", (Object)IntFormatter.format(numerator), (Object)"/", (Object)IntFormatter.format(denominator), (Object)')');
    }

    /**
     * Returns a value indicating whether value1 object is equal to value2 object.
     *
     * @param value1 The first object to compare.
     * @param value2 The second object to compare.
     * @return 'true' if value1 object is equal to value2 object; otherwise, false.
     */
    public static boolean isEqual(IntRational value1, IntRational value2)
    {
        boolean result = false;
        // Comparison is by parts with no reduction, and two nulls are equal.
        if (!ObjectUtils.referenceEquals((Object) value1, (Object) null) && !ObjectUtils.referenceEquals((Object) value2, (Object) null))
            result = value1.numerator == value2.numerator && value1.denominator == value2.denominator;
        else if (ObjectUtils.referenceEquals((Object) value1, (Object) null) && ObjectUtils.referenceEquals((Object) value2, (Object) null))
            result = true;
        return result;
    }

    /**
     * Returns a value indicating whether value1 object is not equal to value2 object.
     *
     * @param value1 The first object to compare.
     * @param value2 The second object to compare.
     * @return 'true' if value1 object is not equal to value2 object; otherwise, false.
     */
    public static boolean notEqual(IntRational value1, IntRational value2)
    {
        return !isEqual(value1, value2);
    }

    /**
     * Indicates whether the current object is equal to another object of the same type.
     *
     * @param obj An object to compare with this object.
     * @return  true if the current object is equal to the other parameter; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        return isEqual(this, ValueConverter.safeCast(obj, IntRational.class));
    }

    @Override
    public int hashCode() {
        // Equal values have equal parts, so they always get equal hashes; a value and its swapped
        // fraction, such as 2/3 and 3/2, collide.
        return this.numerator ^ this.denominator;
    }
}
