/*
 * Models a signed rational number as two int fields, converting to double and printing the
 * two-decimal value beside the raw fraction. Equality and hashing use the unreduced fields, so 1/2
 * and 2/4 differ.
 */
package com.aspose.slides.internal.tiff;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Represents a signed rational number.
 */
public class SignedRational
{
    private int denominator;
    private int numerator;

    public SignedRational()
    {
    }

    /**
     * Initializes a new instance of the {@link SignedRational} class.
     * 
     * @param num
     *            The numerator.
     * @param denum
     *            The denominator.
     */
    public SignedRational(int num, int denum)
    {
        numerator = num;
        denominator = denum;
    }

    public final int getDenominator()
    {
        return denominator;
    }

    public final int getNumerator()
    {
        return numerator;
    }

    public final double doubleValue()
    {
        // Both operands are widened to double, so signs are kept (-1/4 gives -0.25) and a zero
        // denominator yields infinity or NaN rather than an exception.
        return (double)numerator / (double)denominator;
    }

    @Override
    public String toString()
    {
        return StringUtil.concat(DoubleHelper.format(doubleValue(), "F2"), " (", IntegerHelper.toString(numerator), "/", IntegerHelper.toString(denominator), ')');
    }

    /**
     * Equal when both are null, or when both are non-null with the same numerator and denominator;
     * one null side gives false.
     */
    public static boolean areEqual(SignedRational left, SignedRational right)
    {
        return !ObjectHelper.referenceEquals(left, null) && !ObjectHelper.referenceEquals(right, null)
            ? left.numerator == right.numerator && left.denominator == right.denominator
            : ObjectHelper.referenceEquals(left, null) && ObjectHelper.referenceEquals(right, null);
    }

    @Override
    public boolean equals(Object obj)
    {
        return areEqual(this, TypeChecks.tryCast(obj, SignedRational.class));
    }

    @Override
    public int hashCode()
    {
        return numerator ^ denominator;
    }
}
