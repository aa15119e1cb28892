/*
 * Builds javax.imageio ImageTypeSpecifier instances for image decoders. These cover gray indexed
 * palettes with linear ramps (optionally with one fully transparent entry), 16-bit-per-channel RGB
 * and RGBA layouts backed by this package's color models, and 4-band byte layouts over two custom
 * color spaces. createIndexedPng handles PNG palettes, whose channel tables are padded, truncated
 * or have their bit depth adjusted before createIndexed is called. The non-indexed specifiers
 * describe a 1x1 pixel-interleaved sample model, which fixes only the band layout and not an image
 * size.
 */
package com.aspose.imaging.internal.colormodel;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.colorspace.CmykTransform;
import com.aspose.imaging.internal.colorspace.CustomColorSpace;
import com.aspose.imaging.internal.streams4.StreamSource2;

import java.awt.Transparency;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.util.Arrays;

import javax.imageio.ImageTypeSpecifier;

public class ImageTypes
{
    public static final int bandCount = 4;
    public static final int[] bandOffsets = {0, 1, 2, 3};

    public static byte[] createLinearPalette(int bitDepth)
    {
        // bitDepth must be at least 1; at 0 the divisor below becomes zero.
        int entryCount = 1 << bitDepth;
        final byte[] channel = new byte[entryCount];
        for (int i = 0; i < entryCount; i++)
        {
            // Values are spread evenly over 0–255: bitDepth 2 gives 0, 85, 170, 255. Entries above
            // 127 are stored as negative bytes and read back as unsigned.
            channel[i] = (byte) (0xFF * i / (entryCount - 1));
        }
        return channel;
    }

    public static ImageTypeSpecifier createIndexedGray(int bitDepth)
    {
        byte[] channel = createLinearPalette(bitDepth);
        // The gray ramp fills red, green and blue alike with no alpha table. Depths above 8 bits
        // need a ushort buffer.
        return ImageTypeSpecifier.createIndexed(channel, channel, channel, null,
                bitDepth, bitDepth <= 8 ?
                        DataBuffer.TYPE_BYTE :
                        DataBuffer.TYPE_USHORT);
    }

    public static ImageTypeSpecifier createIndexedWithTransparent(int bitDepth, int transparency)
    {
        int entryCount = 1 << bitDepth;
        byte[] alpha = new byte[entryCount];
        Arrays.fill(alpha, 0, entryCount, (byte)0xFF);
        // transparency must lie in 0..entryCount-1. That entry gets alpha 0 and every other entry
        // stays at 255.
        alpha[transparency] = 0;
        byte[] channel = createLinearPalette(bitDepth);
        return ImageTypeSpecifier.createIndexed(channel, channel, channel, alpha,
                bitDepth, bitDepth <= 8 ?
                        DataBuffer.TYPE_BYTE :
                        DataBuffer.TYPE_USHORT);
    }

    public static ImageTypeSpecifier createRgb48()
    {
        // Pixel stride and row stride are both 3 for the single-pixel width.
        return new ImageTypeSpecifier(new Rgb16ColorModel(),
                new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT, 1, 1, 3, 3, Rgb16ColorModel.bandOffsets));
    }

    public static ImageTypeSpecifier createRgba64()
    {
        return new ImageTypeSpecifier(new Rgba16ColorModel(),
                new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT, 1, 1, bandCount, bandCount, Rgba16ColorModel.bandOffsets));
    }

    public static ImageTypeSpecifier createRgba64Premultiplied()
    {
        // Reuses the non-premultiplied band offsets; the layout is identical and only the color
        // model differs.
        return new ImageTypeSpecifier(new Rgba16PremultipliedColorModel(),
                new PixelInterleavedSampleModel(DataBuffer.TYPE_USHORT, 1, 1, bandCount, bandCount, Rgba16ColorModel.bandOffsets));
    }

    public static ImageTypeSpecifier createFromRange(StreamSource2 streamX, StreamSource2 streamY)
    {
        // Four byte bands at offsets 0–3, opaque and without alpha, over the stream-built color
        // space.
        return new ImageTypeSpecifier(new ComponentColorModel(new CustomColorSpace(streamX, streamY),
                false,
                false,
                Transparency.OPAQUE,
                DataBuffer.TYPE_BYTE),
                new PixelInterleavedSampleModel(DataBuffer.TYPE_BYTE, 1, 1, bandCount, bandCount, bandOffsets));
    }

    public static ImageTypeSpecifier createCustomGray()
    {
        // Same 4-band byte layout as createFromRange, over a different color space.
        return new ImageTypeSpecifier(new ComponentColorModel(new CmykTransform(),
                false,
                false,
                Transparency.OPAQUE,
                DataBuffer.TYPE_BYTE),
                new PixelInterleavedSampleModel(DataBuffer.TYPE_BYTE, 1, 1, bandCount, bandCount, bandOffsets));
    }
    
    /**
     * Creates ImageTypeSpecifier from indexed color palette provided by the current PNG image.
     *
     * @param bitDepth Bits per pixel (one of 1, 4, 8).
     * @param red      Red channel values of palette entries.
     * @param green    Green channel values of palette entries.
     * @param blue     Blue channel values of palette entries.
     * @return ImageTypeSpecifier for indexed-colored PNG image.
     */
    public static ImageTypeSpecifier createIndexedPng(int bitDepth, byte[] red, byte[] green, byte[] blue)
    {
        // Only 1, 4 and 8 are accepted here, even though the size check below may change bitDepth.
        if (bitDepth != 1 && bitDepth != 4 && bitDepth != 8)
        {
            throw new ArgumentOutOfRangeException("BitDepth for Indexed-colour PNG image should be one of (1, 4, 8) but got " + bitDepth);
        }

        // At least 2 entries, since bitDepth is at least 1.
        int entryCount = 1 << bitDepth;

        // Pad shorter channel tables with zeros up to entryCount
        final byte[] rChan = red.length < entryCount ? Arrays.copyOf(red, entryCount) : red;
        final byte[] gChan = green.length < entryCount ? Arrays.copyOf(green, entryCount) : green;
        final byte[] bChan = blue.length < entryCount ? Arrays.copyOf(blue, entryCount) : blue;
        // After padding, every table is at least entryCount long, so maxLen exceeds entryCount
        // only when some table was longer.
        final int maxLen = Math.max(Math.max(rChan.length, gChan.length), bChan.length);

        if (maxLen > entryCount)
        {
            // An oversized table whose length is 4, 16 or 256 resets bitDepth to fit it, and the
            // tables are then used as they are. For example, bitDepth 4 with 256-entry tables
            // becomes 8.
            switch (maxLen)
            {
                case 2:
                    bitDepth = 1;
                    break;
                case 4:
                    bitDepth = 2;
                    break;
                case 16:
                    bitDepth = 4;
                    break;
                case 256:
                    bitDepth = 8;
                    break;
                default:
                {
                    // Truncated, because createIndexed expects tables of exactly
                    // (1 << bitDepth) entries
                    final byte[] r = new byte[entryCount];
                    // Any other oversized length, such as 20 entries at bitDepth 4, keeps only the
                    // first entryCount entries of each original table.
                    System.arraycopy(red, 0, r, 0, entryCount);
                    final byte[] g = new byte[entryCount];
                    System.arraycopy(green, 0, g, 0, entryCount);
                    final byte[] b = new byte[entryCount];
                    System.arraycopy(blue, 0, b, 0, entryCount);

                    return ImageTypeSpecifier.createIndexed(r, g, b, null,
                            bitDepth, DataBuffer.TYPE_BYTE);
                }
            }
        }

        return ImageTypeSpecifier.createIndexed(rChan, gChan, bChan, null,
                bitDepth, DataBuffer.TYPE_BYTE);
    }
}
