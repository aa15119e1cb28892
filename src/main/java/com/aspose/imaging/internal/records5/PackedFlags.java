package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Int of packed fields: bit 0 is enabled, bits 2 to 7 are level, and bits 8 to 15 hold a nibble
 * pair.
 */
public class PackedFlags
        extends Token
{
    private int bits;

    public PackedFlags()
    {
        super();
    }

    /**
     * @return Returns the value of the bits field.
     */
    public final int getBits()
    {
        return this.bits;
    }

    /**
     * Sets the value of the {@link #getBits()} field.
     *
     * @param value The value to assign to the bits field.
     */
    public final void setBits(int value)
    {
        this.bits = value;
    }

    /**
     * @return Returns a reference to the value of the enabled field.
     */
    public final boolean isEnabled()
    {
        return (bits & 1) == 1;
    }

    /**
     * Sets the value of the {@link #isEnabled()} field.
     *
     * @param value The value to assign to the enabled field.
     */
    public final void setEnabled(boolean value)
    {
        if (value)
        {
            this.bits |= 1;
        }
        else
        {
            // The mask 65534 clears bit 0 and also every bit from 16 up.
            this.setBits(this.getBits() & 65534);
        }
    }

    /**
     * @return Returns a reference to the value of the level field.
     */
    public final byte getLevel()
    {
        int mask = 252;
        // Six bits, so the level is always 0 to 63. Example: bits 0x0D gives level 3.
        return (byte)((bits & mask) >> 2);
    }

    /**
     * Sets the value of the {@link #getLevel()} field.
     *
     * @param value The value to assign to the level field.
     */
    public final void setLevel(byte value)
    {
        int mask = 252;
        int test = ValueConverter.toInt(value, 6) << 2;
        this.bits &= ~mask;
        // Bits of value above the sixth are dropped by the mask, and other fields keep their bits.
        this.bits |= (test & mask);
    }

    /**
     * @return Returns a reference to the value of the nibbles field.
     */
    public final NibblePair getNibbles()
    {
        int mask = 255;
        // The byte at bits 8 to 15.
        int temp = (bits >> 8) & mask;
        NibblePair nibbles = new NibblePair();


        // The upper 4 bits of that byte go to high, and the lower 4 bits go to low.
        int high = (temp >> 4) & 15;
        int low = temp & 15;

        nibbles.setLow(low);
        // Low is set first, then high, each merging into the pair's packed byte.
        nibbles.setHigh(high);

        return nibbles;
    }

    /**
     * Sets the value of the {@link #getNibbles()} field.
     *
     * @param value The value to assign to the nibbles field.
     */
    public final void setNibbles(NibblePair value)
    {
        int mask = ~65280;

        // High goes to bits 12 to 15 and low to bits 8 to 11. Neither value is masked to 4 bits.
        int temp = ((value.getHigh() << 4) | value.getLow()) << 8;
        // The mask clears bits 8 to 15 before the OR.
        this.bits &= mask;
        this.bits |= temp;
    }
}
