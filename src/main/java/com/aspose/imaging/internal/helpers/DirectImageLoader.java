package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;

/**
 * Direct image loader (without data collection for save methods)
 *
 */
public final class DirectImageLoader extends RasterImageLoader {
    public DirectImageLoader(RasterImage img, IRasterImageArgb32PixelLoader lo) {
        super(img, lo);
    }

    /**
     * Process data (without data collection for Save methods)
     *
     * @param rect        Rect to load
     * @param pixelLoader Data loader
     */
    @Override
    public void process(Rectangle rect, IPartialArgb32PixelLoader pixelLoader) {
        // The caller's loader is never wrapped and never disposed here.
        RectangleProcessor.processWithListener(
                rect,
                new ArgbLoaderAdapter(loader, pixelLoader),
                image);
    }

    /**
     * Process raw data (without data collection for Save methods)
     *
     * @param rect           Rect to load
     * @param rawDataSetting Raw data settings
     * @param rawDataLoader  Data loader
     */
    @Override
    public void processRawData(Rectangle rect, RawDataSettings rawDataSetting, IPartialRawDataLoader rawDataLoader) {
        RectangleProcessor.processWithListener(
                rect,
                new RawDataPartialLoader(loader, rawDataLoader, rawDataSetting),
                image);
    }
}
