/*
 * Builds empty BufferedImage instances for the library's own image type codes.
 * createBufferedImageTyped rejects non-positive sizes, then sends a fixed set of codes to
 * dedicated builders. Those builders pick a standard Java image type, an index palette, a 16-bit
 * packed model or one of the package's 16-bit-per-channel color models. Any other code gets the
 * Java type that ImageTypes.toJavaType reports. isBgra8888 works in the other direction: it tests
 * whether an existing image has the 4-byte layout described by bandOffsets.
 */
package com.aspose.slides.internal.colormodel;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.ImageTypes;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.util.Arrays;

public class BufferedImageFactory {
    public static BufferedImage createBufferedImage(int width, int height, int imageType) {
        return createBufferedImageTyped(width, height, imageType, false);
    }

    /**
     * The hasAlpha flag matters only for the code routed to createArgb, and every other branch
     * ignores it. Example: width 0 or height -5 throws ArgumentException before any code lookup.
     */
    public static BufferedImage createBufferedImageTyped(int width, int height, int imageType, boolean hasAlpha) {
        if (width <= 0 || height <= 0) {
            throw new ArgumentException("Argument width[" + width + "] or height[" + height + "] cannot be less or equal to zero");
        }

        // Both lookups run before the dispatch, but only the two indexed builders and the final
        // fallback use their results.
        int type = ImageTypes.toJavaType(imageType);
        int bitsDepth = ImageTypes.getBitDepth(imageType);
        if (imageType == 1060876) {
            return createRgb48(width, height);
        }
        if (imageType == 3424269) {
            return createRgba64(width, height);
        }
        if (imageType == 1851406) {
            return createArgb64(width, height);
        }
        if (imageType == 397319) {
            return createRgb555(width, height);
        }
        if (imageType == 139273) {
            return createRgb(width, height);
        }
        if (imageType == 2498570) {
            return createArgb(width, height, hasAlpha);
        }
        if (imageType == 925707) {
            return createAbgrPre(width, height);
        }
        if (imageType == 198659) {
            return createIndexed256(width, height, type, bitsDepth);
        }
        if (imageType == 197634) {
            return createIndexed16(width, height, type, bitsDepth);
        }

        // This is the fallback for codes without a dedicated builder, so the image layout comes
        // entirely from the mapped Java type.
        return new BufferedImage(width, height, type);
    }

    /**
     * The IndexColorModel arguments mean: start at palette entry 0, take alpha from the high byte
     * of each packed palette int, use no transparent index (-1) and use byte transfer (0).
     * BufferedImage accepts this constructor only when type is TYPE_BYTE_BINARY or
     * TYPE_BYTE_INDEXED, and throws IllegalArgumentException otherwise.
     */
    public static BufferedImage createIndexed16(int width, int height, int type, int bitsDepth) {
        return new BufferedImage(width, height, type,
                        new IndexColorModel(bitsDepth, 16,
                                        com.aspose.slides.internal.imaging.ColorPalette2.defaultColors16, 0, true,
                                        -1, 0));
    }

    /**
     * Built the same way as createIndexed16, but with a 256-entry palette.
     */
    public static BufferedImage createIndexed256(int width, int height, int type, int bitsDepth) {
        return new BufferedImage(width, height, type,
                        new IndexColorModel(bitsDepth, 256,
                                        com.aspose.slides.internal.imaging.ColorPalette2.defaultColors256, 0, true,
                                        -1, 0));
    }

    /**
     * Pixels are 16 bits, with 5 bits for each color and the top bit as alpha. Example: 0x7C00 has
     * red 31 (full), green 0, blue 0 and the alpha bit clear, so it is fully transparent red,
     * while 0xFC00 is opaque red.
     */
    public static BufferedImage createRgb555(int width, int height) {
        final int alphaMask = 0x8000;
        final int redMask = 0x7C00;
        final int greenMask = 0x03E0;
        final int blueMask = 0x001F;
        ColorModel colorModel = new DirectColorModel(16, redMask, greenMask, blueMask, alphaMask);
        // The color model builds the raster itself, so the sample model matches the masks; the
        // false below matches the model's non-premultiplied alpha.
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);
        return new BufferedImage(colorModel, raster, false, null);
    }

    private static BufferedImage createRgb(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    /**
     * hasAlpha chooses between a packed int layout (true) and a byte-interleaved layout (false);
     * both layouts carry an alpha channel.
     */
    private static BufferedImage createArgb(int width, int height, boolean hasAlpha) {
        return new BufferedImage(width, height, hasAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_4BYTE_ABGR);
    }

    /**
     * Checks whether the image is a custom 8-bit-per-component image with BGRA byte order
     */
    public static boolean isBgra8888(BufferedImage bufferedImage) {
        // Standard BufferedImage types are rejected first, so only TYPE_CUSTOM images reach the
        // layout checks.
        if (bufferedImage.getType() != BufferedImage.TYPE_CUSTOM) {
            return false;
        }        
        if (!(bufferedImage.getColorModel() instanceof ComponentColorModel && bufferedImage.getSampleModel() instanceof ComponentSampleModel)) {
            return false;
        }
        ComponentColorModel colorModel = (ComponentColorModel) bufferedImage.getColorModel();
        ComponentSampleModel sampleModel = (ComponentSampleModel) bufferedImage.getSampleModel();
        // Matches only 4 byte-sized components whose band offsets equal bandOffsets. Bands run
        // red, green, blue, alpha, so offsets {2, 1, 0, 3} put blue in byte 0, green in byte 1,
        // red in byte 2 and alpha in byte 3 of each pixel.
        boolean formatIdentified = colorModel.getNumComponents() == 4 
            && Arrays.equals(colorModel.getComponentSize(), new int[]{8, 8, 8, 8})
            && colorModel.getTransferType() == DataBuffer.TYPE_BYTE
            && sampleModel.getTransferType() == DataBuffer.TYPE_BYTE
            && Arrays.equals(sampleModel.getBandOffsets(), bandOffsets);
        return formatIdentified;
    }

    private static BufferedImage createAbgrPre(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
    }

    /**
     * Each 16-bit-per-channel builder lets its color model create the raster, so the buffer type
     * and layout match that model. Rgb48ColorModel defaults to TYPE_USHORT, which gives 3 unsigned
     * shorts per pixel.
     */
    public static BufferedImage createRgb48(int width, int height) {
        Rgb48ColorModel colorModel = new Rgb48ColorModel();
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);
        return new BufferedImage(colorModel, raster, false, null);
    }

    public static BufferedImage createRgba64(int width, int height) {
        Argb64ColorModel colorModel = new Argb64ColorModel();
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);
        return new BufferedImage(colorModel, raster, false, null);
    }

    public static BufferedImage createArgb64(int width, int height) {
        Argb64ColorModel2 colorModel = new Argb64ColorModel2();
        WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);
        return new BufferedImage(colorModel, raster, false, null);
    }

    /**
     * Holds the byte offset within a pixel for each band, in red, green, blue, alpha order;
     * isBgra8888 compares against it.
     */
    public static final int[] bandOffsets = {2, 1, 0, 3};

}
