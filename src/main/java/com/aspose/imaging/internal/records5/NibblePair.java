package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Byte split into high and low 4-bit halves, kept alongside the packed value.
 */
public final class NibblePair
        extends Token
{
    private int packed;
    private int high;
    private int low;

    public NibblePair()
    {
        super();
    }

    /**
     * @return Returns the value of the packed field.
     */
    public final int getPacked()
    {
        return this.packed;
    }

    /**
     * Sets the value of the {@link #getPacked()} field.
     *
     * @param value The value to assign to the packed field.
     */
    public final void setPacked(int value)
    {
        this.packed = value;
        // Example: packed 0xA5 gives high 10 and low 5.
        this.high = (value >> 4) & 15;
        this.low = value & 15;
    }

    /**
     * @return Returns a reference to the value of the low field.
     */
    public final int getLow()
    {
        return this.low;
    }

    /**
     * Sets the value of the {@link #getLow()} field.
     *
     * @param value The value to assign to the low field.
     */
    public final void setLow(int value)
    {
        this.low = value;
        // Keeps the high nibble of packed (mask 240) before the low part is merged in. The high
        // field is not recomputed.
        this.packed &= 240;
        this.packed |= ValueConverter.toInt((byte)value, 6);
    }

    /**
     * @return Returns a reference to the value of the high field.
     */
    public final int getHigh()
    {
        return this.high;
    }

    /**
     * Sets the value of the {@link #getHigh()} field.
     *
     * @param value The value to assign to the high field.
     */
    public final void setHigh(int value)
    {
        this.high = value;
        // Keeps the low nibble of packed before the shifted high part is merged in. The low field
        // is not recomputed.
        this.packed &= 15;
        this.packed |= ValueConverter.toInt((byte)(value << 4), 6);
    }
}
