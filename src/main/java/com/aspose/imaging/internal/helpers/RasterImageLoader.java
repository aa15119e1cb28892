package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

/**
 * Image data collector
 *
 */
public class RasterImageLoader {
    /**
     * Source of pixels for the image. Every partial loader passed in is fed through it.
     */
    protected final IRasterImageArgb32PixelLoader loader;
    protected final RasterImage image;

    public RasterImageLoader(final RasterImage image, final IRasterImageArgb32PixelLoader loader) {
        this.image = image;
        this.loader = loader;
    }

    /**
     * Get raw data settings
     *
     * @return Raw data settings
     */
    public RawDataSettings getRawDataSettings() {
        return this.loader.getRawDataSettings();
    }

    /**
     * Check if raw data available
     *
     */
    public boolean isRawDataAvailable() {
        return this.loader.isRawDataAvailable();
    }

    /**
     * Gets the pixel loader.
     *
     */
    public IRasterImageArgb32PixelLoader getLoader() {
        return this.loader;
    }

    /**
     * Process data
     *
     * @param rect        Rect to load
     * @param pixelLoader Data loader
     */
    public void process(Rectangle rect, IPartialArgb32PixelLoader pixelLoader) {
        // Wrap pixel loader with the evaluation loader
        IPartialArgb32PixelLoader currentPixelLoader = pixelLoader;
        if (RasterHelper.isEvaluation(this.image)) {
            IPartialArgb64PixelLoader tmpLoader = ValueConverter.tryCast(pixelLoader, IPartialArgb64PixelLoader.class);
            if (tmpLoader == null) {
                currentPixelLoader = new ArgbFallbackLoader(this.image, pixelLoader);
            } else {
                currentPixelLoader = new Argb64LoaderAdapter(this.image, tmpLoader);
            }
        }

        try {
            RectangleProcessor.processWithListener(rect, new ArgbLoaderAdapter(this.loader, currentPixelLoader), this.image);
        } finally {
            if (ValueConverter.isInstance2(currentPixelLoader, IDisposable.class)) ((IDisposable) currentPixelLoader).dispose();
        }
    }

    /**
     * Process raw data
     *
     * @param rect           Rect to load
     * @param rawDataSetting Raw data settings
     * @param rawDataLoader  Data loader
     */
    public void processRawData(Rectangle rect, RawDataSettings rawDataSetting, IPartialRawDataLoader rawDataLoader) {
        // Wrap pixel loader with the evaluation loader
        IPartialRawDataLoader currentRawDataLoader = rawDataLoader;
        // Without raw data settings no wrapper is made, even in evaluation mode.
        if (RasterHelper.isEvaluation(this.image) && rawDataSetting != null) {
            currentRawDataLoader = new RawDataLoaderAdapter(this.image, rawDataSetting, rawDataLoader);
        }
        try {
            RectangleProcessor.processWithListener(rect, new RawDataPartialLoader(this.loader, currentRawDataLoader, rawDataSetting), this.image);
        } finally {
            if (currentRawDataLoader instanceof IDisposable) ((IDisposable) currentRawDataLoader).dispose();
        }
    }
}
