package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.rasterloaders.BitmapRasterLoader;
import com.aspose.imaging.internal.rasterloaders.Cmyk16RasterLoader;
import com.aspose.imaging.internal.rasterloaders.Cmyk8RasterLoader;
import com.aspose.imaging.internal.rasterloaders.Grayscale16RasterLoader;
import com.aspose.imaging.internal.rasterloaders.Grayscale32RasterLoader;
import com.aspose.imaging.internal.rasterloaders.Grayscale8RasterLoader;
import com.aspose.imaging.internal.rasterloaders.Indexed8RasterLoader;
import com.aspose.imaging.internal.rasterloaders.RawRasterLoaderFactory;
import com.aspose.imaging.internal.rasterloaders.Rgb16RasterLoader;
import com.aspose.imaging.internal.rasterloaders.Rgb32RasterLoader;
import com.aspose.imaging.internal.rasterloaders.Rgb8RasterLoader;
import com.aspose.imaging.internal.rasterloaders.RleRasterLoaderFactory;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Partial palette loader registry.
 */
public final class PartialPaletteLoaderRegistry {
    /**
     * The partial palette loader factories.
     */
    private static final Dictionary<PixelFormatSpec, PartialPaletteLoaderFactory> factories = 
            new Dictionary<PixelFormatSpec, PartialPaletteLoaderFactory>();

    static {
        // Raw and RLE are the only partial loader factories registered. Each is paired with the
        // same ten colour-mode handlers.
        PartialLoaderFactory[] partialLoaderFactories = new PartialLoaderFactory[]
                {
                        new RawRasterLoaderFactory(), new RleRasterLoaderFactory()
                };

        // The size must match the ten handlers added per partial loader factory. If the two
        // disagree, the loop overruns the array or leaves null slots that fail at getResourceId.
        PartialPaletteLoaderFactory[] partialPaletteLoaderFactories =
                new PartialPaletteLoaderFactory[partialLoaderFactories.length * 10];

        int i = 0;
        for  (PartialLoaderFactory partialLoaderFactory : partialLoaderFactories) {
            partialPaletteLoaderFactories[i] = new BitmapRasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 1] = new Grayscale8RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 2] = new Grayscale16RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 3] = new Grayscale32RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 4] = new Indexed8RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 5] = new Rgb8RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 6] = new Rgb16RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 7] = new Rgb32RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 8] = new Cmyk8RasterLoader(partialLoaderFactory);
            partialPaletteLoaderFactories[i + 9] = new Cmyk16RasterLoader(partialLoaderFactory);

            i += 10;
        }

        for (PartialPaletteLoaderFactory factory : partialPaletteLoaderFactories) {
            // Keys come from each loader's getResourceId. The position in the array does not
            // affect which id a loader serves.
            factories.set_Item(factory.getResourceId(), factory);
        }
    }

    /**
     * Returns a partial palette loader factory which can create instance of the specified palette loader resource id.
     *
     * @param paletteLoaderResourceId The palette loader resource id.
     * @return The partial palette loader factory.
     */
    public static PartialPaletteLoaderFactory getFactory(PixelFormatSpec paletteLoaderResourceId)
    {
        // This never returns null. An unregistered id always ends in the exception below.
        if (factories.containsKey(paletteLoaderResourceId))
        {
            return factories.get_Item(paletteLoaderResourceId);
        }

        // The message names bits count because the id also separates bit depths.
        throw new PsdImageException(
                "The specified combination of color mode, compression method and bits count are not supported.");
    }

    /**
     * Creates partial indexed raster loader.
     *
     * @param paletteLoaderResourceId The palette loader resource id.
     * @param streamContainer The data stream container.
     * @param createDate The file created date.
     * @param psdHeader The PSD header.
     * @param palette The color palette (in case of indexed color model image or null for other color model).
     * @return The partial byte loader.
     */
    public static PartialPixelLoader createPartialIndexed(PixelFormatSpec paletteLoaderResourceId,
                                                          StreamContainer streamContainer,
                                                          long createDate,
                                                          PsdHeader psdHeader,
                                                          IColorPalette palette)
    {
        // An unsupported id throws in getFactory before the stream container is used.
        return getFactory(paletteLoaderResourceId)
                .createPartialIndexed(streamContainer, createDate, psdHeader, palette);
    }

    /**
     * This class only holds static lookup state, so it is never instantiated.
     */
    private PartialPaletteLoaderRegistry()
    {
    }
}
