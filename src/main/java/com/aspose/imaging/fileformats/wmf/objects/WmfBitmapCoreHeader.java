package com.aspose.imaging.fileformats.wmf.objects;

import com.aspose.imaging.internal.file.BinaryStreamWriter;

/**
 * Information about the colors in the device.
 */
public class WmfBitmapCoreHeader extends WmfBitmapBaseHeader
{
    /**
     * 16-bit signed integer that specifies the width of the bitmap 
     */
    private short width;
    /**
     *     16-bit signed integer that specifies the height of the bitmap 
     */
    private short height;

    /**
     * Gets 16-bit signed integer that specifies the width of the bitmap
     * 
     * @return 16-bit signed integer 
     */
    public short getWidth()
    {
        return width;
    }
    
    /**
     * Sets 16-bit signed integer that specifies the width of the bitmap
     * 
     * @param value 16-bit signed integer 
     */
    public void setWidth(short value)
    {
        width = value;
    }

    /**
     * Gets 16-bit signed integer that specifies the height of the bitmap
     * 
     * @return 16-bit signed integer 
     */
    public short getHeight()
    {
        return height;
    }
    
    /**
     * Sets 16-bit signed integer that specifies the height of the bitmap
     * 
     * @param value 16-bit signed integer 
     */
    public void setHeight(short value)
    {
        height = value;
    }

    @Override
    public void write(BinaryStreamWriter writer)
    {
        // The 12-byte core layout in this order: size (4), width (2), height (2), planes (2), bit
        // count (2). The header size field is written as set and is not forced to 12.
        writer.writeInt(getHeaderSize());
        // Width and height are narrowed to 16 bits here, unlike the 32-bit fields of the info
        // header.
        writer.writeShort(width);
        writer.writeShort(height);
        writer.writeShort(getPlanes());
        writer.writeShort(getBitCount());
    }
}
