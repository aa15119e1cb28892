/*
 * Opaque sRGB color model with one bit per pixel, held as one byte in element 0 of a byte array.
 * Reads map a stored 0 to 0 and any other value to 255, the same for red, green and blue, and
 * alpha is always 255. getDataElements writes a color by averaging its three 8-bit channels. It
 * stores WhiteValue when the mean is above Threshold and BlackValue otherwise.
 */
package com.aspose.imaging.internal.colormodel;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

public class BinaryColorModel extends ColorModel
{
    private static final int MinValue = 0;
    private static final int MaxValue = 255;
    /**
     * Integer division gives (0 + 255) / 2 = 127.
     */
    private static final int Threshold = (MinValue + MaxValue) / 2;
    private static final byte BlackValue = MinValue;
    /**
     * Stored white is 1, not 255; reads treat any nonzero byte as white.
     */
    private static final byte WhiteValue = 1;

    public BinaryColorModel()
    {
        // One bit per pixel in sRGB, with no alpha, no premultiplication and a byte transfer type.
        super(1, new int[]
                {
                        1, 1, 1, 1
                }, ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false, Transparency.OPAQUE,
                DataBuffer.TYPE_BYTE);
    }

    @Override
    public boolean isCompatibleRaster(Raster raster)
    {
        return true;
    }

    @Override
    public int getRed(int p)
    {
        return ToBinary(p);
    }

    @Override
    public int getGreen(int p)
    {
        return ToBinary(p);
    }

    @Override
    public int getBlue(int p)
    {
        return ToBinary(p);
    }

    @Override
    public int getAlpha(int p)
    {
        return MaxValue;
    }

    @Override
    public int getAlpha(Object dataElements)
    {
        return MaxValue;
    }

    @Override
    public int getRed(Object inData)
    {
        return ToBinary(inData);
    }

    @Override
    public int getGreen(Object inData)
    {
        return ToBinary(inData);
    }

    @Override
    public int getBlue(Object inData)
    {
        return ToBinary(inData);
    }

    private int ToBinary(int p)
    {
        return p == BlackValue ? MinValue : MaxValue;
    }

    private int ToBinary(Object dataElement)
    {
        // Only zero versus nonzero matters, so the sign extension of the byte has no effect.
        return ToBinary(((byte[]) dataElement)[0]); // byte[1]
    }

    private float luminance(int argb)
    {
        // Unweighted mean of red, green and blue. For 0x00FF8000 it is (255 + 128 + 0) / 3 =
        // 127.67, which is above 127, so the pixel becomes white.
        return (((argb >> 16) & 0xFF) + ((argb >> 8) & 0xFF) + (argb & 0xFF)) / 3.0f;
    }

    @Override
    public Object getDataElements(int rgb, final Object pixel)
    {
        // Reuses the caller's array when one is given; otherwise a one-byte array is allocated.
        byte[] data = pixel == null ? new byte[1] : (byte[]) pixel;

        data[0] = luminance(rgb) > ((float) Threshold) ? WhiteValue : BlackValue;

        return data;
    }
}
