/*
 * sRGB color model for 64-bit pixels: four 16-bit samples interleaved R, G, B, A in a ushort
 * buffer. It is also the base of the premultiplied variant through its protected constructor.
 * Color samples are converted as in Rgb16ColorModel, with ImageCropper.to8Bit and to16Bit. Alpha
 * has its own scale: encodeAlpha16 shifts the 8-bit value left by 5 and stores the quotient and
 * remainder by 255 in the high and low bytes, and decodeAlpha16 reverses this. getAlphaRaster
 * exposes the last band as a child raster that shares the parent's data.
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

public class Rgba16ColorModel extends ColorModel
{
    public static final int bandCount = 4;

    public static final int[] bandOffsets = new int[] {0, 1, 2, 3};

    public Rgba16ColorModel()
    {
        this(false);
    }

    protected Rgba16ColorModel(boolean isAlphaPremultiplied)
    {
        // Alpha is present, and its premultiplied state comes from the caller; the raster layout
        // is the same either way.
        super(bandCount * 16, new int[] {16, 16, 16, 16}, ColorSpace.getInstance(ColorSpace.CS_sRGB), true,
                isAlphaPremultiplied, Transparency.OPAQUE,
                DataBuffer.TYPE_USHORT);
    }

    @Override
    public WritableRaster createCompatibleWritableRaster(final int w, final int h)
    {
        return Raster.createWritableRaster(new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT,
                                w,
                                h,
                                bandCount,
                                bandCount * w,
                                bandOffsets),
                new DataBufferUShort(w * h * bandCount),
                null);
    }

    @Override
    public boolean isCompatibleRaster(Raster raster)
    {
        return true;
    }

    @Override
    public boolean isCompatibleSampleModel(SampleModel sm)
    {
        // Any four-band pixel-interleaved model is accepted, regardless of transfer type.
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
        return 0xFF;
    }

    @Override
    public int getAlpha(Object dataElements)
    {
        final short[] pixel = ((short[]) dataElements);
        // Element 3 is alpha, decoded by the 255-based split rather than by plain narrowing.
        return alphaFromShort(pixel[3]);
    }

    @Override
    public int getRed(Object inData)
    {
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

    @Override
    public Object getDataElements(int rgb, Object pixel)
    {
        final short[] data = pixel == null ? new short[bandCount] : (short[]) pixel;

        final byte a8 = (byte) ((rgb >> 24) & 0xff);
        final byte r8 = (byte) ((rgb >> 16) & 0xff);
        final byte g8 = (byte) ((rgb >> 8) & 0xff);
        final byte b8 = (byte) (rgb & 0xff);
        data[0] = encodeSample16Color(r8);
        data[1] = encodeSample16Color(g8);
        data[2] = encodeSample16Color(b8);
        // The alpha byte of rgb takes a different encoding from the three color bytes.
        data[3] = encodeAlpha16(a8);
        return data;
    }
    @Override
    public WritableRaster getAlphaRaster(WritableRaster raster)
    {
        int x = raster.getMinX();
        int y = raster.getMinY();
        int[] band = new int[1];
        // The last band, index 3 for this layout, is the alpha band.
        band[0] = raster.getNumBands() - 1;
        // The child keeps the parent's coordinates and shares its data, so writing to it changes
        // alpha in the original raster.
        return raster.createWritableChild(
                x, y, raster.getWidth(), raster.getHeight(),
                x, y,
                band);
    }
    /**
     * Rebuilds MSB * 255 + LSB, then shifts right by 5. For example, 0x2000 (MSB 32, LSB 0) gives
     * 8160 and then 255. Full 0xFFFF gives 65280, whose shifted value 2040 is above 255, so to8Bit
     * is used instead.
     */
    private int decodeAlpha16(final byte MSB, final byte LSB)
    {
        final int sum = ((MSB & 0xFF) * 0xFF) + (LSB & 0xFF);
        return (sum >> 5) > 0xFF ? ImageCropper.to8Bit(sum) & 0xFF : sum >> 5 & 0xFF;
    }

    private int alphaFromShort(final short s)
    {
        return decodeAlpha16((byte) ((s >> 8) & 0xff), (byte) (s & 0xff));
    }

    private short encodeAlpha16(final byte oldAlpha)
    {
        final int alpha = (oldAlpha & 0xff) << 5;
        // For 255: 8160 / 255 = 32 with remainder 0, stored as 0x2000. For 100: 3200 gives 12
        // remainder 140, stored as 0x0C8C. The largest stored alpha is therefore 0x2000, not
        // 0xFFFF.
        return (short) (((alpha / 0xFF) & 0xFF) << 8 | alpha % 0xFF & 0xFF);
    }

    private int toSample8(final byte MSB, final byte LSB)
    {
        final short s = (short) ((MSB & 0xff) << 8 | LSB & 0xff);
        return ImageCropper.to8Bit(s & 0xffff) & 0xFF;
    }

    private int toSample8(final short s)
    {
        return ImageCropper.to8Bit(s & 0xffff) & 0xFF;
    }

    private short encodeSample16Color(final byte s)
    {
        final int s16 = ImageCropper.to16Bit(s);
        return (short) (s16 & 0xffff);
    }

}
