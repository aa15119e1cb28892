/*
 * Exposes a CacheSource as an IRasterDataAccessor that serves and stores ARGB32 pixels only; raw
 * data is reported unavailable and its methods throw NotImplementedException. Each load or save
 * creates a fresh RasterCacheAccessor with throwOnError set, so cache read failures surface as
 * exceptions. Pixel loads run through PixelLoadingHelper with the progress provider given at
 * construction.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.IRasterDataAccessor;
import com.aspose.imaging.internal.helpers.PartialPixelLoaderAdapter;
import com.aspose.imaging.internal.helpers.PixelLoadingHelper;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.system.IDisposable;

public final class CachedRasterLoader implements IRasterDataAccessor, IDisposable {
    /**
     * Set to null by releaseCache, which is how dispose tells that the cache has already been
     * released.
     */
    private CacheSource cache;
    private final ProgressEventHandlerProvider destination;

    CachedRasterLoader(CacheSource cache, ProgressEventHandlerProvider destination) {
        this.cache = cache;
        this.destination = destination;
    }

    @Override
    public IColorPalette getColorPalette() {
        return cache.getColorPalette();
    }

    @Override
    public void setColorPalette(IColorPalette iColorPalette) {
        cache.setColorPalette(iColorPalette);
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    @Override
    public void loadRawData(Rectangle region, RawDataSettings rawDataSettings, IPartialRawDataLoader iPartialRawDataLoader) {
        throw new NotImplementedException();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle region, IPartialArgb32PixelLoader iPartialArgb32PixelLoader) {
        RasterCacheAccessor accessor = new RasterCacheAccessor(true, cache);
        // The cache-backed loader and the caller's loader are combined by
        // PartialPixelLoaderAdapter and handed to PixelLoadingHelper together with the progress
        // provider.
        PixelLoadingHelper.loadPixels(region, new PartialPixelLoaderAdapter(
                        accessor.createLoader(),
                        iPartialArgb32PixelLoader
                ), destination
        );
    }

    @Override
    public void saveArgb32Pixels(Rectangle rectangle, int[] pixels) {
        new RasterCacheAccessor(true, cache).savePixels(rectangle, pixels);
    }

    protected void releaseCache() {
        cache.dispose();
        cache = null;
    }

    @Override
    public void dispose() {
        // The null check makes repeated dispose calls harmless, so the cache is disposed at most
        // once.
        if (cache != null) {
            releaseCache();
        }
    }
}
