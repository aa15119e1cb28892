/*
 * Chooses a CacheKey subclass from the target's runtime type: byte, short, int and long arrays get
 * size-aware keys, and any other object gets an ObjectKey.
 */
package com.aspose.imaging.internal.cache3;

class CacheKeyFactory {
    public static CacheKey create(final Object target, final int key, final int offset) {
        // This check must come first, because ObjectKey and its array subclasses throw on null
        // data or a negative key or offset.
        if (target == null || key < 0 || offset < 0) return new NullCacheKey(key, offset);
        if (target instanceof byte[]) return new ByteArrayKey((byte[]) target, key, offset);
        if (target instanceof short[]) return new ShortArrayKey((short[]) target, key, offset);
        if (target instanceof int[]) return new IntArrayKey((int[]) target, key, offset);
        if (target instanceof long[]) return new LongArrayKey((long[]) target, key, offset);
        return new ObjectKey(target, key, offset);
    }
}
