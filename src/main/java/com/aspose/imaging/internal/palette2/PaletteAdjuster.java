package com.aspose.imaging.internal.palette2;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.ArrayBlock;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.PixelBuffers;
import com.aspose.imaging.internal.helpers.WriteContext;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Palette adjustment routines. Allows to build a palette
 * of a necessary size which tries to successfully represent
 * the source image colors.
 */
public final class PaletteAdjuster
{
    /**
     * Adjusts the palette for the given raw image data.
     * Returns color palette of the necessary size which corresponds choosed quantization method.
     *
     * @param buffer The buffer of the source image.
     * @param rectangle The rectangle for the source image.
     * @param bitsPerPixel The expected number of the bits per pixel.
     * @return The color palette of the corresponding size.
     */
    public static IColorPalette adjustPalette(final int[] buffer, final Rectangle rectangle, final int bitsPerPixel)
    {
        // countFor maps 1..8 bits to 2..256 entries. Any other bit count gives whatever IntMap
        // returns for a missing key.
        final int entriesCount = PaletteBitTables.countFor(bitsPerPixel);
        // Uses palette mode 1, which is the histogram quantizer, and distance mode 0, the squared
        // ARGB distance, which is the only mode distance supports.
        return adjustPalette(buffer, rectangle.Clone(), entriesCount, 1, 0);
    }

    /**
     * Adjusts the palette for the given raw image data.
     * Returns color palette of the specified size which corresponds choosed quantization method.
     *
     * @param buffer       Raw image data.
     * @param rectangle    Rectangle within raw image buffer.
     * @param entriesCount Colors count to be used for the quantization.
     * @param paletteMode  Palette mode.
     * @param distanceMode Specifies which color distance method should be used.
     *
     * @return The color palette of the corresponding size.
     */
    public static IColorPalette adjustPalette(final int[] buffer, final Rectangle rectangle, final int entriesCount,
                                              final int paletteMode, final int distanceMode)
    {
        // Palette mode 0 gives a null quantizer, and the quantize call below then fails.
        final ColorQuantizer quantizer = ColorQuantizer.createQuantizer(paletteMode);
        try
        {
            IColorPalette palette = quantizer.quantize(buffer, entriesCount);
            if (palette != null)
            {
                // The entries are read before remap so the returned palette is built from the
                // quantized colors.
                final int[] entries = palette.getArgb32Entries();
                // Remapping the buffer in place happens only for palettes with 2..256 entries and
                // a power-of-two size; otherwise the buffer is left unchanged.
                if (ColorQuantizer.isPowerOfTwoSize(palette))
                {
                    quantizer.remap(buffer, palette, distanceMode);
                    palette = new ColorPalette(entries);
                }
            }

            return palette;
        }
        catch (final OutOfMemoryError e)
        {
            throw new FrameworkException("Not enough memory for color palette adjustment. ", e);
        }
    }

    /**
     * Adjusts the palette for the image.
     * Returns color palette of the specified size which corresponds choosed quantization method.
     * If the image has no cached palette then null is returned.
     *
     * @param image            Image to work with. Its pixels may be remapped to the resulting palette.
     * @param entriesCount     Parameter for histogram pairs count.
     * @return The color palette of the corresponding size.
     */
    public static IColorPalette adjustPalette(final RasterImage image, final int entriesCount)
    {
        return adjustPalette(image, entriesCount, 1, 0);
    }

    /**
     * Adjusts the palette for the image.
     * Returns color palette of the specified size which corresponds choosed quantization method.
     * If the image has no cached palette then null is returned.
     *
     * @param image            Image to work with. Its pixels may be remapped to the resulting palette.
     * @param entriesCount     Entries count to be quantized.
     * @param paletteMode      Palette processing mode.
     * @param distanceMode     Specifies which color distance method should be used.
     * @return The color palette of the corresponding size.
     */
    public static IColorPalette adjustPalette(final RasterImage image, final int entriesCount, final int paletteMode, final int distanceMode)
    {
        try
        {
            Rectangle sourceRectangle = new Rectangle(0, 0, image.getWidth(), image.getHeight());
            //we collect histogram over raw image data. We need palette in Argb32 format.
            IColorPalette palette = getCachedPalette(image);
            // Only a RasterCachedImage has a cached palette; any other image returns null without
            // touching its pixels.
            if (palette == null)
            {
                return null;
            }

            BufferFactory bufferFactory = image.getThreadSettings();

            ColorQuantizer quantizer = ColorQuantizer.createQuantizer(paletteMode);
            // The whole image is loaded in one buffer only when there is no pixel cap and block
            // mode is off. An OutOfMemoryError falls through to the block-wise path.
            if (PixelBuffers.getMaxPixelCount() == 0 && !bufferFactory.isBlockMode())
            {
                try
                {
                    int[] buffer = image.loadArgb32Pixels(sourceRectangle.Clone());
                    palette = quantizer.quantize(buffer, entriesCount);
                    if (palette != null)
                    {
                        int[] entries = palette.getArgb32Entries();
                        if (ColorQuantizer.isPowerOfTwoSize(palette))
                        {
                            buffer = quantizer.remap(buffer, palette, distanceMode);
                            setCachedPalette(image, new ColorPalette(entries));
                        }

                    }

                    // The buffer is written back even when remapping was skipped, in which case
                    // the pixels are stored unchanged.
                    image.saveArgb32Pixels(new Rectangle(Point.getEmpty(), sourceRectangle.getSize()), buffer);
                    return palette;
                }
                catch (OutOfMemoryError e)
                {
                    // Not enough memory for the whole image: fall back to block-wise processing below.
                }
            }

            // In block mode the buffer factory picks the block size; otherwise it comes from the
            // shared allocator.
            Rectangle selectedRect = bufferFactory.isBlockMode() ?
                    bufferFactory.getBlockBounds(int.class, image.getBounds(), image) :
                    alignBounds(image.getBounds());

            // Two passes over the same split are needed: every block must be collected into the
            // histogram before the palette is built and any block is mapped.
            List<Rectangle> selection = WriteContext.split(image.getBounds(), selectedRect);
            CollectingLoader loader = new CollectingLoader(quantizer, entriesCount);
            Iterator collectIterator = selection.iterator();
            try
            {
                while (collectIterator.hasNext())
                {
                    Rectangle rect = (Rectangle) collectIterator.next();
                    image.loadPartialArgb32Pixels(rect, loader);
                    bufferFactory.notifyBlockProcessed();
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(collectIterator, IDisposable.class))
                {
                    ((IDisposable) collectIterator).dispose();
                }
            }

            // loader.getPalette() builds the palette from the full histogram gathered in the first
            // pass.
            MappingLoader mappingLoader = new MappingLoader(quantizer, image, loader.getPalette(), distanceMode);
            Iterator mappingIterator = selection.iterator();
            try
            {
                while (mappingIterator.hasNext())
                {
                    Rectangle rect = (Rectangle) mappingIterator.next();
                    image.loadPartialArgb32Pixels(rect, mappingLoader);
                    bufferFactory.notifyBlockProcessed();
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(mappingIterator, IDisposable.class))
                {
                    ((IDisposable) mappingIterator).dispose();
                }
            }

            if (mappingLoader.getPalette() != null)
            {
                int[] entries = mappingLoader.getPalette().getArgb32Entries();
                // This tests the palette taken from the image cache, not the new mapped one, so it
                // decides whether the new palette is cached.
                if (ColorQuantizer.isPowerOfTwoSize(palette))
                {
                    setCachedPalette(image, new ColorPalette(entries));
                }

            }

            // finish runs only on the block-wise path; the whole-image path returns earlier.
            bufferFactory.finish(image);
            return mappingLoader.getPalette();
        }
        catch (RuntimeException e)
        {
            // Runtime failures are wrapped so that callers see a single exception type.
            throw new FrameworkException("Can't perform color palette adjustment.", e);
        }
    }



    /**
     * Gets the cached palette.
     *
     * @param image The image to retrieve palette for.
     * @return The palette.
     */
    public static IColorPalette getCachedPalette(RasterImage image)
    {
        if (image instanceof RasterCachedImage)
        {
            return image.getRawPalette();
        }
        else
        {
            return null;
        }
    }

    public static void setCachedPalette(RasterImage image, IColorPalette palette)
    {
        if (image instanceof RasterCachedImage)
        {
            image.setRawPalette(palette);
        }

    }

    /**
     * Builds the processing block bounds from the allocator's block size for the given bounds.
     */
    private static Rectangle alignBounds(Rectangle bounds)
    {
        ArrayBlock block = AllocatorFactory.getSharedAllocator(0).getBlock(Integer.TYPE, bounds.getWidth(), bounds.getHeight());
        // The Rectangle width takes block.getRows() and the height takes block.getColumns().
        return new Rectangle(bounds.getLeft(), bounds.getTop(), block.getRows(), block.getColumns());
    }

    private static class CollectingLoader implements IPartialArgb32PixelLoader
    {

        private ColorQuantizer quantizer;
        private int colorCount;

        public CollectingLoader(ColorQuantizer quantizer, int colorCount)
        {
            this.quantizer = quantizer;
            this.colorCount = colorCount;
        }

        public IColorPalette getPalette()
        {
            // The histogram stays in the quantizer, so this builds a new palette on each call.
            return this.quantizer.buildPalette(this.colorCount);
        }

        @Override
        public void process(Rectangle rectangle, int[] pixels, Point start, Point end)
        {
            // Adds the block's colors to the quantizer's mapping table and histogram.
            this.quantizer.collect(pixels);
        }
    }


    private static class MappingLoader implements IPartialArgb32PixelLoader
    {
        private ColorQuantizer quantizer;
        private IColorPalette palette;
        private Image image;
        private final int distanceMode;

        public MappingLoader(ColorQuantizer quantizer, Image image, IColorPalette palette, int distanceMode)
        {
            this.quantizer = quantizer;
            this.palette = palette;
            this.image = image;
            this.distanceMode = distanceMode;
        }

        public IColorPalette getPalette()
        {
            return this.palette;
        }

        @Override
        public void process(Rectangle rectangle, int[] pixels, Point start, Point end)
        {
            // Every known mapping is refreshed against the palette on each block; the result is
            // the same each time because the palette does not change.
            this.quantizer.updateMappings(this.palette);
            pixels = this.quantizer.applyPalette(pixels, this.palette, this.distanceMode);
            // tryCast returns null for an image that is not a RasterCachedImage, and the call then
            // throws.
            ValueConverter.tryCast(this.image, RasterCachedImage.class).saveArgb32Pixels(rectangle, pixels);
        }
    }

    private PaletteAdjuster()
    {
    }
}
