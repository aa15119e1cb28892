/*
 * Wraps a ColorPalette2 so that repeated lookups of the same key are answered from a dictionary
 * instead of asking the source again; count, entries, colors, the alpha flag and single entries
 * are always read straight from the source. The constructor picks one cache class by palette size
 * and by whether any entry has an alpha byte other than 255. Opaque palettes get a masked cache
 * that keys on the low 24 bits only, so keys differing just in alpha share one slot. Every cache
 * stores a result the first time a key is seen and never removes it.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.render4.ColorPalette2;

public final class CachedPalette implements ColorPalette2 {
    public CachedPalette(final ColorPalette2 source) {
        // Computed from the entries themselves, independent of what source.hasAlpha() reports; an
        // empty palette counts as opaque.
        boolean hasAlpha = false;
        int[] entries = source.getEntries();

        for (int entry : entries) {
            if ((entry >> 24 & 255) != 255) {
                hasAlpha = true;
                break;
            }
        }

        // Count tiers set the stored width: up to 256 entries fit a byte, up to 65536 a short, and
        // larger palettes need an int.
        if (source.getCount() <= 256) {
            if (hasAlpha) {
                // tryCreate returns the source itself if the cache cannot be built, so cache may
                // be uncached and lookups then go straight to the source.
                this.cache = ByteCache.tryCreate(source);
            } else {
                this.cache = new CachedPalette.MaskedByteCache(source);
            }
        } else if (source.getCount() <= 65536) {
            if (hasAlpha) {
                this.cache = CachedPalette.ShortCache.tryCreate(source);
            } else {
                this.cache = new CachedPalette.MaskedShortCache(source);
            }
        } else if (hasAlpha) {
            this.cache = IntCache.tryCreate(source);
        } else {
            this.cache = new CachedPalette.MaskedIntCache(source);
        }

        this.source = source;
    }

    @Override
    public final int getCount() {
        return this.source.getCount();
    }

    @Override
    public final int[] getEntries() {
        return this.source.getEntries();
    }

    @Override
    public final ArgbColor[] getColors() {
        return this.source.getColors();
    }

    @Override
    public final boolean hasAlpha() {
        return this.source.hasAlpha();
    }

    @Override
    public final int lookup(int index) {
        return this.cache.lookup(index);
    }

    @Override
    public final int getEntry(int index) {
        return this.source.getEntry(index);
    }

    private final ColorPalette2 source;
    /**
     * Either a CacheBase subclass or, after a failed tryCreate, the source palette itself; only
     * its lookup is ever called.
     */
    private final ColorPalette2 cache;

    private static class MaskedByteCache extends CachedPalette.CacheBase {
        private Dictionary<Integer, Byte> cache = new Dictionary<>();

        public MaskedByteCache(ColorPalette2 source) {
            super(source);
        }

        @Override
        public int lookup(int index) {
            // Alpha bits are dropped from the key: 0x80FF0000 and 0xFFFF0000 both become 0xFF0000
            // and reuse the first result.
            int hash = index & 16777215;
            byte bytePal = 0;
            Byte[] argRef2 = new Byte[1];
            argRef2[0] = bytePal;
            // tryGetValue fills argRef2[0] on a hit; on a miss the source result is computed and
            // stored, so each distinct key reaches the source once.
            boolean flag = !this.cache.tryGetValue(hash, argRef2);
            bytePal = (byte) argRef2[0];
            if (flag) {
                bytePal = (byte) this.source.lookup(index);
                this.cache.addItem(hash, bytePal);
            }

            // The result is stored as a signed byte, so it is masked back: 200 is kept as -56 and
            // returned as 200.
            return bytePal & 255;
        }
    }

    private static class MaskedIntCache extends CachedPalette.CacheBase {
        private Dictionary<Integer, Integer> cache = new Dictionary<>();

        public MaskedIntCache(ColorPalette2 source) {
            super(source);
        }

        @Override
        public int lookup(int index) {
            // Same 24-bit key as the byte variant; the full int result is stored, so no masking is
            // needed on return.
            int hash = index & 16777215;
            int intPal = 0;
            Integer[] argRef2 = new Integer[1];
            argRef2[0] = intPal;
            boolean flag = !this.cache.tryGetValue(hash, argRef2);
            intPal = (int) argRef2[0];
            if (flag) {
                intPal = this.source.lookup(index);
                this.cache.addItem(hash, intPal);
            }

            return intPal;
        }
    }

    private static class MaskedShortCache extends CachedPalette.CacheBase {
        private Dictionary<Integer, Short> cache = new Dictionary<>();

        public MaskedShortCache(ColorPalette2 source) {
            super(source);
        }

        @Override
        public int lookup(int index) {
            // Keys drop alpha here as in the other masked caches.
            int hash = index & 16777215;
            short shortPal = 0;
            Short[] argRef2 = new Short[1];
            argRef2[0] = shortPal;
            boolean flag = !this.cache.tryGetValue(hash, argRef2);
            shortPal = (short) argRef2[0];
            if (flag) {
                shortPal = (short) this.source.lookup(index);
                this.cache.addItem(hash, shortPal);
            }

            // Masked to 0..65535 because indices above 32767 come back negative from the signed
            // short.
            return shortPal & 65535;
        }
    }

    private static class ByteCache extends CachedPalette.CacheBase {
        private final Dictionary<Integer, Byte> cache = new Dictionary<>();

        public ByteCache(ColorPalette2 source) {
            super(source);
        }

        public static ColorPalette2 tryCreate(ColorPalette2 source) {
            try {
                return new ByteCache(source);
            } catch (OutOfMemoryError e) {
                return source;
            }
        }

        @Override
        public int lookup(int index) {
            // The full key, alpha included, is used, since this palette has entries whose alpha is
            // not 255.
            int hash = index;
            byte bytePal = 0;
            Byte[] argRef2 = new Byte[1];
            argRef2[0] = bytePal;
            boolean flag = !this.cache.tryGetValue(hash, argRef2);
            bytePal = (byte) argRef2[0];
            if (flag) {
                bytePal = (byte) this.source.lookup(index);
                this.cache.addItem(hash, bytePal);
            }

            return bytePal & 255;
        }
    }

    private static class IntCache extends CachedPalette.CacheBase {
        private Dictionary<Integer, Integer> cache = new Dictionary<>();

        private IntCache(ColorPalette2 source) {
            super(source);
        }

        public static ColorPalette2 tryCreate(ColorPalette2 source) {
            try {
                return new IntCache(source);
            } catch (OutOfMemoryError e) {
                return source;
            }
        }

        @Override
        public int lookup(int index) {
            // Keyed by the full value like ByteCache, with results kept as whole ints.
            int hash = index;
            int intPal = 0;
            Integer[] argRef2 = new Integer[1];
            argRef2[0] = intPal;
            boolean flag = !this.cache.tryGetValue(hash, argRef2);
            intPal = (int) argRef2[0];
            if (flag) {
                intPal = this.source.lookup(index);
                this.cache.addItem(hash, intPal);
            }

            return intPal;
        }
    }

    private static class ShortCache extends CachedPalette.CacheBase {
        private Dictionary<Integer, Short> cache = new Dictionary<>();

        public ShortCache(ColorPalette2 source) {
            super(source);
        }

        public static ColorPalette2 tryCreate(ColorPalette2 source) {
            try {
                return new ShortCache(source);
            } catch (OutOfMemoryError e) {
                return source;
            }
        }

        @Override
        public int lookup(int index) {
            int hash = index;
            short shortPal = 0;
            Short[] argRef2 = new Short[1];
            argRef2[0] = shortPal;
            boolean flag = !this.cache.tryGetValue(hash, argRef2);
            shortPal = (short) argRef2[0];
            if (flag) {
                shortPal = (short) this.source.lookup(index);
                this.cache.addItem(hash, shortPal);
            }

            // Same unsigned masking as the masked short cache, e.g. 40000 is stored as -25536 and
            // returned as 40000.
            return shortPal & 65535;
        }
    }

    /**
     * Shared base for the caches that holds the wrapped source; subclasses supply only lookup, and
     * every other palette query throws NotImplementedException, which is why CachedPalette routes
     * those queries to its own source field.
     */
    private abstract static class CacheBase implements ColorPalette2 {
        protected CacheBase(ColorPalette2 source) {
            this.source = source;
        }

        @Override
        public final int getCount() {
            throw new NotImplementedException();
        }

        @Override
        public final int[] getEntries() {
            throw new NotImplementedException();
        }

        @Override
        public final ArgbColor[] getColors() {
            throw new NotImplementedException();
        }

        @Override
        public final boolean hasAlpha() {
            throw new NotImplementedException();
        }

        @Override
        public final int getEntry(int index) {
            throw new NotImplementedException();
        }

        protected final ColorPalette2 source;
    }
}
