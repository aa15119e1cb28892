/*
 * Chooses between a subclass's 555 and 565 conversions. onInitialized records whether sourceFormat
 * equals the 565 format, and convertLine forwards each call to convert565 or convert555
 * accordingly. Until onInitialized runs, is565 stays false and the 555 path is used.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.PixelDataFormat;

abstract class Rgb16Converter extends PixelRowConverter
{
    /**
     * Each 16-bit source pixel takes two bytes, which subclasses advance by.
     */
    protected static final int bytesPerPixel = 2;
    private boolean is565 = false;

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dstArray,
                               int dstOffset, int dstLineSize)
    {
        if (!is565)
            convert555(src, srcOffset, srcX, width, height, dstArray, dstOffset, dstLineSize);
        else
            convert565(src, srcOffset, srcX, width, height, dstArray, dstOffset, dstLineSize);
    }

    protected abstract void convert555(byte[] src, int srcOffset, int srcX, int width, int height,
                                       byte[] dstArray, int dstOffset, int dstLineSize);

    protected abstract void convert565(byte[] src, int srcOffset, int srcX, int width, int height,
                                       byte[] dstArray, int dstOffset, int dstLineSize);

    @Override
    protected void onInitialized()
    {
        is565 = PixelDataFormat.op_Equality(sourceFormat, PixelDataFormat.getRgb16Bpp565());
    }
}
