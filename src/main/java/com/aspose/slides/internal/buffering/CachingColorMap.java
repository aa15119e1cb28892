/*
 * Wraps a palette source and caches the colors it returns for each index, while count, palette and
 * reverse lookup go straight to the wrapped source. The cache kind is picked once in the
 * constructor from the count at that moment. Palettes of at most 256 entries use a hash map filled
 * on demand. Larger ones use a pair of 16,777,216-entry arrays holding values and fill flags,
 * allocated in full up front.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.palette.PaletteSource;
import com.aspose.slides.internal.core.TypeChecks;

import java.util.HashMap;
import java.util.Map;

public final class CachingColorMap implements PaletteSource {
    private final PaletteSource source;
    private final BaseCache cache;

    public CachingColorMap(PaletteSource source) {
        // 1 << 8 is 256 and 1 << 16 is 65,536; a palette that grows after construction keeps the
        // cache picked here.
        if (source.getCount() <= 1 << 8) {
            cache = new MapCache(source);
        } else if (source.getCount() <= 1 << 16) {
            cache = new ShortCache(source);
        } else {
            cache = new IntCache(source);
        }
        this.source = source;
    }

    public int getCount() {
        return source.getCount();
    }

    public int[] getPalette() {
        return source.getPalette();
    }

    public int getColor(int index) {
        return this.cache.lookup(index);
    }

    public int getIndex(int argb) {
        return source.getIndex(argb);
    }

    /**
     * Holds the palette source that each cache asks for a color on a miss.
     */
    private static abstract class BaseCache {
        protected final PaletteSource source;

        protected BaseCache(PaletteSource source) {
            this.source = source;
        }

        public abstract int lookup(int index);
    }

    private static class MapCache extends BaseCache {
        private final Map<Integer, Integer> map = new HashMap<Integer, Integer>();

        public MapCache(PaletteSource source) {
            super(source);
        }

        /**
         * Each index is asked from the source at most once; later calls for it return the stored
         * Integer.
         */
        public int lookup(int index) {
            Integer color = map.get(index);
            if (color == null) {
                color = source.getColor(index);
                map.put(index, color);
            }
            return color;
        }
    }

    private static class ShortCache extends BaseCache {
        /**
         * These two arrays take about 48 MiB together, whatever the palette size.
         */
        private final short[] data = new short[1 << 24];
        private final byte[] status = new byte[1 << 24];

        public ShortCache(PaletteSource source) {
            super(source);
        }

        @Override
        public int lookup(int index) {
            // Only the low 24 bits form the key, so indices 0x01000005 and 0x00000005 share slot
            // 5.
            int key = index & 0x00FFFFFF;
            if (TypeChecks.shiftRight(status[key], 6) > 0) {
                return data[key];
            } else {
                short sample = TypeChecks.shiftToShort(source.getColor(index), 9);
                status[key] = 1;
                data[key] = sample;
                return sample;
            }
        }
    }

    private static class IntCache extends BaseCache {
        /**
         * The int array plus the flag array take about 80 MiB.
         */
        private final int[] data = new int[1 << 24];
        private final byte[] status = new byte[1 << 24];

        public IntCache(PaletteSource source) {
            super(source);
        }

        @Override
        public int lookup(int index) {
            // Same 24-bit keying as ShortCache, but the source color is stored at full int width.
            int key = index & 0x00FFFFFF;
            if (TypeChecks.shiftRight(status[key], 6) > 0) {
                return data[key];
            } else {
                int sample = source.getColor(index);
                status[key] = 1;
                data[key] = sample;
                return sample;
            }
        }
    }
}
