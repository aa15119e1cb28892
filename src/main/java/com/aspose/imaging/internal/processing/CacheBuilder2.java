/*
 * Collects ARGB pixels into a CacheSource sized at construction and serves them back as a pixel
 * loader. The constructor creates the cache, applies the palette and allocates storage at once.
 * createLoader decides who owns that cache: either this builder stays the loader and remembers the
 * source image, or a CachedRasterLoader takes over the same cache and this builder stops disposing
 * it. Reads and writes both go through a RasterCacheAccessor over the shared cache, and raw data
 * access is not offered.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialArgb64PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbFallbackLoader;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.ArgbPaletteLoader;
import com.aspose.imaging.internal.helpers.Argb64LoaderAdapter;
import com.aspose.imaging.internal.helpers.PixelLoaderFactory;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.system.IDisposable;

public final class CacheBuilder2 extends DisposableObject implements ArgbPaletteLoader, PixelLoaderFactory
{
    private final CacheSource cache;
    private RasterImage sourceImage;
    /**
     * Set once the cache has been handed to a CachedRasterLoader, which makes
     * releaseManagedResources leave the cache alone.
     */
    private boolean transferred = false;

    public CacheBuilder2(int width, int height, IColorPalette colorPalette, BufferFactory memoryPool)
    {
        this.cache = new CacheSource(width, height, memoryPool);
        cache.setPalette(colorPalette);

        // Storage is allocated here, so saveArgb32Pixels can write as soon as the builder exists.
        cache.allocateBuffer();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IColorPalette getPalette()
    {
        return cache.getPalette();
    }

    @Override
    public void setPalette(IColorPalette value)
    {
        cache.setPalette(value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRawDataAvailable()
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RawDataSettings getRawDataSettings()
    {
        throw new NotImplementedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader partialLoader)
    {
        throw new NotImplementedException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArgbPaletteLoader createLoader(RasterImage image)
    {
        // For images passing RasterHelper.isEvaluation, the builder itself acts as loader and
        // keeps the image for loadPartialArgb32Pixels; any other image gets a new loader that
        // takes over the cache.
        if (RasterHelper.isEvaluation(image))
        {
            sourceImage = image;
            return this;
        }

        transferred = true;
        return new CachedRasterLoader(cache, image);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader partialLoader)
    {
        RasterCacheAccessor accessor = new RasterCacheAccessor(false, cache);

        // A partial loader that also implements the 64-bit interface gets the 64-bit adapter, and
        // any other gets the fallback loader. Both receive sourceImage, which only createLoader
        // sets.
        IPartialArgb64PixelLoader loader64 = ValueConverter.tryCast(partialLoader, IPartialArgb64PixelLoader.class);
        IPartialArgb32PixelLoader loader = loader64 == null
                ? new ArgbFallbackLoader(sourceImage, partialLoader)
                : new Argb64LoaderAdapter(sourceImage, loader64);

        // The wrapper is disposed even when processing throws; the cast requires whichever wrapper
        // was chosen to be IDisposable.
        try
        {
            RectangleProcessor.processWithListener(rectangle, new ArgbLoaderAdapter(accessor.createLoader(), loader),
                    sourceImage);
        }
        finally
        {
            ((IDisposable) loader).dispose();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveArgb32Pixels(Rectangle rectangle, int[] pixels)
    {
        new RasterCacheAccessor(false, cache).savePixels(rectangle, pixels);
    }

    @Override
    protected void releaseManagedResources()
    {
        // Skipped after createLoader has passed the cache on, so this builder does not dispose a
        // cache it no longer owns.
        if (!transferred)
        {
            cache.dispose();
        }

        super.releaseManagedResources();
    }
}
