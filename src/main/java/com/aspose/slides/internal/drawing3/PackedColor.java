package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.IntHelper;
import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.ObjectHelper;

/** 
 A TColor value that defines a red, green, blue color, or an HSI color value.
*/
public class PackedColor
{
    private long backing_value;

    /**
     * Bits 0 to 15 of the packed value.
     */
    private int lowWord;

    /**
     * Bits 16 to 23, held as a signed byte, so 0x80 and above read back as negative.
     */
    private byte byte2;

    /**
     * Bits 24 to 31, also signed.
     */
    private byte byte3;

    /** 
     Initializes a new instance of the {@link PackedColor} class.
     
     @param value
     Represents a color in packed form.
    */
    public PackedColor(long value)
    {
        // Sets up the derived parts through the same path the setter uses, so they always agree
        // with the stored value.
        setValue(value);
    }

    /** 
     Represents a color in packed form.
    
     Represents a color in packed form.
    */
    public final long getValue()
    {
        return backing_value;
    }

    public final void setValue(long value)
    {
        backing_value = value;

        // split the packed value into its low word and the two upper bytes
        lowWord = (int)(backing_value & 0xFFFF);
        // For example, 0x12345678 gives a low word of 0x5678, byte2 of 0x34 and byte3 of 0x12; any
        // bits above 31 are kept only in backing_value.
        byte2 = (byte)(((long)backing_value & 0xFF0000L) >> 16);
        byte3 = (byte)(((long)backing_value & 0xFF000000L) >> 24);
    }

    protected final boolean fieldsEqual(PackedColor other)
    {
        // The parts are derived from backing_value, so comparing them as well never changes the
        // result.
        return this.backing_value == other.backing_value && this.lowWord == other.lowWord && this.byte2 == other.byte2 && this.byte3 == other.byte3;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
        {
            return false;
        }

        return fieldsEqual((PackedColor) obj);
    }

    @Override
    public int hashCode()
    {
        // The cast keeps the low 32 bits of the packed value before mixing in the parts.
        return ((((int)this.backing_value * 397 ^ IntHelper.hashCodeOf(this.lowWord)) * 397 ^ Numbers.hashCodeOf(this.byte2)) * 397 ^ Numbers.hashCodeOf(this.byte3));
    }
}
