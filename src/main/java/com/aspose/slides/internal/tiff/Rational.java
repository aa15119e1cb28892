/*
 * Models an unsigned rational number as a long numerator and denominator. It converts to float or
 * double and prints the value with two decimals beside the raw fraction. Fractions are never
 * reduced, so 1/2 and 2/4 compare unequal.
 */
package com.aspose.slides.internal.tiff;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.LongUtil;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Rational
{
    private long denominator;
    private long numerator;

    public Rational()
    {
    }

    /**
     * Initializes a new instance of the {@link Rational} class.
     * 
     * @param value
     *            The value.
     */
    public Rational(long value)
    {
        numerator = value;
        denominator = 1;
    }

    public Rational(long num, long denum)
    {
        numerator = num;
        denominator = denum;
    }

    public final long getDenominator()
    {
        return denominator;
    }

    public final long getNumerator()
    {
        return numerator;
    }

    public final float floatValue()
    {
        // Each part is masked to its low 32 bits and read as unsigned, so a numerator of -1
        // becomes 4294967295. The division is floating-point, so a zero denominator gives infinity
        // or NaN instead of throwing.
        return (float)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);
    }

    public final double doubleValue()
    {
        return (double)(numerator & 0xffffffffL) / (denominator & 0xffffffffL);
    }

    @Override
    public String toString()
    {
        return StringUtil.concat(DoubleHelper.format(doubleValue(), "F2"), " (", LongUtil.toText(numerator), "/", LongUtil.toText(denominator), ')');
    }

    /**
     * Two nulls are equal and one null is unequal to anything. Two instances match only on
     * identical numerator and denominator.
     */
    public static boolean areEqual(Rational left, Rational right)
    {
        return !ObjectHelper.referenceEquals(left, null) && !ObjectHelper.referenceEquals(right, null)
            ? left.numerator == right.numerator && left.denominator == right.denominator
            : ObjectHelper.referenceEquals(left, null) && ObjectHelper.referenceEquals(right, null);
    }

    @Override
    public boolean equals(Object obj)
    {
        return areEqual(this, TypeChecks.tryCast(obj, Rational.class));
    }

    @Override
    public int hashCode()
    {
        return (int)(numerator ^ denominator);
    }
}
