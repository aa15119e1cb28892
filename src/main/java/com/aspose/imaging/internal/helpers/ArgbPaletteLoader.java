package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;

/**
 * Represents the object composition of loading ARGB32 pixels and loading raster color palettes
 */
public interface ArgbPaletteLoader extends  IRasterImageArgb32PixelLoader, PaletteHolder, LoaderFeature
{

}
