package com.aspose.imaging.fileformats.wmf.objects;

import com.aspose.imaging.internal.file.BinaryStreamWriter;

/**
 * Information about the colors in the device.
 */
public class WmfBitmapInfoHeader extends WmfBitmapBaseHeader
{
    /**
     * Size of the structure in bytes
     */
    public static final int STRUCTURE_SIZE = 40;

    /**
     * 32-bit signed integer that specifies the width of the bitmap, in pixels. This value is specified as a signed
     * value. However, operations using the Bitmap Information Header ignore any value set here such that the width is
     * always treated as unsigned. The bitmap's width is stated as an unsigned variable instead of a signed variable to
     * avoid divergent behavior of height and width. Consumer applications MUST ignore the sign of this value. Negative
     * SHOULD NOT be used.
     */
    private int width;
    /**
     * 32-bit signed integer that specifies the height of the bitmap, in pixels. The base address of a bottom-up DIB is
     * the leftmost pixel of the bottom row. In a bottom-up DIB, the y-axis is inverted (down is positive and up is
     * negative). Thus, at base address address, y MUST be 0 and y MUST increase towards the top of the bitmap.
     */
    private int height;
    /**
     * 32-bit. Specifies that the bitmap stores the pixels in bottom-up order, which means that the first byte in the
     * array contains the pixel in the lower-left corner and the last byte the pixel in the upper-right corner. This
     * method MUST be used to store uncompressed pixel data.
     */
    private int compression;
    /**
     * Size in bytes of the image. This MUST be 0 when Compression is 0x00000000. When Compression is 0x00000003 or
     * 0x00000006, this MUST be 12.
     */
    private int imageSize;
    /**
     * Signed integer (32 bits) that specifies the horizontal resolution of the target device for the bitmap save data,
     * in pixels per meter.
     */
    private int xPelsPerMeter;
    /**
     * Signed integer (32 bits) that specifies the vertical resolution of the target device for the bitmap save data, in
     * pixels per meter.
     */
    private int yPelsPerMeter;
    /**
     * Integer (32 bits) The Bitmap Color Table MUST contain ColorUsed number of color components. If ColorUsed is 0 and
     * bitPerPixel is less than 8 then the number of colors in the color table is 2<sup> bitPerPixel </sup>.
     */
    private int colorUsed;
    /**
     * 32-bit that specifies the number of palette indices that are required for displaying the bitmap. If this value is
     * zero, all indices are required.
     */
    private int colorImportant;

    /**
     * Gets 32-bit signed integer that specifies the width of the bitmap, in pixels.
     * 
     * @return 32-bit signed integer
     */
    public int getWidth()
    {
        return width;
    }
    
    /**
     * Sets 32-bit signed integer that specifies the width of the bitmap, in pixels.
     * 
     * @param value 32-bit signed integer
     */
    public void setWidth(int value)
    {
        // Any sign is accepted and stored; the field comment says readers ignore the sign.
        width = value;
    }

    /**
     * Gets 32-bit signed integer that specifies the height of the bitmap, in pixels.
     * 
     * @return 32-bit signed integer
     */
    public int getHeight()
    {
        return height;
    }
    
    /**
     * Sets 32-bit signed integer that specifies the height of the bitmap, in pixels.
     * 
     * @param value 32-bit signed integer
     */
    public void setHeight(int value)
    {
        height = value;
    }

    /**
     * Gets the 32-bit. Specifies that the bitmap stores the pixels in bottom-up order, which means that the first byte
     * in the array contains the pixel in the lower-left corner and the last byte the pixel in the upper-right corner.
     * 
     * @return 32-bit value
     */
    public int getCompression()
    {
        return compression;
    }
    
    /**
     * Sets the 32-bit. Specifies that the bitmap stores the pixels in bottom-up order, which means that the first byte
     * in the array contains the pixel in the lower-left corner and the last byte the pixel in the upper-right corner
     * 
     * @param value 32-bit value
     */
    public void setCompression(int value)
    {
        compression = value;
    }

    /**
     * Gets the size in bytes of the image
     * 
     * @return size in bytes of the image
     */
    public int getImageSize()
    {
        return imageSize;
    }
    
    /**
     * Sets the size in bytes of the image
     * 
     * @param value Size in bytes
     */
    public void setImageSize(int value)
    {
        imageSize = value;
    }

    /**
     * Gets signed integer (32 bits) that specifies the horizontal resolution of the target device for the bitmap save
     * data, in pixels per meter.
     * 
     * @return 32-bit signed integer
     */
    public int getXPelsPerMeter()
    {
        return xPelsPerMeter;
    }
    
    /**
     * Sets signed integer (32 bits) that specifies the horizontal resolution of the target device for the bitmap save
     * data, in pixels per meter.
     * 
     * @param value 32-bit signed integer
     */
    public void setXPelsPerMeter(int value)
    {
        xPelsPerMeter = value;
    }

    /**
     * Gets signed integer (32 bits) that specifies the vertical resolution of the target device for the bitmap save
     * data, in pixels per meter.
     * 
     * @return 32-bit signed integer
     */
    public int getYPelsPerMeter()
    {
        return yPelsPerMeter;
    }
    
    /**
     * Sets signed integer (32 bits) that specifies the vertical resolution of the target device for the bitmap save
     * data, in pixels per meter.
     * 
     * @param value 32-bit signed integer
     */
    public void setYPelsPerMeter(int value)
    {
        yPelsPerMeter = value;
    }

    /**
     * Gets the value of Bitmap Color Table MUST contain ColorUsed number of color components. If ColorUsed is 0 and
     * bitPerPixel is less than 8 then the number of colors in the color table is 2<sup> bitPerPixel </sup>.
     * 
     * @return value of ColorUsed
     */
    public int getColorUsed()
    {
        return colorUsed;
    }
    
    /**
     * Sets the value of Bitmap Color Table MUST contain ColorUsed number of color components. If ColorUsed is 0 and
     * bitPerPixel is less than 8 then the number of colors in the color table is 2<sup> bitPerPixel </sup>.
     * 
     * @param value value of ColorUsed
     */
    public void setColorUsed(int value)
    {
        colorUsed = value;
    }

    /**
     * Gets the 32-bit that specifies the number of palette indices that are required for displaying the bitmap.
     * 
     * @return 32-bit value
     */
    public int getColorImportant()
    {
        return colorImportant;
    }
    
    /**
     * Sets the 32-bit that specifies the number of palette indices that are required for displaying the bitmap.
     * 
     * @param value 32-bit value
     */
    public void setColorImportant(int value)
    {
        colorImportant = value;
    }

    @Override
    public void write(BinaryStreamWriter writer)
    {
        // Field order must match the 40-byte layout in STRUCTURE_SIZE: 4+4+4+2+2+4*6 = 40 bytes.
        // The header size is written as set and is not forced to 40, so callers must set it.
        writer.writeInt(getHeaderSize());
        writer.writeInt(width);
        // The sign of the height is written unchanged; a negative value flips the row order
        // described above rather than being rejected.
        writer.writeInt(height);
        writer.writeShort(getPlanes());
        writer.writeShort(getBitCount());
        // Compression and image size are written without cross-checking the rules in the field
        // comments, so keeping them consistent is left to the caller.
        writer.writeInt(compression);
        writer.writeInt(imageSize);
        writer.writeInt(xPelsPerMeter);
        writer.writeInt(yPelsPerMeter);
        // A value of 0 is written as is; readers then derive the table size from the bit count,
        // for example 2^4 = 16 entries at 4 bits.
        writer.writeInt(colorUsed);
        writer.writeInt(colorImportant);
    }
}
