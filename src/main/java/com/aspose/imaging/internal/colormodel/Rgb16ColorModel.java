/*
 * Opaque sRGB color model for 48-bit pixels: three unsigned 16-bit samples interleaved R, G, B in
 * a ushort buffer. Reads go through the Object overloads, which narrow each sample to 8 bits with
 * ImageCropper.to8Bit. getDataElements widens each 8-bit channel of a packed RGB int with
 * ImageCropper.to16Bit and ignores its alpha byte. The packed-int getters return fixed values and
 * do not decode p.
 */
package com.aspose.imaging.internal.colormodel;

import com.aspose.imaging.internal.sampling.ImageCropper;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferUShort;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

public class Rgb16ColorModel extends ColorModel
{
    public static final int bandCount = 3;

    public static final int[] bandOffsets = new int[] {0, 1, 2};

    public Rgb16ColorModel()
    {
        // The component bit sizes list 16 for each color and 0 for the absent alpha, giving 48
        // bits per pixel.
        super(bandCount * 16, new int[] {16, 16, 16, 0}, ColorSpace.getInstance(ColorSpace.CS_sRGB), false,
                false, Transparency.OPAQUE, DataBuffer.TYPE_USHORT);
    }

    @Override
    public WritableRaster createCompatibleWritableRaster(final int w, final int h)
    {
        // Rows are 3 * w samples apart. For w 100 and h 2, the buffer holds 600 shorts and rows
        // start 300 apart.
        return Raster.createWritableRaster(new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT, w, h, bandCount,
                bandCount * w, bandOffsets), new DataBufferUShort(w * h * bandCount), null);
    }

    @Override
    public boolean isCompatibleRaster(Raster raster)
    {
        return true;
    }

    @Override
    public boolean isCompatibleSampleModel(SampleModel sm)
    {
        // Accepts any pixel-interleaved model with three bands, whatever its transfer type or
        // offsets.
        return sm instanceof PixelInterleavedSampleModel && sm.getNumBands() == bandCount;

    }

    @Override
    public int getRed(int p)
    {
        return 0;
    }

    @Override
    public int getGreen(int p)
    {
        return 0;
    }

    @Override
    public int getBlue(int p)
    {
        return 0;
    }

    @Override
    public int getAlpha(int p)
    {
        return 255;
    }

    @Override
    public int getAlpha(Object dataElements)
    {
        return 255;
    }

    @Override
    public int getRed(Object inData)
    {
        // Masking with 0xffff undoes the short's sign: a stored 0xFFFF, read as -1, becomes 65535
        // before narrowing.
        return toSample8(((short[]) inData)[0]);
    }

    @Override
    public int getGreen(Object inData)
    {
        return toSample8(((short[]) inData)[1]);
    }

    @Override
    public int getBlue(Object inData)
    {
        return toSample8(((short[]) inData)[2]);
    }

    private int toSample8(final short s)
    {
        return ImageCropper.to8Bit(s & 0xffff) & 0xFF;
    }

    @Override
    public Object getDataElements(int rgb, Object pixel)
    {
        // A caller's array must hold at least 3 shorts.
        final short[] data = pixel == null ? new short[bandCount] : (short[]) pixel;

        final byte r8 = (byte) ((rgb >> 16) & 0xff);
        final byte g8 = (byte) ((rgb >> 8) & 0xff);
        final byte b8 = (byte) (rgb & 0xff);

        data[0] = encodeSample16(r8);
        data[1] = encodeSample16(g8);
        data[2] = encodeSample16(b8);

        return data;
    }

    private short encodeSample16(final byte s)
    {
        final int s16 = ImageCropper.to16Bit(s);
        return (short) (s16 & 0xffff);
    }
}
