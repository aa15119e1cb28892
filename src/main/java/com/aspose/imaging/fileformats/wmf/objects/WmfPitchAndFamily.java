package com.aspose.imaging.fileformats.wmf.objects;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Specifies a set of WmFPitchAndFamilyEnum values that defines font pitch and family values.
 */
public class WmfPitchAndFamily extends CloneableBase<WmfPitchAndFamily>
{
    /**
     * Bits 0x4 through 0x7 provide a hint to the font mapper as to the class\family of font being requested. If the
     * specified font is not available, the font mapper will use the font family when selecting a substitute font.
     */
    private byte family;
    /**
     * Bits 0x0 through 0x1 specify whether the font used MUST be fixed-pitch. A fixed-pitch font's characters are all
     * of the same width. The actual widths of characters in spaces can vary when justifying the text.
     */
    private byte pitch;
    /**
     * Generic byte data
     */
    private byte byteData;

    /**
     * Initializes a new instance of the <see cref="WmfPitchAndFamily"/> class.
     */
    public WmfPitchAndFamily()
    {
    }

    /**
     * Initializes a new instance of the <see cref="WmfPitchAndFamily"/> class.
     * 
     * @param byteData 1 byte data
     */
    public WmfPitchAndFamily(byte byteData)
    {
        // Masking with 0xFF before the shift stops sign extension. For example, 0xA1 gives family
        // 0x0A and pitch 0x01. Bits 2 and 3 are kept only in byteData, not in family or pitch.
        this.family = (byte)(((int)byteData & 0xFF) >> 4);
        this.pitch = (byte)(((int)(byteData & 0xFF) & 0x03));
        this.byteData = byteData;
    }
    
    /**
     * Initializes a new instance of the <see cref="WmfPitchAndFamily"/> class.
     * 
     * @param pitch Font pitch
     * @param family Font family
     */
    public WmfPitchAndFamily(byte pitch, byte family)
    {
        this.pitch = pitch;
        this.family = family;
        // Neither argument is masked, so a pitch above 3 or a family above 15 spills into the
        // other's bits; byteData can then disagree with what setByteData would split out.
        this.byteData = (byte)(((int)family << 4) | pitch);
    }

    /**
     * Gets the family. Bits 0x4 through 0x7 provide a hint to the font mapper as to the class\family of font being
     * requested.
     * 
     * @return The family value.
     */
    public byte getFamily()
    {
        return this.family;
    }
    
    /**
     * Gets the pitch. Bits 0x0 through 0x1 specify whether the font used MUST be fixed-pitch.
     * 
     * @return The pitch value
     */
    public byte getPitch()
    {
        return this.pitch;
    }

    /**
     * Gets the byte data
     * 
     * @return The 1 byte data.
     */
    public byte getByteData()
    {
        return this.byteData;
    }

    /**
     * Sets the byte data
     * 
     * @param value The byte data.
     */
    public void setByteData(byte value)
    {
        // Same split as the byte constructor. byteData keeps the raw byte, including bits 2 and 3,
        // so toByte can differ from getByteData.
        this.family = (byte)((value & 0xFF) >> 4);
        this.pitch = (byte)(((int)(value & 0xFF) & 0x03));
        this.byteData = value;
    }

    /**
     * Converts to byte
     * 
     * @return The converted value to byte
     */
    public byte toByte()
    {
        // Rebuilt from family and pitch alone, so bits 2 and 3 of the original byte are lost. For
        // example, 0x25 becomes 0x21.
        return (byte)(((int)(this.family & 0xFF) << 4) |
                      ((int)(this.pitch & 0xFF)));
    }

    @Override
    public void CloneTo(WmfPitchAndFamily clone)
    {
        clone.family = this.family;
        clone.pitch = this.pitch;
        clone.byteData = this.byteData;
    }

    @Override
    public WmfPitchAndFamily Clone()
    {
        WmfPitchAndFamily clone = new WmfPitchAndFamily();
        CloneTo(clone);
        return clone;
    }

    @Override
    public int hashCode() 
    {
        // byteData, family and pitch are packed into separate byte lanes, so two objects that
        // differ in any one of these fields hash differently.
        return ((int)(byteData & 0xFF) << 16) |
                ((int)(family & 0xFF) << 8) |        
                 (int)(pitch & 0xFF);
    }
    
    private boolean isEqualTo(WmfPitchAndFamily other) 
    {
         // byteData is compared too, so two objects with the same family and pitch but different
         // bits 2 and 3 are not equal.
         return (other.family == family) && (other.pitch == pitch) && (other.byteData == byteData);
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if (ObjectUtils.referenceEquals (null, obj))
        {
            return false;
        }
        if (ObjectUtils.referenceEquals (this, obj))
        {
            return true;
        }
        if (!(obj instanceof WmfPitchAndFamily))
        {
            return false;
        }
    
        return isEqualTo((WmfPitchAndFamily)obj);
    }
    
    public static boolean isEquals(WmfPitchAndFamily value1, WmfPitchAndFamily value2)
    {
        return value1.equals(value2);
    }
}
