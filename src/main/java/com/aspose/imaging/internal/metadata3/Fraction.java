/*
 * Holds a numerator and denominator that are parsed from, or written to, a four-byte block with
 * two bytes for each part. The byte constructor reads the numerator at offset 0 and the
 * denominator at offset 2, and toBytes passes both parts to ByteEncoder. The getters, setters and
 * getValue synchronize on a private lock, and equality, hashing and copying all work on the same
 * two fields.
 */
package com.aspose.imaging.internal.metadata3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.IntUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.encoding.ByteEncoder;

public class Fraction implements DeepCloneable
{
    public static final int FractionLength = 4;
    public static final Fraction Zero = new Fraction();
    public static final Fraction One = new Fraction(1, 1);

    private static final int NumeratorOffset = 0;
    /**
     * This is half of FractionLength, so the denominator starts at byte 2 and each part spans two
     * bytes.
     */
    private static final int DenominatorOffset = NumeratorOffset + (FractionLength >> 1);
    private static final int FractionBits = (FractionLength >> 1) << 3;

    /**
     * Guards the two fields in the getters, setters and getValue; matches, hashCode, copy and
     * toBytes read the fields directly.
     */
    private final Object FractionLock = new Object();

    private int denominator;
    private int numerator;

    /**
     * Both parts start at 0, so getValue on this instance returns 1 through the equal-parts branch
     * rather than dividing.
     */
    public Fraction()
    {
        this(0, 0);
    }

    /**
     * The denominator is left at 0, so new Fraction(5) gives 5/0 and getValue returns float
     * positive infinity.
     */
    public Fraction(int numerator)
    {
        this(numerator, 0);
    }

    public Fraction(int numerator, int denominator)
    {
        setNumerator(numerator);
        setDenominator(denominator);
    }

    /**
     * Requires exactly FractionLength bytes; a null array or any other length is rejected before
     * any field is set.
     */
    public Fraction(byte[] fractionBytes)
    {
        if (fractionBytes == null)
        {
            throw new ArgumentNullException("fractionBytes");
        }

        if (fractionBytes.length != FractionLength)
        {
            throw new ArgumentOutOfRangeException(StringExtensions.concat(new String[] {"fractionBytes Length must be equal ", IntFormatter.format(FractionLength), "!"}));
        }

        setNumerator(ByteConverter.readUInt16(fractionBytes, NumeratorOffset));
        setDenominator(ByteConverter.readUInt16(fractionBytes, DenominatorOffset));
    }

    public final float getValue()
    {
        synchronized (FractionLock)
        {
            // Equal parts short-circuit to 1, which also covers 0/0, so the default Zero instance
            // reports 1 instead of NaN.
            if (numerator == denominator)
            {
                return 1;
            }

            // Only the low 16 bits of each part count, read as unsigned: 3/4 gives 0.75, and a
            // numerator of 0x10003 also counts as 3.
            return (float) (numerator & 0xFFFF) / (denominator & 0xFFFF);
        }
    }

    public final int getDenominator()
    {
        synchronized (FractionLock)
        {
            return this.denominator;
        }
    }

    public final void setDenominator(int value)
    {
        synchronized (FractionLock)
        {
            this.denominator = value;
        }
    }

    public final int getNumerator()
    {
        synchronized (FractionLock)
        {
            return this.numerator;
        }
    }

    public final void setNumerator(int value)
    {
        synchronized (FractionLock)
        {
            this.numerator = value;
        }
    }

    /**
     * Two nulls compare equal and exactly one null compares unequal; otherwise both parts must
     * match.
     */
    public static boolean isEqual(Fraction a, Fraction b)
    {
        if (ObjectUtils.areEqual(a, null))
        {
            return ObjectUtils.areEqual(b, null);
        }

        if (ObjectUtils.areEqual(b, null))
        {
            return ObjectUtils.areEqual(a, null);
        }

        return a.matches(b);
    }

    public static boolean isNotEqual(Fraction a, Fraction b)
    {
        return !isEqual(a, b);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof Fraction))
        {
            return false;
        }

        Fraction item = (Fraction) obj;
        return matches(item);
    }

    public final boolean matches(Fraction obj)
    {
        // Compares the raw int parts, not the ratio getValue computes, so 2/4 and 1/2 do not
        // match.
        return (numerator == obj.numerator) && (denominator == obj.denominator);
    }

    @Override
    public int hashCode()
    {
        // Seed 17 and multiplier 23 fold in the same two fields that matches compares, so matching
        // fractions hash alike.
        int hash = 17;
        hash = ((23 * hash) + (IntUtils.hash(numerator)));
        hash = ((23 * hash) + (IntUtils.hash(denominator)));
        return hash;
    }

    /**
     * Builds a new instance from the current int parts, so later setter calls on either object
     * leave the other unchanged.
     */
    public final Fraction copy()
    {
        return new Fraction(numerator, denominator);
    }

    public final byte[] toBytes()
    {
        return ByteEncoder.encode(numerator, denominator);
    }

    @Override
    public Object deepClone()
    {
        return copy();
    }
}
