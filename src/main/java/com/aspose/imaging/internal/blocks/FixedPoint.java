package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * 16.16 fixed-point number split into an integer part and a fraction counted in 1/65536 units.
 */
public class FixedPoint {
    private int integerPart;
    private int fractionPart;

    public FixedPoint(int value, int factor) {
        integerPart = value;
        fractionPart = factor;
    }

    public FixedPoint(long value) {
        // The high 16 bits become the integer part and the low 16 bits the fraction; for example
        // 0x00018000 gives 1 and 32768, which is 1.5.
        integerPart = (int) (value >> 16);
        fractionPart = (int) (value & 0x0000FFFFL);
    }

    public FixedPoint(double value) {
        // The range is limited to [0, 65536) so the integer part fits in an unsigned 16-bit field.
        if (value >= 65536) {
            throw new OverflowException();
        }
        if (value < 0) {
            throw new OverflowException();
        }

        integerPart = ValueConverter.toInt32(value);
        // The fraction is rounded to the nearest 1/65536; for example 2.25 gives integer part 2
        // and fraction 16384.
        fractionPart = ValueConverter.toInt32((value - integerPart) * 65536.0 + 0.5);
    }

    /**
     * Gets the integer part.
     */
    public int getIntegerPart() {
        return integerPart;
    }

    /**
     * Sets the integer part.
     */
    public void setIntegerPart(int value) {
        integerPart = value;
    }

    /**
     * Gets the fraction part.
     */
    public int getFractionPart() {
        return fractionPart;
    }

    /**
     * Sets the fraction part.
     */
    public void setFractionPart(int value) {
        fractionPart = value;
    }

    /**
     * Converts the fixed point value to double.
     *
     * @return The value as double.
     */
    public double toDouble() {
        return (double) integerPart + fractionPart / 65536.0;
    }
}
