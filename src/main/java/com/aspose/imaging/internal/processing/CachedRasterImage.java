/*
 * Presents a fixed-size 32-bit raster image whose pixels live in an accessor that
 * RasterCacheBuilder builds from a source image, and registers that accessor as the image's data
 * loader. Construction and setTag each build a fresh accessor, and pixel saves and palette changes
 * are routed to the current one. The width and height passed in are reported as given, and most
 * transforming and saving operations throw NotImplementedException.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.IRasterDataAccessor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

public final class CachedRasterImage extends RasterImage {
    private final int width;
    private final int height;

    /**
     * Current pixel store; replaced on every rebuild in initCache and setTag, and used directly by
     * savePixelsInternal and onPaletteChanged.
     */
    private IRasterDataAccessor cachedPixels;

    public CachedRasterImage(RasterImage data, int width, int height) {
        this.width = width;
        this.height = height;
        initCache(data);
    }

    /**
     * Builds the accessor with the current palette and thread settings. errorState turns false
     * only after every step succeeds, so if build, setDataLoader or the follow-up initialisation
     * throws, the finally block disposes whatever localRef holds at that moment: the builder
     * itself if build failed, otherwise the built accessor.
     */
    private void initCache(RasterImage data) {
        IRasterDataAccessor localRef = null;
        boolean errorState = true;
        try {
            localRef = new RasterCacheBuilder(
                    width, height, getPalette(), getThreadSettings());
            localRef = ((RasterCacheBuilder) localRef).build(data);
            cachedPixels = localRef;
            setDataLoader(cachedPixels);
            // With a source image, the cache is built again from the root data that
            // PayloadDecoder.getRootData returns for it.
            if (data != null) {
                initFromImage(data);
            }
            errorState = false;
        }
        finally {
            if (errorState && localRef instanceof IDisposable) {
                ((IDisposable) localRef).dispose();
            }
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBitsPerPixel() {
        // Fixed at 32, matching the ARGB32 pixels that savePixelsInternal hands to the cache.
        return 32;
    }

    @Override
    public boolean isCached() {
        throw new NotImplementedException();
    }

    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, IColorPalette customColors) {
        throw new NotImplementedException();
    }

    @Override
    public void cacheData() {
        throw new NotImplementedException();
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException();
    }

    @Override
    public void rotate(float angle, boolean resizeProportionally, Color backgroundColor) {
        throw new NotImplementedException();
    }

    @Override
    public void rotate(float angle) {
        throw new NotImplementedException();
    }

    @Override
    public final void crop(Rectangle rectangle) {
        throw new NotImplementedException();
    }

    @Override
    public void crop(int leftIndent, int rightIndent, int topIndent, int bottomIndent) {
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException();
    }

    @Override
    protected void savePixelsInternal(Rectangle rectangle, int[] pixels) {
        // Pixels go straight to the cache accessor; the rectangle is passed as a clone rather than
        // the caller's instance.
        cachedPixels.saveArgb32Pixels(rectangle.Clone(), pixels);
    }

    @Override
    protected void onPaletteChanged(IColorPalette oldPalette, IColorPalette newPalette) {
        // Keeps the accessor's palette in step with the image before the base class processes the
        // change.
        cachedPixels.setColorPalette(newPalette);
        super.onPaletteChanged(oldPalette, newPalette);
    }

    @Override
    public void setTag(Object value) {
        // LoadOptions given as a tag are unwrapped, so the stored tag is their user data rather
        // than the options object.
        if (ValueConverter.isOfType(value, LoadOptions.class)) {
            value = ((LoadOptions) value).getUserData();
        }

        super.setTag(value);
        IRasterDataAccessor localRef = null;
        boolean errorState = true;
        try {
            // Changing the tag rebuilds the cache from this image itself, with the same
            // dispose-on-failure handling as initCache but without the follow-up rebuild from root
            // data.
            localRef = new RasterCacheBuilder(
                    width, height, getPalette(), getThreadSettings());
            localRef = ((RasterCacheBuilder) localRef).build(this);
            cachedPixels = localRef;
            setDataLoader(cachedPixels);
            errorState = false;
        }
        finally {
            if (errorState && localRef instanceof IDisposable) {
                ((IDisposable) localRef).dispose();
            }
        }
    }

    private void initFromImage(Image image) {
        initCache(PayloadDecoder.getRootData(image));
    }
}
