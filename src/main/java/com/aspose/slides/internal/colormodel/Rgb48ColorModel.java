/*
 * Describes 3-channel pixels stored as 16-bit samples, interleaved red, green, blue with no alpha,
 * for BufferedImages and ImageTypeSpecifiers. The raster factories build a pixel-interleaved short
 * or unsigned-short buffer. The Object color getters read one pixel's samples from that layout,
 * reduce each through ColorConversion.narrowToByte and, when the color space isn't sRGB, run it
 * through color-space conversion. A separate path packs and unpacks 8-bit RGB ints for
 * getDataElements, getComponents and getNormalizedComponents.
 */
package com.aspose.slides.internal.colormodel;

import com.aspose.slides.internal.codecs.ColorConversion;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferShort;
import java.awt.image.DataBufferUShort;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

public class Rgb48ColorModel extends ColorModel {
    public static final int[] bandOffsets = new int[]{0, 1, 2};
    private final boolean needsConversion;

    private Rgb48ColorModel(int transferType, ColorSpace colorSpace) {
        // sRGB gives 3 components and there is no alpha, so the model has 3 components of 16 bits
        // within a 48-bit pixel.
        super(48, new int[]{16, 16, 16, 0}, colorSpace, false, false,
            Transparency.OPAQUE, transferType);
        // needsConversion is fixed at construction: it is true only for a non-sRGB color space,
        // and it switches scaleComponent to the color-space path.
        this.needsConversion = !colorSpace.isCS_sRGB();
        // TYPE_BYTE is accepted here, but createCompatibleSampleModel and
        // createCompatibleWritableRaster throw IllegalArgumentException for it.
        validateTransferType();
    }

    public Rgb48ColorModel() {
        this(DataBuffer.TYPE_USHORT);
    }

    public Rgb48ColorModel(int transferType) {
        this(transferType, ColorSpace.getInstance(ColorSpace.CS_sRGB));
    }

    private void validateTransferType() {
        if (getTransferType() != DataBuffer.TYPE_USHORT &&
                getTransferType() != DataBuffer.TYPE_SHORT &&
                getTransferType() != DataBuffer.TYPE_BYTE) {
            throw new IllegalArgumentException("Not supported data type: " + getTransferType());
        }
    }

    // Masks and shifts for unpacking 8-bit components from a packed RGB int
    private final int[] componentMasks = new int[]{0xFF, 0xFF, 0xFF};
    /**
     * Red sits at bits 16-23, green at 8-15 and blue at 0-7 of the packed int.
     */
    private final int[] componentShifts = new int[]{16, 8, 0};

    @Override
    public SampleModel createCompatibleSampleModel(int w, int h) {
        if (getTransferType() == DataBuffer.TYPE_USHORT) {
            // Uses three samples per pixel, scanline stride w * 3 and band offsets 0, 1, 2.
            // Example: w = 4 gives rows of 12 samples, and the green sample of pixel x is at x * 3
            // + 1 in its row.
            return new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT, w, h, 3, w * 3, bandOffsets);
        } else if (getTransferType() == DataBuffer.TYPE_SHORT) {
            return new PixelInterleavedSampleModel(DataBuffer.TYPE_SHORT, w, h, 3, w * 3, bandOffsets);
        } else {
            throw new IllegalArgumentException("Not supported data type: " + getTransferType());
        }
    }



    @Override
    public WritableRaster createCompatibleWritableRaster(int w, int h) {
        DataBuffer buffer = null;
        if (getTransferType() == DataBuffer.TYPE_USHORT) {
            // The buffer holds w * h * 3 samples; example: 4 x 2 gives 24. The sample model is
            // built with the same w and h, so both agree on size.
            buffer = new DataBufferUShort(w * h * 3);
        } else if (getTransferType() == DataBuffer.TYPE_SHORT) {
            buffer = new DataBufferShort(w * h * 3);
        } else{
            throw new IllegalArgumentException("Not supported data type: " + getTransferType());
        }
        return Raster.createWritableRaster(createCompatibleSampleModel(w, h), buffer, null);
    }

    @Override
    public boolean isCompatibleRaster(Raster raster) {
        // Accepts every raster without checking band count or data type.
        return true;
    }

    @Override
    public boolean isCompatibleSampleModel(SampleModel sm) {
        // Only pixel-interleaved models with exactly 3 bands qualify; data type and offsets are
        // not checked.
        return sm instanceof PixelInterleavedSampleModel && sm.getNumBands() == 3;
    }

    @Override
    public int getRed(int pixel) {
        // The int-pixel color getters don't decode their argument: red, green and blue are always
        // 0 and alpha is always 255. Real colors come only from the Object overloads.
        return 0;
    }

    @Override
    public int getGreen(int pixel) {
        return 0;
    }

    @Override
    public int getBlue(int pixel) {
        return 0;
    }

    @Override
    public int getAlpha(int pixel) {
        return 255;
    }

    @Override
    public int getAlpha(Object inData) {
        // Alpha is a constant 255 because the model is opaque.
        return 255;
    }

    @Override
    public int getRed(Object inData) {
        return extractComponent(inData, 0);
    }

    @Override
    public int getGreen(Object inData) {
        return extractComponent(inData, 1);
    }

    @Override
    public int getBlue(Object inData) {
        return extractComponent(inData, 2);
    }

    /**
     * Dispatches on the array type of one pixel's data. A null argument fails both instanceof
     * checks and then throws NullPointerException from getClass; any other type throws
     * IllegalArgumentException.
     */
    private int extractComponent(Object inData, int channelIndex) {
        if (inData instanceof byte[]) {
            return extractByteComponent((byte[]) inData, channelIndex);
        } else if (inData instanceof short[]) {
            return extractShortComponent((short[]) inData, channelIndex);
        } else {
            throw new IllegalArgumentException("Not supported data type: " + inData.getClass().getSimpleName());
        }
    }

    private int extractByteComponent(byte[] inData, int channelIndex) {
        // Byte data holds each 16-bit sample as two big-endian bytes, so channel c occupies
        // indexes 2c and 2c + 1. Example: channel 1 with bytes 0x12 and 0x34 at indexes 2 and 3
        // gives 0x1234.
        int i = channelIndex * 2;
        int value = ((inData[i] & 0xFF) << 8) | (inData[i + 1] & 0xFF);
        byte narrowedValue = ColorConversion.narrowToByte(value & 0xFFFF);
        return scaleComponent(narrowedValue, channelIndex);
    }

    private int extractShortComponent(short[] inData, int channelIndex) {
        // Short data has one element per channel, so the channel index is the array index, and &
        // 0xFFFF reads the sample as unsigned.
        int i = channelIndex;
        short value = inData[i];
        byte narrowedValue = ColorConversion.narrowToByte(value & 0xFFFF);
        return scaleComponent(narrowedValue, channelIndex);
    }

    private int scaleComponent(byte component, int channelIndex) {
        // Masking turns the signed byte into a value in 0..255.
        int nonAlphaComponent = component & 0xFF;
        if (!needsConversion) {
            return nonAlphaComponent;
        }
        // The 8-bit value is shifted into its packed position and autoboxed, so the call lands in
        // ColorModel.getNormalizedComponents(Object, ...), which unpacks it with getComponents and
        // normalizes it with this class's override. Example: green 200 becomes 200 << 8, then
        // components [0, 200, 0], then normalized [0, about 0.784, 0]. Channel 1 of the toRGB
        // result is scaled by 255 and rounded by the + 0.5.
        float[] normalized = getNormalizedComponents(nonAlphaComponent << componentShifts[channelIndex], null, 0);
        int r = (int) (getColorSpace().toRGB(normalized)[channelIndex] * 255f + 0.5f);
        return r;
    }

    @Override
    public Object getDataElements(int rgb, Object pixel) {
        short[] shortPixel = null;
        // A supplied pixel must be a short[] of at least 3 elements, otherwise the cast or the
        // stores throw; null allocates a new array.
        if (pixel == null) {
            shortPixel = new short[3];
        } else {
            shortPixel = (short[]) pixel;
        }

        // Only the low 24 bits of rgb are read; the alpha byte is ignored because the model is
        // opaque.
        byte red = (byte) ((rgb >> 16) & 0xFF);
        byte green = (byte) ((rgb >> 8) & 0xFF);
        byte blue = (byte) (rgb & 0xFF);

        shortPixel[0] = toShortSample(red);
        shortPixel[1] = toShortSample(green);
        shortPixel[2] = toShortSample(blue);

        return shortPixel;
    }

    private short toShortSample(byte value) {
        return (short) (ColorConversion.widenToInt(value) & (short) 0xFFFF);
    }

    @Override
    public final int[] getComponents(Object pixel, int[] components, int offset) {
        // The Object pixel must be an Integer holding a packed RGB int; any other type throws
        // ClassCastException.
        return getComponents(((Integer) pixel).intValue(), components, offset);
    }

    @Override
    public final int[] getComponents(int pixel, int[] components, int offset) {
        if (components == null) {
            // A null array is sized offset + 3 so that the 3 values fit after the offset.
            components = new int[offset + 3];
        }
        for (int i = 0; i < 3; i++) {
            // Example: pixel 0x00C08040 gives components 192, 128 and 64.
            components[offset + i] = ((pixel >>> componentShifts[i]) & componentMasks[i]);
        }
        return components;
    }

    @Override
    public float[] getNormalizedComponents(int[] components, int offset,
                                              float[] normComponents, int normOffset) {
        if (getColorSpace() == null) {
            throw new UnsupportedOperationException
                    ("This method is not supported by this color model.");
        }

        // At least getNumComponents() values, 3 for sRGB, must follow offset.
        if (components.length - offset < getNumComponents()) {
            throw new IllegalArgumentException("Incorrect number of components.  " +
                    "Expecting " + getNumComponents());
        }

        if (normComponents == null) {
            normComponents = new float[getNumComponents() + normOffset];
        }
        // Each component is treated as 8 bits, so values are divided by 255; example: 128 maps to
        // about 0.502. The 16-bit size declared to the superclass plays no part here.
        int[] bits = new int[]{8, 8, 8};
        for (int i = 0; i < getNumComponents(); i++) {
            normComponents[normOffset + i] = (float) components[offset + i] /
                    (float) ((1 << bits[i]) - 1);

        }

        return normComponents;
    }
}
