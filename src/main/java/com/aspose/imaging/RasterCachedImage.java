/*
 * Adds cache-backed editing to raster images. Most editing operations take the sync lock and lock
 * the cache, then stream the current pixels through a processing object using the shared
 * PartialLoadGuard, and finally refresh the cache before unlocking it. Crop, dither, rotate and
 * rotate-flip each build a fresh CacheBuilder2 loader of the result size and fill it through an
 * adapter such as OffsetPixelLoader or TransformPixelLoader. They then swap it in with
 * setLoaderAndUpdate, which calls the subclass's updateDimensions and onCached. Grayscale,
 * binarization, brightness, contrast and gamma instead hand this image to their filters. When the
 * optional pixelCache sink is set, resize, rotate and crop also pass their parameters to it, and
 * rotateFlip passes its type to it instead of transforming pixels.
 */
package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.dithering.DitherOperation;
import com.aspose.imaging.internal.filters2.AdaptiveThresholdOperation;
import com.aspose.imaging.internal.filters2.ColorAdjustFilter;
import com.aspose.imaging.internal.filters2.FloatPixelOperation;
import com.aspose.imaging.internal.filters2.IntPixelOperation;
import com.aspose.imaging.internal.filters2.LuminanceThreshold;
import com.aspose.imaging.internal.filters2.OtsuThreshold;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.helpers.ArgbPaletteLoader;
import com.aspose.imaging.internal.loading.CachedPixelLoader;
import com.aspose.imaging.internal.helpers.GraphicsSink;
import com.aspose.imaging.internal.loading.ImageRegionLoader;
import com.aspose.imaging.internal.helpers.ImageResampler;
import com.aspose.imaging.internal.helpers.PaletteHolder;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.helpers.PixelProcessor;
import com.aspose.imaging.internal.helpers.PixelSavingLoader;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.palette2.PaletteBuilder;
import com.aspose.imaging.internal.processing.BitmapFilters;
import com.aspose.imaging.internal.processing.CacheBuilder2;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.transform.DiagonalWriter;
import com.aspose.imaging.internal.transform2.FlipHorizontalWriter;
import com.aspose.imaging.internal.transform2.FlipVerticalWriter;
import com.aspose.imaging.internal.transform2.RotateTransform;
import com.aspose.imaging.internal.transform.RotateWriter180;
import com.aspose.imaging.internal.transform2.RotateWriter270;
import com.aspose.imaging.internal.transform2.RotateWriter90;
import com.aspose.imaging.internal.transform.Transform;
import com.aspose.imaging.internal.transform2.TransposeWriter;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Represents a specific class for all raster images.
 */
public abstract class RasterCachedImage extends RasterImage {
    /**
     * Optional sink that receives the parameters of resize, rotate, crop and rotate-flip calls;
     * while it is null those operations act only on the pixel data.
     */
    private GraphicsSink pixelCache;

    /**
     * Initializes a new instance of the {@link RasterCachedImage} class.
     */
    protected RasterCachedImage() {
    }

    /**
     * Initializes a new instance of the {@link RasterCachedImage} class.
     * @param palette The image palette.
     */
    protected RasterCachedImage(IColorPalette palette) {
        super(palette);
    }

    /**
     * Gets the pixel cache.
     */
    public final GraphicsSink getPixelCache() {
        return pixelCache;
    }

    /**
     * Sets the pixel cache.
     */
    public final void setPixelCache(GraphicsSink value) {
        pixelCache = value;
    }

    /**
     * Gets a value indicating whether this instance is cached.
     * @return A value indicating whether this instance is cached.
     */
    @Override
    public boolean isCached() {
        // The ArgbPaletteLoader values installed by crop, dither, the transforms and savePixels
        // are passed where a CachedPixelLoader is expected, so after any of them this returns
        // true; savePixelsInternal uses the same test to pick its path.
        return getDataLoader() instanceof CachedPixelLoader;
    }

    /**
     * Caches the data.
     */
    @Override
    public void cacheData() {
        // Reads the whole image through copyPixelsToCache while holding both the sync lock and the
        // cache lock; unlockCache sits in finally, so a failure during loading does not leave the
        // cache locked.
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.copyPixelsToCache();
            } finally {
                this.unlockCache(true);
            }
        }

    }

    /**
     * Resizes the image to the specified width and height.
     * @param newWidth New image width.
     * @param newHeight New image height.
     * @param method Resize type.
     */
    @Override
    public void resize(int newWidth, int newHeight, int method) {
        try {
            synchronized (syncRoot) {
                try {
                    this.lockCache(true);
                    // The sink learns the new size and method before resampling starts, so it
                    // already holds the request if resampling then throws.
                    if (pixelCache != null) pixelCache.setRgb(newWidth, newHeight, method);
                    // resampleRegion does the pixel work; updateCache runs after it and again in
                    // the finally block, so it is reached even when resampling throws.
                    ImageResampler.resampleRegion(this, newWidth, newHeight, method);
                    this.updateCache(true);
                } finally {
                    this.updateCache(true);
                }
            }
        } finally {
            // unlockCache sits in the outer finally, outside the synchronized block, so it runs
            // after the sync lock has been released.
            this.unlockCache(true);
        }

    }

    /**
     * Resizes image to new Width and Height and scale new image pixels according to scaling method provided in
     * scaleSettings.
     * @param newWidth New image width.
     * @param newHeight New image height.
     * @param settings Image resize settings.
     */
    @Override
    public void resize(int newWidth, int newHeight, ImageResizeSettings settings) {
        try {
            synchronized (syncRoot) {
                try {
                    lockCache(true);
                    // Follows the same lock and update order as the overload that takes a method,
                    // but the sink is not told about this resize and the settings object chooses
                    // the scaling.
                    ImageResampler.resampleWithSettings(this, newWidth, newHeight, settings);
                    this.updateCache(true);
                } finally {
                    this.updateCache(true);
                }
            }
        } finally {
            this.unlockCache(true);
        }

    }

    /**
     * Rotates, flips, or rotates and flips the image.
     * @param rotateFlipType the {@link RotateFlipType} value to apply.
     */
    @Override
    public void rotateFlip(int rotateFlipType) {
        // With a sink attached, only the type is handed to the sink and no pixels are transformed
        // here; this path does not take the cache lock, and updateCache still runs in finally.
        if (this.pixelCache != null) {
            synchronized (syncRoot) {
                try {
                    this.pixelCache.setIndex(rotateFlipType);
                } finally {
                    this.updateCache(true);
                }
            }

            return;
        }

        synchronized (syncRoot) {
            try {
                lockCache(true);
                // Values 0 and 14 leave the image unchanged.
                switch (rotateFlipType) {
                    case 0:
                    case 14:
                        // Returning here still runs the outer finally, so the cache is unlocked;
                        // no progress steps have been added yet for these no-op types.
                        return;
                    default: {
                        break;
                    }
                }

                // The three progress steps match the Initialization, Processing and Finalization
                // events raised below.
                ProgressEventHelper.increaseMaxValue(this, 3);
                ProgressEventHelper.raiseEvent(this, EventType.Initialization);
                Transform transform = null;
                try {
                    // The values pair up so that each writer is chosen by two types; the writers
                    // constructed with height before width are exactly the cases that also call
                    // swapResolutions.
                    switch (rotateFlipType) {
                        case 1:
                        case 15: {
                            // For a 200x100 image this writer is built with 100 and 200, and a
                            // horizontal and vertical resolution of 300 and 72 become 72 and 300.
                            transform = new RotateWriter90(this.getHeight(), this.getWidth());
                            this.swapResolutions();
                            break;
                        }

                        case 2:
                        case 12: {
                            transform = new RotateWriter180(this.getWidth(), this.getHeight());
                            break;
                        }

                        case 3:
                        case 13: {
                            transform = new RotateWriter270(this.getHeight(), this.getWidth());
                            this.swapResolutions();
                            break;
                        }

                        case 4:
                        case 10: {
                            transform = new FlipHorizontalWriter(this.getWidth(), this.getHeight());
                            break;
                        }

                        case 5:
                        case 11: {
                            transform = new FlipVerticalWriter(this.getHeight(), this.getWidth());
                            this.swapResolutions();
                            break;
                        }

                        case 6:
                        case 8: {
                            transform = new DiagonalWriter(this.getWidth(), this.getHeight());
                            break;
                        }

                        case 7:
                        case 9: {
                            transform = new TransposeWriter(this.getHeight(), this.getWidth());
                            this.swapResolutions();
                            break;
                        }

                        default: {
                            // Any value not listed above or in the no-op switch ends here; the
                            // finally still calls updateCache, and since transform is still null
                            // nothing is disposed.
                            throw new ImageException("Unsupported rotate flip operation.");
                        }
                    }

                    // The guard is acquired with a key that mixes its own hash with this image's
                    // hash, and then every pixel in the bounds is streamed into the transform,
                    // which gathers the output that getResult and applyTransform read.
                    PartialLoadGuard guard = PartialLoadGuard.getInstance();
                    // Render settings must reach the transform before streaming starts, because
                    // the pixels are pushed through it during loadPartialPixels.
                    transform.setSettings(this.getRenderSettings());
                    ProgressEventHelper.raiseEvent(this, EventType.Processing);
                    guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                    guard.loadPartialPixels(this, this.getBounds(), transform);
                    ProgressEventHelper.raiseEvent(this, EventType.Finalization);
                    // applyTransform copies the transform's output into a new loader of the result
                    // size and installs it; the transform is disposed in finally only after that
                    // copy is done.
                    this.applyTransform(transform.getResult().getWidth(), transform.getResult().getHeight(), transform);
                } finally {
                    this.updateCache(true);
                    if (transform != null) transform.dispose();
                }
            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Rotates the image by the specified angle.
     * @param angle The angle of rotation.
     * @param adjustSize Enlarge the image to the whole rotated image size.
     * @param backgroundColor Background color.
     */
    @Override
    public void rotate(float angle, boolean adjustSize, Color backgroundColor) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                // The disposed check runs after the cache is locked, and the finally below unlocks
                // it even when this check throws.
                this.verifyNotDisposed();
                ProgressEventHelper.increaseMaxValue(this, 3);
                ProgressEventHelper.raiseEvent(this, EventType.Initialization);
                Transform transform = null;
                try {
                    // The angle is normalized first; a result below Float.MIN_VALUE, the smallest
                    // positive float, counts as no rotation and returns before any transform is
                    // built, and the finally blocks still unlock the cache.
                    angle = RotateTransform.normalizeAngle(angle);
                    if (angle < Float.MIN_VALUE) return;
                    // backgroundColor is converted to ARGB here, so a null color throws before any
                    // pixel changes and before the sink is told about the rotation.
                    transform = RotateTransform
                            .create(this.getWidth(), this.getHeight(), angle, adjustSize, backgroundColor.toArgb());
                    transform.setSettings(this.getRenderSettings());
                    ProgressEventHelper.raiseEvent(this, EventType.PreProcessing);
                    if (this.pixelCache != null) {
                        // The sink receives the normalized angle, the size flag and the color
                        // before any pixels are streamed through the transform.
                        this.pixelCache.setPenStyle(angle, adjustSize, backgroundColor);
                    }

                    ProgressEventHelper.raiseEvent(this, EventType.Processing);
                    PartialLoadGuard guard = PartialLoadGuard.getInstance();
                    guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                    guard.loadPartialPixels(this, this.getBounds(), transform);
                    ProgressEventHelper.raiseEvent(this, EventType.Finalization);
                    this.applyTransform(transform.getResult().getWidth(), transform.getResult().getHeight(), transform);
                    // In this method updateCache runs only after a successful apply; the finally
                    // block here only disposes the transform.
                    this.updateCache(true);
                } finally {
                    if (transform != null) transform.dispose();
                }
            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Crops the image to the specified area.
     * @param area The area.
     */
    @Override
    public void crop(Rectangle area) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                ProgressEventHelper.increaseMaxValue(this, 4);
                // An empty area, or one with a negative origin or size, is rejected first; the
                // area must then lie inside the image bounds, so a 50x50 area at (60, 60) in a
                // 100x100 image fails the second check.
                if ((area.isEmpty() || (area.getX() < 0) || (area.getY() < 0) || (area.getWidth() < 0)
                        || (area.getHeight() < 0))) {
                    throw new ArgumentException("Rectangle incorrect.", "rectangle");
                }

                if (!this.getBounds().contains(area)) {
                    throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
                }

                ArgbPaletteLoader loader = null;
                try {
                    ProgressEventHelper.raiseEvent(this, EventType.Initialization);
                    // The new loader takes the crop's size and keeps the current palette and
                    // render settings.
                    loader = new CacheBuilder2(area.getWidth(), area.getHeight(),
                            this.getPalette(), this.getRenderSettings());
                    loader = ((CacheBuilder2) loader).build(this);
                    // OffsetPixelLoader shifts each incoming rectangle by minus the area origin,
                    // so a pixel read at (60, 40) from an area starting at (50, 30) is stored at
                    // (10, 10) in the new loader.
                    RasterCachedImage.OffsetPixelLoader op = new RasterCachedImage.OffsetPixelLoader(loader,
                            new Point(-area.getX(), -area.getY()));
                    ProgressEventHelper.raiseEvent(this, EventType.PreProcessing);
                    if (this.pixelCache != null) this.pixelCache.setBounds(area);
                    ProgressEventHelper.raiseEvent(this, EventType.Processing);
                    PartialLoadGuard guard = PartialLoadGuard.getInstance();
                    guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                    // Only the crop area is streamed, not the whole image, and each chunk goes
                    // through the offset adapter into the new loader.
                    guard.loadPartialPixels(this, area, op);
                    ProgressEventHelper.raiseEvent(this, EventType.Finalization);
                    // The new loader is installed only after all area pixels have been copied;
                    // setLoaderAndUpdate then calls updateDimensions with the crop size.
                    this.setLoaderAndUpdate(loader, area.getWidth(), area.getHeight());
                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    if (Operators.is(loader, IDisposable.class))
                        ((IDisposable) loader).dispose();
                    throw new ImageException("Can't clone cache image.", ex);
                }
            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Performs color reducing and dithering.
     * @param method Dithering method.
     * @param bitsPerPixel Number of bits per pixel in result image.
     * @param palette Desired image palette. Pass null to use default.
     */
    @Override
    public void dither(int method, int bitsPerPixel, IColorPalette palette) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                ArgbPaletteLoader loader = null;
                try {
                    ProgressEventHelper.increaseMaxValue(this, 3);
                    ProgressEventHelper.raiseEvent(this, EventType.Initialization);
                    // The new loader starts with no palette and the full image size; palette
                    // choice is left to the dither operation.
                    loader = new CacheBuilder2(this.getWidth(), this.getHeight(),
                            null, this.getRenderSettings());
                    loader = ((CacheBuilder2) loader).build(this);
                    // Both wrappers are built around the new loader, and PixelSavingLoader is what
                    // DitherOperation receives as its output path.
                    ImageRegionLoader imageRegionLoader = new ImageRegionLoader((loader));
                    PixelSavingLoader pixelSavingLoader = new PixelSavingLoader((loader), imageRegionLoader);
                    DitherOperation op = DitherOperation
                            .create(method, bitsPerPixel, palette, this.getWidth(), this.getHeight(),
                                    this.getBounds(), pixelSavingLoader);
                    try {
                        op.applySettings(this.getRenderSettings());
                        ProgressEventHelper.raiseEvent(this, EventType.Processing);
                        PartialLoadGuard guard = PartialLoadGuard.getInstance();
                        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                        guard.loadPartialPixels(this, this.getBounds(), op);
                    } finally {
                        // The dither operation is disposed in finally, whether streaming succeeds
                        // or throws.
                        op.dispose();
                    }

                    // Here updateCache runs before the new loader is installed, and
                    // setLoaderAndUpdate calls it once more when it finishes.
                    this.updateCache(true);
                    ProgressEventHelper.raiseEvent(this, EventType.Finalization);
                    this.setLoaderAndUpdate(loader, this.getWidth(), this.getHeight());
                } catch (RuntimeException ex) {
                    // A loader that failed mid-build is disposed when possible, and the cause is
                    // wrapped in an ImageException.
                    if (Operators.is(loader, IDisposable.class))
                        ((IDisposable) loader).dispose();
                    throw new ImageException("Can't perform dithering.", ex);
                }
            } finally {
                this.unlockCache(true);
            }
        }

    }

    /**
     * Converts the image and its palette, if any, to grayscale.
     */
    @Override
    public void grayscale() {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                try {
                    // Two progress steps match the Processing and Finalization events raised in
                    // this block.
                    ProgressEventHelper.increaseMaxValue(this, 2);
                    ProgressEventHelper.raiseEvent(this, EventType.Processing);
                    Rectangle bounds = new Rectangle(0, 0, this.getWidth(), this.getHeight());
                    PartialLoadGuard guard = PartialLoadGuard.getInstance();
                    guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                    // Each streamed chunk is converted in place by GrayscalePixelLoader and
                    // written back to the same rectangle of this image.
                    guard.loadPartialPixels(this, bounds, new RasterCachedImage.GrayscalePixelLoader(this));
                    ProgressEventHelper.raiseEvent(this, EventType.Finalization);
                    // The palette, if there is one, is converted after the pixels: its ARGB
                    // entries are turned gray and set as a new ColorPalette.
                    IColorPalette palette = this.getCurrentPalette();
                    if (palette != null) {
                        int[] entries = palette.getArgb32Entries();
                        BitmapFilters.toGrayscale(entries);
                        this.setPaletteInternal(new ColorPalette(entries));
                    }

                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    throw new ImageException("Can't make image grayscale.", ex);
                }

            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Binarizes image using specified threshold.
     * @param threshold Color threshold.
     */
    @Override
    public void binarizeFixed(byte threshold) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                try {
                    ProgressEventHelper.increaseMaxValue(this, 1);
                    ProgressEventHelper.raiseEvent(this, EventType.Processing);
                    // The filter is built over this image and its bounds, streamed with the same
                    // guard pattern as the other operations, and disposed in finally.
                    LuminanceThreshold filter = new LuminanceThreshold(this, this.getBounds(), threshold);
                    try {
                        PartialLoadGuard guard = PartialLoadGuard.getInstance();
                        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                        guard.loadPartialPixels(this, this.getBounds(), filter);
                    } finally {
                        filter.dispose();
                    }

                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    throw new ImageException("Can't binarize image.", ex);
                }

            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Binarizes image using Otsu threshold selection.
     */
    @Override
    public void binarizeOtsu() {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                try {
                    ProgressEventHelper.increaseMaxValue(this, 1);
                    ProgressEventHelper.raiseEvent(this, EventType.Processing);
                    // Same pattern as binarizeFixed, except that OtsuThreshold takes no threshold
                    // argument.
                    OtsuThreshold filter = new OtsuThreshold(this, this.getBounds());
                    try {
                        PartialLoadGuard guard = PartialLoadGuard.getInstance();
                        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                        guard.loadPartialPixels(this, this.getBounds(), filter);
                    } finally {
                        filter.dispose();
                    }

                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    throw new ImageException("Can't binarize image.", ex);
                }

            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Adaptive threshold binarization.
     * @param filterSize Filter size.
     * @param threshold Pixel shift threshold.
     */
    @Override
    public void binarizeBradley(double threshold, int filterSize) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                try {
                    // The filter is created before its progress step is added, so a failing
                    // constructor adds no progress step.
                    AdaptiveThresholdOperation filter = new AdaptiveThresholdOperation(this, this.getBounds(),
                            threshold, filterSize);

                    try {
                        ProgressEventHelper.increaseMaxValue(this, 1);
                        ProgressEventHelper.raiseEvent(this, EventType.Processing);
                        PartialLoadGuard guard = PartialLoadGuard.getInstance();
                        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                        guard.loadPartialPixels(this, this.getBounds(), filter);
                    } finally {
                        filter.dispose();
                    }

                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    throw new ImageException("Can't binarize image.", ex);
                }

            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Adaptive threshold binarization.
     * @param threshold Pixel shift threshold.
     */
    @Override
    public void binarizeBradley(double threshold) {
        // This overload passes -1 as the filter size; how that value is used is left to
        // AdaptiveThresholdOperation.
        this.binarizeBradley(threshold, -1);
    }

    /**
     * Adjusts the brightness.
     * @param value The value to add.
     */
    @Override
    public void adjustBrightness(int value) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                try {
                    // Brightness uses the integer pixel operation with the given value, streamed
                    // and disposed like the other filters.
                    IntPixelOperation filter = new IntPixelOperation(this, this.getBounds(), value);
                    try {
                        ProgressEventHelper.increaseMaxValue(this, 1);
                        ProgressEventHelper.raiseEvent(this, EventType.Processing);
                        PartialLoadGuard guard = PartialLoadGuard.getInstance();
                        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                        guard.loadPartialPixels(this, this.getBounds(), filter);
                    } finally {
                        filter.dispose();
                    }

                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    throw new ImageException("Can't change brigthness.", ex);
                }

            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Adjusts the contrast.
     * @param value The contrast value.
     */
    @Override
    public void adjustContrast(float value) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                try {
                    // Contrast uses the float pixel operation with the given value, streamed and
                    // disposed like the other filters.
                    FloatPixelOperation filter = new FloatPixelOperation(this, this.getBounds(), value);
                    try {
                        ProgressEventHelper.increaseMaxValue(this, 1);
                        ProgressEventHelper.raiseEvent(this, EventType.Processing);
                        PartialLoadGuard guard = PartialLoadGuard.getInstance();
                        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                        guard.loadPartialPixels(this, this.getBounds(), filter);
                    } finally {
                        filter.dispose();
                    }

                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    throw new ImageException("Can't change contrast.", ex);
                }

            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Adjusts the gamma.
     * @param gammaR The gamma red value.
     * @param gammaG The gamma green value.
     * @param gammaB The gamma blue value.
     */
    @Override
    public void adjustGamma(float gammaR, float gammaG, float gammaB) {
        synchronized (syncRoot) {
            try {
                this.lockCache(true);
                this.verifyNotDisposed();
                try {
                    // Each channel gets its own gamma value, and the filter is disposed in finally
                    // once streaming ends.
                    ColorAdjustFilter filter = new ColorAdjustFilter(this, this.getBounds(), gammaR, gammaG,
                            gammaB);

                    try {
                        ProgressEventHelper.increaseMaxValue(this, 1);
                        ProgressEventHelper.raiseEvent(this, EventType.Processing);
                        PartialLoadGuard guard = PartialLoadGuard.getInstance();
                        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
                        guard.loadPartialPixels(this, this.getBounds(), filter);
                    } finally {
                        filter.dispose();
                    }

                    this.updateCache(true);
                } catch (RuntimeException ex) {
                    throw new ImageException("Can't perform gamma-correction.", ex);
                }

            } finally {
                this.unlockCache(true);
            }

        }

    }

    /**
     * Adjusts the gamma.
     * @param gamma The gamma value.
     */
    @Override
    public void adjustGamma(float gamma) {
        // One gamma value is applied to all three channels through the overload that takes
        // separate values.
        this.adjustGamma(gamma, gamma, gamma);
    }

    /**
     * Creates temporary pixel loader for provided image.
     * @param width The width.
     * @param height The height.
     * @return Pixel loader.
     */
    public PixelProcessor createPixelLoader(int width, int height) {
        // The returned processor stores incoming pixels in a new loader of the given size and
        // installs it on this image only when flush is called.
        return new RasterCachedImage.BufferedPixelLoader(this, width, height);
    }

    /**
     * Creates temporary pixel loader which converts pixels using specified transformation.
     * @param transform Transformation to apply.
     * @param source Transformation source.
     * @param targetWidth Width of the target image.
     * @param targetHeight Height of the target image.
     * @return Pixel loader.
     */
    public static RegionSaver createTransformLoader(Transform transform, CachedPixelLoader source,
                                                    int targetWidth, int targetHeight) {
        // Wraps the transform and target loader so the transform's output can be copied region by
        // region into source at the given target size.
        return new RasterCachedImage.TransformPixelLoader(transform, source, targetWidth, targetHeight);
    }

    /**
     * Update current dimensions.
     * @param width Image width.
     * @param height Image height.
     */
    protected abstract void updateDimensions(int width, int height);

    /**
     * Called when image was cached.
     */
    protected void onCached() {
    }

    /**
     * Saves the pixels for provided rectangle.
     * @param rectangle The rectangle.
     * @param pixels The pixels.
     */
    @Override
    protected void savePixelsInternal(Rectangle rectangle, int[] pixels) {
        // When the data loader is not yet cached, saving builds a full cached copy first; when it
        // already is, the pixels go straight into it.
        if (!(this.getDataLoader() instanceof CachedPixelLoader)) {
            // A palette is rebuilt from the pixels only when the whole image is saved and
            // shouldSetPalette allows it, so it is taken from a complete set of pixels.
            if (Rectangle.op_Equality(rectangle, this.getBounds()) && this.shouldSetPalette()) {
                this.setPalette(PaletteBuilder.buildPalette(pixels, rectangle, 8));
            }

            this.savePixels(rectangle, pixels);
        } else {
            // On the cached path a null pixel array is ignored and nothing is written.
            if (pixels != null)
                ((CachedPixelLoader) this.getDataLoader()).saveArgb32Pixels(rectangle, pixels);
        }

    }

    /**
     * Replaces the data loader with a new cached copy that holds the saved pixels. A full-image
     * rectangle is written directly; for a part, the whole current image is copied into the new
     * loader first so the rest survives. disposeRequired stays true until installation succeeds,
     * so only a loader that never got installed is disposed.
     */
    private void savePixels(Rectangle rectangle, int[] pixels) {
        ArgbPaletteLoader loader = null;
        boolean disposeRequired = true;
        try {
            loader = new CacheBuilder2(this.getWidth(), this.getHeight(),
                    this.getPalette(), this.getRenderSettings());
            loader = ((CacheBuilder2) loader).build(this);
            if (Rectangle.op_Equality(rectangle, this.getBounds())) {
                loader.saveArgb32Pixels(rectangle, pixels);
            } else {
                this.savePixelsToLoader(loader, rectangle, pixels);
            }

            this.setLoaderAndUpdate(loader, this.getWidth(), this.getHeight());
            disposeRequired = false;
        } finally {
            if (disposeRequired && (loader instanceof IDisposable)) ((IDisposable) loader).dispose();
        }

    }

    /**
     * The full copy must come before the write, or the copy would overwrite the new pixels with
     * the old ones.
     */
    private void savePixelsToLoader(CachedPixelLoader loader, Rectangle rectangle, int[] pixels) {
        PartialLoadGuard guard = PartialLoadGuard.getInstance();
        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
        guard.loadPartialPixels(this, this.getBounds(), new ImageRegionLoader(loader));
        loader.saveArgb32Pixels(rectangle, pixels);
    }

    /**
     * Called when palette has been changed.
     * @param previous The previous palette.
     * @param next The next palette.
     */
    @Override
    protected void onPaletteChanged(IColorPalette previous, IColorPalette next) {
        // A loader that holds a palette gets the new palette before the base handler runs.
        PaletteHolder holder = Operators.as(this.getDataLoader(), PaletteHolder.class);
        if (holder != null) holder.setPalette(next);
        super.onPaletteChanged(previous, next);
    }

    /**
     * Copies the pixels to cache.
     */
    private void copyPixelsToCache() {
        // Streams the whole image bounds into an ImageRegionLoader wrapping this image, under the
        // usual guard key.
        PartialLoadGuard guard = PartialLoadGuard.getInstance();
        guard.acquire(this, (guard.hashCode() ^ this.hashCode()));
        guard.loadPartialPixels(this, this.getBounds(), new ImageRegionLoader((this)));
    }

    /**
     * Sets the loader, calls updateDimensions only for a non-null loader, then calls onCached;
     * updateCache sits in finally, so it runs even when one of those steps throws.
     */
    private void setLoaderAndUpdate(IRasterImageArgb32PixelLoader argbPixelLoader, int width, int height) {
        try {
            this.setDataLoader(argbPixelLoader);
            if (argbPixelLoader != null) this.updateDimensions(width, height);
            this.onCached();
        } finally {
            this.updateCache(true);
        }

    }

    /**
     * Builds a loader at the result size and copies the transform's output into it through
     * TransformPixelLoader and RectangleProcessor. It then clears the old loader and installs the
     * new one. The new loader is disposed only if installation does not complete.
     */
    private void applyTransform(int width, int height, Transform transform) {
        ArgbPaletteLoader newLoader = null;
        boolean disposeRequired = true;
        try {
            newLoader = new CacheBuilder2(width, height, this.getPalette(), this.getRenderSettings());
            newLoader = ((CacheBuilder2) newLoader).build(this);
            RasterCachedImage.TransformPixelLoader loader = new RasterCachedImage.TransformPixelLoader(transform,
                    newLoader, width, height);

            RectangleProcessor.processWithListener(new Rectangle(0, 0, width, height), loader, this);
            // The old loader is detached before setLoaderAndUpdate installs the new one with the
            // result width and height.
            this.setDataLoader(null);
            this.setLoaderAndUpdate(newLoader, width, height);
            disposeRequired = false;
        } finally {
            if (disposeRequired && (newLoader instanceof IDisposable)) ((IDisposable) newLoader).dispose();
        }

    }

    /**
     * Equal resolutions are left alone, so the setters run only when the two values differ.
     */
    private void swapResolutions() {
        double hRes = this.getHorizontalResolution();
        double vRes = this.getVerticalResolution();

        if (hRes != vRes) {
            this.setHorizontalResolution(vRes);
            this.setVerticalResolution(hRes);
        }

    }

    /**
     * Converts each streamed chunk to grayscale in place and saves it back to the same rectangle
     * of the image; the size and point arguments are not used.
     */
    private static class GrayscalePixelLoader implements IPartialArgb32PixelLoader {
        private final RasterImage image;

        GrayscalePixelLoader(RasterImage image) {
            this.image = image;
        }

        @Override
        public void process(Rectangle originalRectangle, int[] pixels, Point imgSize, Point point) {
            BitmapFilters.toGrayscale(pixels);
            this.image.saveArgb32Pixels(originalRectangle, pixels);
        }
    }

    /**
     * Writes streamed chunks into another loader at a fixed offset, which crop uses to move the
     * area to the origin.
     */
    private static class OffsetPixelLoader implements IPartialArgb32PixelLoader {
        private final CachedPixelLoader loader;
        private final Point offset = new Point();

        OffsetPixelLoader(CachedPixelLoader loader, Point offset) {
            this.loader = loader;
            offset.CloneTo(this.offset);
        }

        @Override
        public void process(Rectangle originalRectangle, int[] pixels, Point imgSize, Point point) {
            // The incoming rectangle is shifted by the stored offset and then used as the
            // destination in the target loader.
            originalRectangle.offset(this.offset);
            this.loader.saveArgb32Pixels(originalRectangle, pixels);
        }
    }

    /**
     * Collects processed pixels in its own loader and hands that loader to the owner only on
     * flush. Flush sets the buffer to null, so a later dispose leaves the installed loader alone,
     * while disposing without flush releases the buffer. processPixels must not be called after
     * flush.
     */
    private static class BufferedPixelLoader extends DisposableObject implements PixelProcessor {
        private final RasterCachedImage owner;
        private ArgbPaletteLoader buffer;
        private final int width;
        private final int height;

        BufferedPixelLoader(RasterCachedImage owner, int width, int height) {
            this.owner = owner;
            this.height = height;
            this.width = width;
            this.createBuffer();
        }

        /**
         * Creates the buffer for pixel loading operations.
         */
        private void createBuffer() {
            ArgbPaletteLoader newBuffer = null;
            boolean disposeRequired = true;
            try {
                // The buffer has no palette and uses the owner's render settings; it is built in
                // the constructor, and a buffer that fails mid-build is disposed before the
                // exception leaves.
                newBuffer = new CacheBuilder2(this.width, this.height, null, this.owner.getRenderSettings());
                newBuffer = ((CacheBuilder2) newBuffer).build(this.owner);
                this.buffer = newBuffer;
                disposeRequired = false;
            } finally {
                if (disposeRequired && Operators.is(newBuffer, IDisposable.class))
                    ((IDisposable) newBuffer).dispose();
            }

        }

        /**
         * Processes the pixels.
         * @param pixels Vector of pixels to process.
         * @param proposedBounds Proposed rectangle of result.
         * @param imageSize The size of source image with all transformations.
         * @param offset An offset for restoring original coordinates.
         */
        @Override
        public void processPixels(int[] pixels, Rectangle proposedBounds, Point imageSize, Point offset) {
            // Pixels are stored at proposedBounds as given; imageSize and offset are not used.
            this.buffer.saveArgb32Pixels(proposedBounds, pixels);
        }

        /**
         * Performs flush operation on buffer.
         */
        @Override
        public void flush() {
            this.owner.setLoaderAndUpdate(this.buffer, this.width, this.height);
            this.buffer = null;
        }

        /**
         * Releases all managed resources.
         */
        @Override
        protected void releaseManagedResources() {
            // After flush the buffer is null, and instanceof is false for null, so only an
            // unflushed buffer is disposed.
            if (this.buffer instanceof IDisposable) ((IDisposable) this.buffer).dispose();
            super.releaseManagedResources();
        }
    }

    /**
     * Copies a rectangle of a transform's output into the target loader. The output comes from an
     * in-memory IntBuffer2 or, when getBuffer returns null, from the transform's source stream.
     * That stream is read as 4 bytes per pixel, row by row, with rows targetWidth pixels long.
     */
    private static class TransformPixelLoader implements RegionSaver {
        private final Transform transform;
        private final CachedPixelLoader loader;
        private final int width;
        private final int height;

        TransformPixelLoader(Transform transform, CachedPixelLoader loader, int targetWidth,
                             int targetHeight) {
            this.transform = transform;
            this.loader = loader;
            this.width = targetWidth;
            this.height = targetHeight;
        }

        @Override
        public void saveRegion(Rectangle rectangle) {
            int width = rectangle.getWidth();
            int height = rectangle.getHeight();
            int x = rectangle.getLeft();
            int y = rectangle.getTop();
            int targetWidth = this.width;
            int targetHeight = this.height;
            IntBuffer2 buffer = this.transform.getBuffer();
            if (buffer != null) {
                // When the request covers the whole target, each buffer segment is saved as it
                // stands at its own bounds, and x and y are both zero here.
                if ((((x == 0) && (y == 0)) && (width == targetWidth)) && (height == targetHeight)) {
                    Iterable<BufferSegment> segments = buffer.getSegments(true);
                    Iterator iterator = null;

                    try {
                        for (iterator = segments.iterator(); iterator.hasNext(); ) {
                            BufferSegment segment = (BufferSegment) iterator.next();
                            this.loader.saveArgb32Pixels(
                                    new Rectangle(x + segment.bounds.getLeft(), y + segment.bounds.getTop(),
                                            segment.bounds.getWidth(), segment.bounds.getHeight()), segment.getInts());
                        }
                    } finally {
                        // The segment iterator is disposed in finally when it implements
                        // IDisposable.
                        if (Operators.isInstanceOf(iterator, IDisposable.class)) ((IDisposable) iterator).dispose();
                    }
                } else {
                    // For a partial region each pixel is read by index: for a 3x2 region at (5, 4)
                    // in a 10-wide target, pixel i=1, j=1 reads buffer index (1+5)+(1+4)*10 = 56
                    // and is stored at 1+1*3 = 4.
                    int[] pixels = new int[width * height];

                    for (int j = 0; j < height; ++j) {
                        int pstart = j * width;
                        int pstart1 = (j + y) * targetWidth;

                        for (int i = 0; i < width; ++i)
                            pixels[i + pstart] = buffer.readInt((i + x) + pstart1);
                    }

                    this.loader.saveArgb32Pixels(rectangle, pixels);
                }
            } else {
                // On the stream path the whole source stream is turned into a byte array and read
                // through a MemoryStream on each call; the same pixel as above seeks to byte 56*4
                // = 224 and reads four bytes.
                byte[] buf = new byte[4];
                int[] pixels = new int[width * height];
                StreamContainer sc = new StreamContainer(new MemoryStream(this.transform.getSourceStream().toBytes()),
                        true);
                try {
                    for (int j = 0; j < height; j++) {
                        int pstart = j * width;
                        int pstart1 = (j + y) * targetWidth;
                        for (int i = 0; i < width; i++) {
                            int pos = (i + x) + pstart1;
                            pos *= 4;
                            int i0 = i + pstart;
                            sc.seek(pos, 0);
                            int count = sc.read(buf);
                            // A short read means the source ends before the requested pixel, so
                            // the copy stops with an ImageException.
                            if (count != buf.length)
                                throw new ImageException("Cannot read color data. Unable to continue execution.");
                            pixels[i0] = ByteConverter.readInt32Raw(buf, 0);
                        }
                    }
                } finally {
                    // The stream container is disposed in finally, even after a short read, and
                    // the region is saved only when every pixel has been read.
                    sc.dispose();
                }

                this.loader.saveArgb32Pixels(rectangle, pixels);
            }

        }
    }
}
