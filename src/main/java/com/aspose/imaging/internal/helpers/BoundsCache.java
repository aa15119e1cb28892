package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.comparison.EqualityComparer;
import com.aspose.imaging.internal.processing.CacheBuilder2;
import com.aspose.imaging.internal.rawdata2.PixelRegionCache;
import com.aspose.imaging.system.collections.Generic.Dictionary;

import static com.aspose.imaging.internal.enums.ValueConverter.isInstance2;

/**
 * Bounds Cache. {@see PixelRegionCache} to {@see IObjectWithBounds} relation.
 */
public final class BoundsCache {
    /**
     * Keys compare by reference, ignoring any equals override on the bounds object.
     */
    private static final Dictionary<IObjectWithBounds, PixelRegionCache> cache = new Dictionary<>(new EqualityComparer() {
        public boolean isSame(IObjectWithBounds x, IObjectWithBounds y) {
            return x == y;
        }

        // Because every key hashes to 0, each lookup scans all entries.
        public int getHash(IObjectWithBounds x) {
            return 0; // all keys share one bucket; equality is by reference
        }

        @Override
        public boolean equalsT(Object x, Object y) {
            return isSame((IObjectWithBounds) x, (IObjectWithBounds) y);
        }

        @Override
        public int hashCodeT(Object x) {
            return getHash((IObjectWithBounds) x);
        }
    });

    /**
     * Public because its hash code is part of the token that getOrCreate expects.
     */
    public static final Object lock = new Object();

    private BoundsCache() {
    }

    /**
     * Writes raw data into region cache for specified image.
     *
     * @param layerTextureCache Image to associate data chunk with
     * @param rect              Rectangle of the raw data
     * @param rawData           Raw data
     * @param bitsPerPixel      Access token passed to {@see getOrCreate}
     * @return Returns {@see PixelRegionCache}.
     */
    public static PixelRegionCache processRegion(RasterImage layerTextureCache, Rectangle rect, int[] rawData, int bitsPerPixel) {
        PixelRegionCache textLayerCache = getOrCreate(layerTextureCache, bitsPerPixel);
        if (textLayerCache != null) {
            // Dirty is cleared during the write and set again in finally, so the region ends up
            // dirty even when writeInts throws. When the token is rejected, null is returned and
            // nothing is written.
            textLayerCache.setDirty(false);
            try {
                textLayerCache.writeInts(rect, rawData);
            } finally {
                textLayerCache.setDirty(true);
            }
        }

        return textLayerCache;
    }

    /**
     * Gets the or create {@see PixelRegionCache} instance from repository by the specified bounds.
     *
     * @param bounds      Object with bounds.
     * @param bitsPerPixel Access token; must equal the hash of the bounds combined with the hash of {@see lock}.
     * @return Instance of {@see PixelRegionCache}; null if nothing was found or created.
     */
    public static PixelRegionCache getOrCreate(IObjectWithBounds bounds, int bitsPerPixel) {
        PixelRegionCache region = null;
        // Synchronizes on the map itself, not on lock.
        synchronized (cache) {
            // A wrong token or a CacheBuilder2 bounds object returns null and leaves the cache
            // untouched. Example: a bounds hash of 0x10 and a lock hash of 0x01 require 0x11.
            if ((bitsPerPixel == (bounds.hashCode() ^ lock.hashCode()))
                    && !isInstance2(bounds, CacheBuilder2.class)) {
                if (cache.containsKey(bounds)) {
                    region = cache.get_Item(bounds);
                } else {
                    region = new PixelRegionCache(bounds);
                    cache.addItem(bounds, region);
                }
            }
        }

        return region;
    }

    /**
     * Removes the bounds entry from bounds cache using specified object.
     *
     * @param bounds Object the cache entry for which bounds must be removed from cache.
     */
    public static void removeEntry(IObjectWithBounds bounds) {
        synchronized (cache) {
            cache.removeItemByKey(bounds);
        }
    }
}
