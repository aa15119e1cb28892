/*
 * Adapts raw-data loading to the RegionSaver interface. For each saved region, the image loads
 * that area as raw data with the stored settings and delivers it to the stored raw-data loader.
 * This lets region-tiling code drive the loading.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;

public class RawDataPartialLoader implements RegionSaver
{
    private final IPartialRawDataLoader rawDataLoader;
    private final IRasterImageArgb32PixelLoader rasterImage;
    private final RawDataSettings rawSettings;

    public RawDataPartialLoader(IRasterImageArgb32PixelLoader image, IPartialRawDataLoader loader, RawDataSettings settings)
    {
        rasterImage = image;
        rawDataLoader = loader;
        rawSettings = settings;
    }

    @Override
    public void saveRegion(Rectangle rectangle)
    {
        rasterImage.loadRawData(rectangle, rawSettings, rawDataLoader);
    }
}
