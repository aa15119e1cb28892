/*
 * Coordinates partial pixel loads through one shared instance and a static map from image to a
 * packed long. The high 32 bits of that long count pending acquires, and the low 32 bits hold the
 * last tracker id. acquire must run before loadPartialPixels. The load happens only when exactly
 * one acquire is pending and its tracker matches the instance hash XOR the image hash. The loader
 * is then wrapped in GuardedPixelLoader or PartialPixelLoaderWrapper, depending on the image's
 * root value and the licence mode. Every loadPartialPixels call decrements the count afterwards.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.collections.LongValueMap;
import com.aspose.imaging.internal.encoding.PayloadDecoder;

/**
 * Guards partial pixel loading for evaluation mode by tracking active load trackers
 * and wrapping loaders so that tracked regions are reported to {@link PixelGuard}.
 */
public final class PartialLoadGuard
{
    /**
     * Shared by all callers and guarded by lock for every read and write.
     */
    private static final LongValueMap<RasterImage> refCounts = new LongValueMap<RasterImage>();
    private static final Object lock = new Object();
    private static final PartialLoadGuard instance = new PartialLoadGuard();

    public static PartialLoadGuard getInstance()
    {
        return instance;
    }

    /**
     * Registers a load tracker for the given image.
     *
     * @param image the image being loaded.
     * @param tracker unique tracker id.
     */
    public final void acquire(RasterImage image, int tracker)
    {
        synchronized (lock)
        {
            // An image with no entry starts from 0, so its first acquire gives a count of 1.
            long counters = refCounts.containsKey(image) ? refCounts.get(image) : 0;
            counters = PackedCounter.withHigh(counters, PackedCounter.getHigh(counters) + 1);
            // Each acquire overwrites the tracker id, so only the most recent id is compared.
            counters = PackedCounter.withLow(counters, tracker);
            refCounts.put(image, counters);
        }
    }

    /**
     * Loads partial pixels, wrapping the loader in evaluation-specific guards when required.
     *
     * @param image source raster image.
     * @param rectangle region to load.
     * @param loader callback receiving the pixel data.
     */
    public final void loadPartialPixels(RasterImage image, Rectangle rectangle, IPartialArgb32PixelLoader loader)
    {
        boolean isLoadingWithGuarded = false;
        synchronized (lock)
        {
            if (isLoadingWithGuarded = refCounts.containsKey(image))
            {
                long counters = refCounts.get(image);
                // For example, two acquires without a load in between give a count of 2, and this
                // is false.
                isLoadingWithGuarded = (PackedCounter.getHigh(counters) == 1)
                        && PackedCounter.getLow(counters) == (instance.hashCode() ^ image.hashCode());
            }
        }
        try
        {
            if (isLoadingWithGuarded)
            {
                final int licenseCode = PayloadDecoder.getRootValue(image);
                final LicenseMode licenseMode = LicenseContext.getMode();

                IPartialArgb32PixelLoader wrappedLoader;
                // Chooses GuardedPixelLoader for code 1, or for code 0 in Evaluation mode.
                // Otherwise the loader is wrapped in PartialPixelLoaderWrapper.
                if ((licenseCode == 0 && licenseMode == LicenseMode.Evaluation) || licenseCode == 1)
                {
                    wrappedLoader = new GuardedPixelLoader(image, loader);
                }
                else
                {
                    wrappedLoader = new PartialPixelLoaderWrapper(loader);
                }

                image.loadPartialArgb32Pixels(rectangle.Clone(), wrappedLoader);
            }
        }
        finally
        {
            synchronized (lock)
            {
                // Runs whether or not the load happened or threw, so each call consumes one
                // acquire.
                if (refCounts.containsKey(image))
                {
                    long counters = refCounts.get(image);
                    int loadingSurface = PackedCounter.getHigh(counters) - 1;
                    // The entry is removed at zero so a later acquire starts fresh. A count of 3
                    // becomes 2 and is stored with the tracker id unchanged.
                    if (loadingSurface == 0)
                    {
                        refCounts.remove(image);
                    }
                    else
                    {
                        counters = PackedCounter.withHigh(counters, loadingSurface);
                        refCounts.put(image, counters);
                    }
                }
            }
        }
    }

    /** Packs a counter in the high 32 bits and a tracker id in the low 32 bits of a long. */
    static final class PackedCounter
    {
        static int getHigh(long packed)
        {
            // Unsigned shift, so the low bits never leak in. For 0x00000002_0000000A this gives 2.
            return (int) (packed >>> 32);
        }

        static int getLow(long packed)
        {
            return (int) packed;
        }

        static long withHigh(long packed, int high)
        {
            // Keeps the low 32 bits and replaces the high ones. withHigh(0, 1) gives
            // 0x00000001_00000000.
            return (packed & 0xFFFFFFFFL) | (((long) high) << 32);
        }

        static long withLow(long packed, int low)
        {
            // Masks low to 32 bits so a negative id does not overwrite the counter.
            // withLow(0x00000001_00000000, -1) gives 0x00000001_FFFFFFFF.
            return (packed & 0xFFFFFFFF00000000L) | (low & 0xFFFFFFFFL);
        }

        private PackedCounter()
        {
        }
    }

    static class GuardedPixelLoader implements IPartialArgb32PixelLoader
    {
        private final IPartialArgb32PixelLoader _wrapped;
        private final RasterImage _raster;

        public GuardedPixelLoader(
                RasterImage raster,
                IPartialArgb32PixelLoader loader)
        {
            this._wrapped = loader;
            this._raster = raster;
        }

        @Override
        public void process(Rectangle rectangle, int[] data, Point position, Point maxCoordinate)
        {
            // Pixels pass through PixelGuard.processLoaded before the wrapped loader sees them, so
            // any change it makes reaches that loader.
            int licenseHash = this._raster.hashCode() ^ PixelGuard.key.hashCode();
            PixelGuard.forImage(this._raster, licenseHash).processLoaded(rectangle, data);

            this._wrapped.process(rectangle, data, position, maxCoordinate);
        }
    }
}
