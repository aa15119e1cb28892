package com.aspose.imaging.fileformats.wmf.objects;

import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.file.BinaryStreamWriter;

/**
 * Information about the colors in the device.
 */
public abstract class WmfBitmapBaseHeader extends MetaObject
{
    /**
     * 32-bit unsigned integer that specifies the number of bytes required by the structure
     */
    private int headerSize;
    /**
     * This MUST be set to 0x0001.
     */
    private short planes;
    /**
     * 16-bit. Specifies that each pixel has a 1, 4, 8, or 24-bit color value.
     */
    private short bitCount;

    /**
     * Gets the 32-bit unsigned integer that specifies the number of bytes required by the structure
     * 
     * @return 32-bit unsigned integer
     */
    public int getHeaderSize()
    {
        return headerSize;
    }
    
    /**
     * Sets the 32-bit unsigned integer that specifies the number of bytes required by the structure
     * 
     * @param value 32-bit unsigned integer
     */
    public void setHeaderSize(int value)
    {
        // Stored as a signed int and written back bit for bit, so values above Integer.MAX_VALUE
        // read back negative here.
        headerSize = value;
    }

    /**
     * Gets planes
     * 
     * @return planes
     */
    public short getPlanes()
    {
        return planes;
    }
    
    /**
     * Sets planes
     * 
     * @param value Must be 0x0001
     */
    public void setPlanes(short value)
    {
        // Only 1 is accepted; any other value throws before the field changes, so a failed call
        // leaves the old value in place.
        if (value != 1)
        {
            throw new ArgumentOutOfRangeException("value", "This value MUST be 0x0001");
        }
        // A freshly built header keeps planes at 0 until this setter runs, and write emits that 0
        // unchecked.
        planes = value;
    }

    /**
     * Gets the 16-bit. Specifies that each pixel has a 1, 4, 8, or 24-bit color value.
     * 
     * @return 16-bit value
     */
    public short getBitCount()
    {
        return bitCount;
    }

    /**
     * Sets the 16-bit. Specifies that each pixel has a 1, 4, 8, or 24-bit color value.
     * 
     * @param value 16-bit value
     */
    public void setBitCount(short value)
    {
        // Not checked against the 1, 4, 8 or 24 listed above; any short is stored and written.
        bitCount = value;
    }

    /**
     * Writes the header to the specified writer.
     * 
     * @param writer The binary writer.
     */
    public abstract void write(BinaryStreamWriter writer);
}
