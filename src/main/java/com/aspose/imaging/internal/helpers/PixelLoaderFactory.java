package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;

/**
 * Provides the contract for creating a new loader that exposes ARGB32 pixel data and color palette
 * data for the specified image.
 */
public interface PixelLoaderFactory
{
    /**
     * Creates a loader for the supplied image.
     *
     * @param image the image associated with the loader.
     * @return A new instance of a pixel loader that implements both {@link IRasterImageArgb32PixelLoader}
     * and {@link PaletteHolder}.
     */
    ArgbPaletteLoader createLoader(RasterImage image);

}
