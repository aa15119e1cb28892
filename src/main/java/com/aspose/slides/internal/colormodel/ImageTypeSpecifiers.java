/*
 * Produces javax.imageio ImageTypeSpecifier descriptions for pixel formats: gray-level palettes,
 * 16-bit-per-channel RGB and RGBA, byte layouts over the package's profile and normalized color
 * spaces, and indexed palettes with size checks. Specifiers that carry a sample model use a 1x1
 * size, since the specifier only records the layout. createGrayIndexed builds its palette from
 * createGrayLevels.
 */
package com.aspose.slides.internal.colormodel;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.io.Stream;

import java.awt.Transparency;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.PixelInterleavedSampleModel;
import java.util.Arrays;

import javax.imageio.ImageTypeSpecifier;

public class ImageTypeSpecifiers {
    /**
     * Returns an array of byte of all levels for GrayScale when bit depth is given
     */
    public static byte[] createGrayLevels(int bitDepth) {
        // Gray level i is spread evenly over 0..255. Example: bitDepth 2 gives length 4 and levels
        // 0, 85, 170, 255. bitDepth 0 gives length 1 and a divide by zero, which throws
        // ArithmeticException. Levels above 127 are stored as negative bytes, and color models
        // read palette bytes as unsigned.
        int length = 1 << bitDepth;
        byte[] levels = new byte[length];
        for (int i = 0; i < length; i++) {
            int value = (i * 255) / (length - 1);
            levels[i] = (byte)value;
        }
        return levels;
    }

    /**
     * Return an image type specifier for gray-indexed color model
     */
    public static ImageTypeSpecifier createGrayIndexed(int bitDepth) {
        byte[] levels = createGrayLevels(bitDepth);
        // The same array serves as red, green and blue, so every entry is a neutral gray. Depths
        // above 8 use TYPE_USHORT because a byte can't hold the index.
        return ImageTypeSpecifier.createIndexed(levels, levels, levels, null, bitDepth, bitDepth <= 8 ? DataBuffer.TYPE_BYTE : DataBuffer.TYPE_USHORT);
    }

    public static ImageTypeSpecifier createRgb48(int transferType) {
        ColorModel colorModel = new Rgb48ColorModel(transferType);
        // The sample model comes from Rgb48ColorModel, which builds one only for TYPE_USHORT and
        // TYPE_SHORT. TYPE_BYTE passes the model's constructor but throws IllegalArgumentException
        // here.
        return new ImageTypeSpecifier(colorModel, colorModel.createCompatibleSampleModel(1, 1));
    }

    public static ImageTypeSpecifier createRgba64() {
        ColorModel colorModel = new Argb64ColorModel();
        // Uses four unsigned-short samples per pixel, with pixel and scanline stride 4 for a
        // 1-pixel-wide model, ordered by Argb64ColorModel.bandOffsets. The ImageTypeSpecifier
        // constructor throws IllegalArgumentException if the color model rejects this sample
        // model.
        return new ImageTypeSpecifier(colorModel, new PixelInterleavedSampleModel(
            DataBuffer.TYPE_USHORT, 1, 1, 4, 4, Argb64ColorModel.bandOffsets));
    }

    public static ImageTypeSpecifier createArgb64() {
        ColorModel colorModel = new Argb64ColorModel2();
        // Differs from createRgba64 only in the color model; both share Argb64ColorModel's band
        // offsets.
        return new ImageTypeSpecifier(colorModel, new PixelInterleavedSampleModel(
            DataBuffer.TYPE_USHORT, 1, 1, 4, 4, Argb64ColorModel.bandOffsets));
    }

    /**
     * Natural band order for the 4-byte interleaved layouts built by createProfile and
     * createNormalizedComponent.
     */
    public static final int[] bandOffsets = {0, 1, 2, 3};

    public static ImageTypeSpecifier createProfile(Stream inputProfile, Stream outputProfile) {
        // Components are opaque, non-premultiplied bytes, and both profile streams are handed
        // directly to the color space.
        ColorModel colorModel = new ComponentColorModel(
            new com.aspose.slides.internal.colorspace2.ProfileColorSpace(inputProfile, outputProfile),
            false, false,
            Transparency.OPAQUE,
            DataBuffer.TYPE_BYTE);
        return new ImageTypeSpecifier(colorModel, new PixelInterleavedSampleModel(
            DataBuffer.TYPE_BYTE, 1, 1, 4, 4, bandOffsets));
    }

    public static ImageTypeSpecifier createNormalizedComponent() {
        ColorModel colorModel = new ComponentColorModel(
            new com.aspose.slides.internal.colorspace2.NormalizedColorSpace(),
            false, false,
            ColorModel.OPAQUE,
            DataBuffer.TYPE_BYTE);
        return new ImageTypeSpecifier(colorModel, new PixelInterleavedSampleModel(
            DataBuffer.TYPE_BYTE, 1, 1, 4, 4, bandOffsets));
    }

    public static ImageTypeSpecifier createIndexedPalette(int bitDepth, byte[] red, byte[] green, byte[] blue) {
        if (bitDepth != 1 && bitDepth != 4 && bitDepth != 8) {
            throw new ArgumentOutOfRangeException("BitDepth for Indexed-colour PNG image should be one of (1, 4, 8) but got " + bitDepth);
        }
        // Palette arrays shorter than 2^bitDepth are padded with zero entries, so after these
        // lines each array has at least numColors entries.
        int numColors = (1 << bitDepth);
        byte[] r = red;
        byte[] g = green;
        byte[] b = blue;
        if (r.length < numColors) r = Arrays.copyOf(r, numColors);
        if (g.length < numColors) g = Arrays.copyOf(g, numColors);
        if (b.length < numColors) b = Arrays.copyOf(b, numColors);
        int maxColors = Math.max(Math.max(r.length, g.length), b.length);
        // A larger palette either raises the bit depth or is truncated to the declared size
        if (maxColors > numColors) {
            // Example: bitDepth 4 with 256-entry arrays becomes bitDepth 8 and keeps all entries,
            // while bitDepth 4 with 20-entry arrays keeps the first 16 entries of each original
            // array. Case 4 is reached only from bitDepth 1 and yields depth 2, a depth the
            // argument check does not accept directly.
            switch (maxColors) {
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
                    r = new byte[numColors];
                    System.arraycopy(red, 0, r, 0, numColors);
                    g = new byte[numColors];
                    System.arraycopy(green, 0, g, 0, numColors);
                    b = new byte[numColors];
                    System.arraycopy(blue, 0, b, 0, numColors);
                    break;
            }
        }
        // No alpha table is passed, so every palette entry is opaque.
        return ImageTypeSpecifier.createIndexed(r, g, b, null, bitDepth, DataBuffer.TYPE_BYTE);
    }

}
