/*
 * Stores the horizontal and vertical resolutions, each as a numerator, a denominator and a base-10
 * exponent, and converts each set of three into a dots-per-inch figure.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.math.RoundingUtils;

public class PhysicalResolution extends Object
{
    private int numerator;
    private int denominator;
    private byte exponent;
    private int numeratorY;
    private int denominatorY;
    private byte exponentY;
    
    public int getNumerator()
    {
        return numerator;
    }

    public void setNumerator(int value)
    {
        numerator = value;
    }

    public int getDenominator()
    {
        return denominator;
    }

    public void setDenominator(int value)
    {
        denominator = value;
    }

    public byte getExponent()
    {
        return exponent;
    }

    public void setExponent(byte value)
    {
        exponent = value;
    }

    public int getNumeratorY()
    {
        return numeratorY;
    }

    public void setNumeratorY(int value)
    {
        numeratorY = value;
    }

    public int getDenominatorY()
    {
        return denominatorY;
    }

    public void setDenominatorY(int value)
    {
        denominatorY = value;
    }

    public byte getExponentY()
    {
        return exponentY;
    }

    public void setExponentY(byte value)
    {
        exponentY = value;
    }

    // Converts the resolution from pixels per metre to dots per inch.
    public long getHorizontalDpi()
    {
        // Computes numerator / denominator * 10^exponent, divides by 39.3701 inches per metre,
        // rounds, and keeps the low 32 bits. For example, 2835 / 1 * 10^0 / 39.3701 = 72.008,
        // which rounds to 72. The & 0xff reads the exponent byte as unsigned, giving a range of 0
        // to 255.
        return (long)(RoundingUtils.round((double)numerator / denominator * Math.pow(10, exponent & 0xff) / 39.3701)) & 0xffffffffL;
    }

    public long getVerticalDpi()
    {
		// Applies the same formula to the Y fields, so the two axes can report different values.
		return RoundingUtils.round((double) numeratorY / denominatorY * Math.pow(10, exponentY & 0xff) / 39.3701) & 0xffffffffL;
    }
}
