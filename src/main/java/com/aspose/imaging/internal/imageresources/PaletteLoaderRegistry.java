/*
 * Maps each pixel format spec to the palette loader factory that handles it, so PSD reading code
 * can get a loader for a given color mode and compression. A static block fills the shared map
 * once, when the class is first used. getFactory looks up a spec and throws if it has no entry,
 * and createIndexed uses that lookup and then hands all its arguments to the factory it finds.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.pixelformat.Type0Bpp1Handler;
import com.aspose.imaging.internal.pixelformat.Type0Factory;
import com.aspose.imaging.internal.pixelformat.Type1Bpp16Handler;
import com.aspose.imaging.internal.pixelformat.Type1Bpp32Handler;
import com.aspose.imaging.internal.pixelformat.Type1Bpp8Handler;
import com.aspose.imaging.internal.pixelformat.Type1Factory;
import com.aspose.imaging.internal.pixelformat.Type2Bpp8Handler;
import com.aspose.imaging.internal.pixelformat.Type3Bpp16Handler;
import com.aspose.imaging.internal.pixelformat.Type3Bpp32Handler;
import com.aspose.imaging.internal.pixelformat.Type3Bpp8Handler;
import com.aspose.imaging.internal.pixelformat.Type4Bpp16Handler;
import com.aspose.imaging.internal.pixelformat.Type4Bpp8Handler;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/// <summary>
/// Palette loader registry.
/// </summary>
public final class PaletteLoaderRegistry {

    /// <summary>
    /// The raster loader factories.
    /// </summary>
    public static final Dictionary<PixelFormatSpec, PaletteLoaderFactory> factories =
            new Dictionary<PixelFormatSpec, PaletteLoaderFactory>();

    static {
        // These two base factories each get wrapped by the same ten handler types below, giving
        // twenty registry entries.
        LoaderFactory[] loaderFactories = new LoaderFactory[] {
                new Type0Factory(), new Type1Factory()
        };

        // The multiplier must equal the number of handlers assigned per base factory. If one is
        // added without raising it, writes run past the array end. If one is removed, null slots
        // remain and fail at the getResourceId call below.
        PaletteLoaderFactory[] paletteLoaderFactories = new PaletteLoaderFactory[loaderFactories.length * 10];
        // i marks the start of the current base factory's block of ten: the first fills slots 0 to
        // 9, the second 10 to 19.
        int i = 0;
        for (LoaderFactory loaderFactory : loaderFactories) {
            paletteLoaderFactories[i] = new Type0Bpp1Handler(loaderFactory);
            paletteLoaderFactories[i + 1] = new Type1Bpp8Handler(loaderFactory);
            paletteLoaderFactories[i + 2] = new Type1Bpp16Handler(loaderFactory);
            paletteLoaderFactories[i + 3] = new Type1Bpp32Handler(loaderFactory);
            paletteLoaderFactories[i + 4] = new Type2Bpp8Handler(loaderFactory);
            paletteLoaderFactories[i + 5] = new Type3Bpp8Handler(loaderFactory);
            paletteLoaderFactories[i + 6] = new Type3Bpp16Handler(loaderFactory);
            paletteLoaderFactories[i + 7] = new Type3Bpp32Handler(loaderFactory);
            paletteLoaderFactories[i + 8] = new Type4Bpp8Handler(loaderFactory);
            paletteLoaderFactories[i + 9] = new Type4Bpp16Handler(loaderFactory);
            i += 10;
        }

        for (PaletteLoaderFactory loaderFactory : paletteLoaderFactories) {
            // Each handler supplies its own key through getResourceId, so the spec it serves is
            // set by the handler, not by its array position.
            factories.set_Item(loaderFactory.getResourceId(), loaderFactory);
        }
    }

    /// <summary>
    ///Return factory by PaletteLoaderResourceId.
    /// </summary>
    /// <param name="paletteLoaderResourceId">PaletteLoader resource id.</param>
    /// <returns>A PaletteLoaderFactory</returns>
   
    public static PaletteLoaderFactory getFactory(PixelFormatSpec paletteLoaderResourceId) {
        PaletteLoaderFactory factory = null;
        // The containsKey check keeps factory null for an unknown spec instead of calling get_Item
        // on a missing key.
        if (factories.containsKey(paletteLoaderResourceId)) {
            factory = factories.get_Item(paletteLoaderResourceId);
        }

        // Both an unknown spec and a key mapped to null end here, so callers never get null back.
        if (factory == null) {
            throw new PsdImageException("The specified combination of color mode and compression method are not supported.");
        }

        return factory;
    }

    /// <summary>
    /// Creates indexed raster loader.
    /// </summary>
    /// <param name="paletteLoaderResourceId">The PaletteLoaderResourceId.</param>
    /// <param name="streamContainer">The stream container.</param>
    /// <param name="length">The length.</param>
    /// <param name="psdHeader">The psd header.</param>
    /// <param name="palette">The palette.</param>
    /// <param name="firstSource">The first stream source.</param>
    /// <param name="secondSource">The second stream source.</param>
    /// <param name="loadOptions">The loading options</param>
    /// <returns>
    /// A StreamBackedPixelLoader.
    /// </returns>
   
    public static StreamBackedPixelLoader createIndexed(PixelFormatSpec paletteLoaderResourceId,
                                                        StreamContainer streamContainer,
                                                        long length,
                                                        PsdHeader psdHeader,
                                                        IColorPalette palette,
                                                        StreamSource firstSource,
                                                        StreamSource secondSource,
                                                        LoadOptions loadOptions) {
        // An unsupported spec throws PsdImageException from getFactory before any stream is
        // touched. Otherwise the arguments go to the factory unchanged.
        return getFactory(paletteLoaderResourceId)
                .createIndexed(streamContainer, length, psdHeader, palette, firstSource, secondSource,
                        loadOptions);
    }

    /**
     * The constructor is private because the class offers only static members and its shared map.
     */
    private PaletteLoaderRegistry() {
    }
}
