/*
 * Describes pixels stored as four unsigned 16-bit samples in red, green, blue, alpha order inside
 * a ushort buffer, so Java2D can create, read and write such rasters.
 * createCompatibleWritableRaster builds the interleaved layout that isCompatibleSampleModel
 * accepts. The Object-based getters and getDataElements convert between that four-short layout and
 * 8-bit ARGB components. Color channels go through the ColorConversion scaling helpers, while
 * alpha uses its own pair of private encode and decode helpers.
 */
package com.aspose.slides.internal.colormodel;

import com.aspose.slides.internal.codecs.ColorConversion;

import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferUShort;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

public class Argb64ColorModel extends ColorModel {
    /**
     * Band i sits at offset i within each pixel, so sample 0 is red and sample 3 is alpha,
     * matching the indices the getters read.
     */
    public static final int[] bandOffsets = new int[]{0, 1, 2, 3};

    public Argb64ColorModel() {
        this(false);
    }

    protected Argb64ColorModel(boolean isAlphaPremultiplied) {
        // 64 bits per pixel, 16 bits per component, with alpha; ColorSpace.getInstance(1000) is
        // CS_sRGB, and the trailing 3, 1 are TRANSLUCENT transparency and TYPE_USHORT.
        super(64, new int[]{16, 16, 16, 16}, ColorSpace.getInstance(1000), true, isAlphaPremultiplied, 3, 1);
    }

    public WritableRaster createCompatibleWritableRaster(int w, int h) {
        // Pixel stride 4 and scanline stride 4*w pack pixels with no padding, so a 2x3 raster
        // needs 2*3*4 = 24 shorts.
        return Raster.createWritableRaster(new PixelInterleavedSampleModel(1, w, h, 4, 4 * w, bandOffsets), new DataBufferUShort(w * h * 4), null);
    }

    public boolean isCompatibleRaster(Raster raster) {
        return true;
    }

    public boolean isCompatibleSampleModel(SampleModel sm) {
        return sm instanceof PixelInterleavedSampleModel && sm.getNumBands() == 4;
    }

    public int getRed(int pixel) {
        return 0;
    }

    public int getGreen(int pixel) {
        return 0;
    }

    public int getBlue(int pixel) {
        return 0;
    }

    public int getAlpha(int pixel) {
        return 255;
    }

    public int getAlpha(Object inData) {
        // inData must be a short[] of at least four elements, as getDataElements produces; any
        // other object fails the cast with a ClassCastException.
        short[] pixel = (short[]) ((short[]) inData);
        return this.alphaFromSample(pixel[3]);
    }

    public int getRed(Object inData) {
        short[] pixel = (short[]) ((short[]) inData);
        // Masking with 0xFFFF undoes sign extension, so the sample (short)0xFFFF is passed as
        // 65535 rather than -1; the trailing & 255 keeps the result in 0..255.
        return ColorConversion.scaleTo8Bit(pixel[0] & '\uffff') & 255;
    }

    public int getGreen(Object inData) {
        short[] pixel = (short[]) ((short[]) inData);
        return ColorConversion.scaleTo8Bit(pixel[1] & '\uffff') & 255;
    }

    public int getBlue(Object inData) {
        short[] pixel = (short[]) ((short[]) inData);
        return ColorConversion.scaleTo8Bit(pixel[2] & '\uffff') & 255;
    }

    public Object getDataElements(int rgb, Object pixel) {
        Object element = null;
        short[] data;
        // A null pixel allocates a fresh array; otherwise the caller's array is overwritten in
        // place and returned.
        if (pixel == null) {
            data = new short[4];
        } else {
            data = (short[]) ((short[]) pixel);
        }

        // Unpacks the int as 0xAARRGGBB; for 0x80FF0000, alpha is 128, red is 255, and green and
        // blue are 0.
        int alpha = rgb >> 24 & 255;
        int red = rgb >> 16 & 255;
        int green = rgb >> 8 & 255;
        int blue = rgb & 255;
        data[0] = this.encodeChannel((byte) red);
        data[1] = this.encodeChannel((byte) green);
        data[2] = this.encodeChannel((byte) blue);
        data[3] = this.encodeAlpha((byte) alpha);
        return data;
    }

    public WritableRaster getAlphaRaster(WritableRaster raster) {
        int x = raster.getMinX();
        int y = raster.getMinY();
        // The child shares the parent's data and keeps its coordinates, exposing only the last
        // band, which is alpha (band 3) in this layout.
        return raster.createWritableChild(x, y, raster.getWidth(), raster.getHeight(), x, y, new int[]{raster.getNumBands() - 1});
    }

    private int channelFromBytes(byte high, byte low) {
        int u = (high & 255) * 255 + (low & 255);
        // Combined values whose shift by 5 stays within 0..255 are returned directly; larger ones
        // are scaled down with ColorConversion.scaleTo8Bit.
        return u >> 5 > 255 ? ColorConversion.scaleTo8Bit(u) & 255 : u >> 5 & 255;
    }

    private int alphaFromSample(short sample) {
        byte high = (byte) (sample >> 8 & 255);
        byte low = (byte) (sample & 255);
        return this.channelFromBytes(high, low);
    }

    private short encodeAlpha(byte argbAlpha) {
        int u = (argbAlpha & 255) << 5;
        int lo = u / 255 & 255;
        int hi = u % 255 & 255;
        // The quotient goes to the high byte and the remainder to the low byte. For alpha 255, u
        // is 8160, which gives 32 and 0, so the stored sample is 0x2000. Read back, 32*255 + 0 =
        // 8160 and 8160 >> 5 = 255.
        return (short) (lo << 8 | hi);
    }

    private short encodeChannel(byte argbChannel) {
        // The 16-bit widening is delegated to ColorConversion.toUnsigned16; the mask keeps only
        // the low 16 bits before the cast.
        return (short) (ColorConversion.toUnsigned16(argbChannel) & '\uffff');
    }
}
