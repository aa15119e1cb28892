/*
 * Serves pixel and raw-data requests from a source loader until the first save or load call. That
 * call copies cachedArea from the source into a cached loader built by CacheBuilder2, then
 * disposes the source and drops it. setImage must create the cached loader before any palette,
 * save or load call. Raw-data queries go to the source while it exists, and to the cached loader
 * after that. releaseManagedResources disposes both loaders when they implement IDisposable.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.IRasterImageRawDataLoader;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.ArgbPaletteLoader;
import com.aspose.imaging.internal.helpers.PaletteLoaderWrapper;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.system.IDisposable;

public class CachedRasterImage2 extends DisposableObject implements ArgbPaletteLoader
{
    private final Rectangle cachedArea = new Rectangle();
    private final Object lock = new Object();
    private final CacheBuilder2 cacheLoader;

    private IRasterImageArgb32PixelLoader sourcePixelLoader;
    private ArgbPaletteLoader cachedLoader;

    public CachedRasterImage2(CacheBuilder2 cacheDataLoader, IRasterImageArgb32PixelLoader sourcePixelLoader, Rectangle desiredArea) {
        if (cacheDataLoader == null) {
            throw new ArgumentNullException("cacheDataLoader");
        }

        if (sourcePixelLoader == null) {
            throw new ArgumentNullException("sourcePixelLoader");
        }

        // Only a rectangle with a positive width and height is accepted as the area to copy later.
        if (desiredArea.getWidth() <= 0 || desiredArea.getHeight() <= 0) {
            throw new ArgumentException("Desired area cannot be empty", "desiredArea");
        }

        this.cacheLoader = cacheDataLoader;
        this.sourcePixelLoader = sourcePixelLoader;
        desiredArea.CloneTo(cachedArea);
    }

    @Override
    public final boolean isRawDataAvailable()
    {
        return getActiveLoader().isRawDataAvailable();
    }

    @Override
    public final RawDataSettings getRawDataSettings()
    {
        return getActiveLoader().getRawDataSettings();
    }

    @Override
    public final IColorPalette getPalette()
    {
        // The palette always comes from the cached loader, whether or not the source has been
        // released yet.
        return cachedLoader.getPalette();
    }

    @Override
    public final void setPalette(IColorPalette value)
    {
        cachedLoader.setPalette(value);
    }

    private IRasterImageRawDataLoader getActiveLoader()
    {
        IRasterImageRawDataLoader activeLoader = sourcePixelLoader;
        if (activeLoader == null) {
            activeLoader = cachedLoader;
        }

        return activeLoader;
    }

    public final void setImage(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        cachedLoader = cacheLoader.createLoader(image);
    }

    @Override
    public final void saveArgb32Pixels(Rectangle area, int[] pixels)
    {
        // The copy is done before every save or load, so the cached loader is filled before it is
        // written to or read from.
        releaseResources();

        cachedLoader.saveArgb32Pixels(area, pixels);
    }

    @Override
    public final void loadRawData(Rectangle desiredRectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader)
    {
        releaseResources();

        // After releaseResources the source is null, so this call always reaches the cached
        // loader.
        getActiveLoader().loadRawData(desiredRectangle, rawDataSettings, rawDataLoader);
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle desiredRectangle, IPartialArgb32PixelLoader argb32PixelLoader)
    {
        releaseResources();

        cachedLoader.loadPartialArgb32Pixels(desiredRectangle, argb32PixelLoader);
    }

    @Override
    protected void releaseManagedResources()
    {
        IDisposable loader = ValueConverter.tryCast(sourcePixelLoader, IDisposable.class);
        if (loader != null)
        {
            loader.dispose();
        }

        loader = ValueConverter.tryCast(cachedLoader, IDisposable.class);
        if (loader != null)
        {
            loader.dispose();
        }

        super.releaseManagedResources();
    }

    private void releaseResources()
    {
        // The check is made once without the lock and again inside it. Many calls then skip the
        // lock, and only one thread does the copy and the disposal.
        if (sourcePixelLoader != null)
        {
            synchronized(lock)
            {
                if (sourcePixelLoader != null)
                {
                    // RectangleProcessor drives the whole cached area through an adapter that
                    // reads from the source and writes into the cached loader.
                    ArgbLoaderAdapter argbLoaderAdapter = new ArgbLoaderAdapter(sourcePixelLoader, new PaletteLoaderWrapper(cachedLoader));
                    RectangleProcessor.process(cachedArea, argbLoaderAdapter);

                    if (sourcePixelLoader instanceof IDisposable)
                    {
                        ((IDisposable)sourcePixelLoader).dispose();
                    }

                    // Setting the source to null marks the copy as done, so later calls skip it
                    // and getActiveLoader switches to the cached loader.
                    sourcePixelLoader = null;
                }
            }
        }
    }
}
