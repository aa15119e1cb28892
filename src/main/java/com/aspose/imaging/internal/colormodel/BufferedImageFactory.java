/*
 * Builds BufferedImage instances for the library's integer color-type codes. createImageWithAlpha
 * checks the size and asks BaseImage for the base AWT image type and the bits per sample. It then
 * compares the code against fixed values and sends each match to its own builder: 16-bit RGB or
 * RGBA through this package's color models, ARGB1555, int RGB, ARGB, premultiplied ABGR, or 8- and
 * 4-bit indexed images with shared palettes. Any other code is passed to the BufferedImage
 * constructor as the base type. isRgba8 recognises exactly the byte-interleaved layout that
 * createRgba8 builds, and both use bandOffsetsArgb.
 */
package com.aspose.imaging.internal.colormodel;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.metafile.Palette;
import com.aspose.imaging.internal.rasterimage.InterleavedBufferedImage;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.ComponentSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Arrays;

public class BufferedImageFactory
{
    /**
     * Red, green, blue and alpha sit at bytes 2, 1, 0 and 3 of each 4-byte pixel, so memory order
     * is B, G, R, A.
     */
    public static final int[] bandOffsetsArgb = new int[] {2, 1, 0, 3};

    public static BufferedImage createImage(final int width, final int height, final int colorType)
    {
        // With withAlpha false, the ARGB code yields a byte-interleaved ABGR image rather than an
        // int-packed one.
        return createImageWithAlpha(width, height, colorType, false);
    }

    public static BufferedImage createImageWithAlpha(final int width, final int height, final int colorType,
            final boolean withAlpha)
    {
        // Zero or negative sizes are rejected before any color-type lookup.
        if ((width <= 0) || (height <= 0))
        {
            throw new ArgumentException("Argument width[" + width + "] or height[" + height
                    + "] cannot be less or equal to zero");
        }

        // Both values are computed before the branch, but only the indexed builders and the
        // fallback use them.
        final int baseColorType = BaseImage.toColorSpaceType(colorType);
        final int bitsPerSample = BaseImage.getBitsPerSample(colorType);

        if (colorType == 1060876)
        {
            return createRgb16(width, height);
        }
        else if (colorType == 3424269)
        {
            return createRgba16(width, height);
        }
        else if (colorType == 1851406)
        {
            return createRgba16Premultiplied(width, height);
        }
        else if (colorType == 397319)
        {
            return createArgb1555(width, height);
        }
        else if (colorType == 139273)
        {
            return createIntRgb(width, height);
        }
        else if (colorType == 2498570)
        {
            return createArgb(width, height, withAlpha);
        }
        else if (colorType == 925707)
        {
            return createAbgrPremultiplied(width, height);
        }
        else if (colorType == 198659)
        {
            return createIndexed8(width, height, baseColorType, bitsPerSample);
        }
        else if (colorType == 197634)
        {
            return createIndexed4(width, height, baseColorType, bitsPerSample);
        }
        else
        {
            // An unmatched code relies on BaseImage returning a predefined BufferedImage type; the
            // constructor rejects other type values.
            return new BufferedImage(width, height, baseColorType);
        }
    }

    public static BufferedImage createIndexed4(int width, int height, final int baseColorType, final int bitsPerSample)
    {
        // The palette is read from index 0 with alpha entries (hasalpha true) and no transparent
        // index (-1). The base type must be one that the IndexColorModel constructor accepts.
        return new BufferedImage(width, height, baseColorType, new IndexColorModel(bitsPerSample, 16, Palette.ARGB16_PALETTE, 0, true, -1, DataBuffer.TYPE_BYTE));
    }

    public static BufferedImage createIndexed8(int width, int height, final int baseColorType, final int bitsPerSample)
    {
        // Same as createIndexed4, but with 256 entries from the 256-entry palette.
        return new BufferedImage(width, height, baseColorType, new IndexColorModel(bitsPerSample, 256, Palette.ARGB256_PALETTE, 0, true, -1, DataBuffer.TYPE_BYTE));
    }

    public static BufferedImage createArgb1555(int width, int height)
    {
        // Bit 15 is alpha, bits 14–10 red, 9–5 green and 4–0 blue. For example, 0xFC00 is opaque
        // pure red, with red 31, green 0 and blue 0.
        int rmask = 0x7C00;   // 5 bits
        int gmask = 0x03E0;   // 5 bits
        int bmask = 0x001F;   // 5 bits
        int amask = 0x8000;   // 1 bit

        final ColorModel cm = new DirectColorModel(16, rmask, gmask, bmask, amask);
        // Taking the raster from the model keeps it matched to the 16-bit packed layout; the image
        // is not premultiplied.
        final WritableRaster wr = cm.createCompatibleWritableRaster(width, height);

        return new BufferedImage(cm, wr, false, null);
    }

    private static BufferedImage createIntRgb(int width, int height)
    {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    private static BufferedImage createArgb(int width, int height, final boolean withAlpha)
    {
        // Both types carry alpha. The flag only chooses int-packed storage or byte-interleaved
        // storage.
        return new BufferedImage(width, height,
                withAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_4BYTE_ABGR);
    }

    public static boolean isRgba8(BufferedImage bufferedImage)
    {
        // Predefined types such as TYPE_4BYTE_ABGR fail here, because only TYPE_CUSTOM images with
        // component models are examined further.
        if (bufferedImage.getType() != BufferedImage.TYPE_CUSTOM
                || !(bufferedImage.getColorModel() instanceof ComponentColorModel)
                || !(bufferedImage.getSampleModel() instanceof ComponentSampleModel))
        {
            return false;
        }

        final ComponentColorModel ccm = (ComponentColorModel) bufferedImage.getColorModel();
        final ComponentSampleModel csm = (ComponentSampleModel) bufferedImage.getSampleModel();
        // True only for four 8-bit byte components at the B, G, R, A offsets, which is the layout
        // createRgba8 produces.
        return (ccm.getNumComponents() == 4)
                && Arrays.equals(ccm.getComponentSize(), new int[] {8, 8, 8, 8})
                && (ccm.getTransferType() == DataBuffer.TYPE_BYTE)
                && (csm.getTransferType() == DataBuffer.TYPE_BYTE)
                && Arrays.equals(csm.getBandOffsets(), bandOffsetsArgb);
    }

    public static BufferedImage createRgba8(int width, int height)
    {
        final ColorSpace cs = ColorSpace.getInstance(ColorSpace.CS_sRGB);
        final int[] cb = new int[] {8, 8, 8, 8};
        final int alpha = 3;
        final int[] bandOffsets = BufferedImageFactory.bandOffsetsArgb;

        final ComponentColorModel cm = new ComponentColorModel(cs, cb, true, false, alpha, DataBuffer.TYPE_BYTE);
        // Pixel stride 4 and row stride width * 4; a width of 10 gives rows 40 bytes apart. A null
        // origin places the raster at (0, 0).
        final WritableRaster raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, width, height, width * 4, 4,
                bandOffsets, null);

        return new InterleavedBufferedImage(cm, raster);
    }

    private static BufferedImage createAbgrPremultiplied(final int width, final int height)
    {
        return new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR_PRE);
    }

    public static BufferedImage createRgb16(final int width, final int height)
    {
        // image data: [R G B] for each pixel
        final ColorModel cm = new Rgb16ColorModel();

        // The model's own raster factory supplies a 3-sample ushort interleaved raster.
        final WritableRaster wr = cm.createCompatibleWritableRaster(width, height);
        return new BufferedImage(cm, wr, false, null);
    }

    public static BufferedImage createRgba16(final int width, final int height)
    {
        // image data: [R G B A] for each pixel
        final ColorModel cm = new Rgba16ColorModel();

        // The raster has 4 ushort samples per pixel, from Rgba16ColorModel.
        final WritableRaster wr = cm.createCompatibleWritableRaster(width, height);
        return new BufferedImage(cm, wr, false, null);
    }

    public static BufferedImage createRgba16Premultiplied(final int width, final int height)
    {
        // image data: [R G B A] for each pixel
        final ColorModel cm = new Rgba16PremultipliedColorModel();

        // Same raster layout as createRgba16; only the model's premultiplied flag differs.
        final WritableRaster wr = cm.createCompatibleWritableRaster(width, height);
        return new BufferedImage(cm, wr, false, null);
    }
}
