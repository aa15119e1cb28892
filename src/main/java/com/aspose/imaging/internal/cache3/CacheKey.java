package com.aspose.imaging.internal.cache3;

import com.aspose.imaging.internal.conversion.CacheLocker;

/**
 * Represents a global key for cache managers.
 */
public abstract class CacheKey {
    private final Object target;
    private final int key;
    private final int offset;
    public static final CacheKey EMPTY;

    static {
        // EMPTY has a null target, so it takes key 0 and registers nothing.
        EMPTY = forTarget(null);
    }

    protected CacheKey(final Object target, final int key, final int offset) {
        this.target = target;
        this.key = key;
        this.offset = offset;
    }

    /**
     * Gets the target object of the cache item
     */
    public Object getTarget() {
        return this.target;
    }

    /**
     * Gets the primary key part of the item
     */
    public int getKey() {
        return this.key;
    }

    /**
     * Gets the secondary key part of the item
     */
    public int getOffset() {
        return this.offset;
    }

    /**
     * Gets the long key
     */
    public long getPackedKey() {
        return pack(getKey(), getOffset());
    }

    /**
     * Byte size of the underlying target object
     */
    public abstract long byteSize();

    public boolean equals(final Object that) {
        if (this == that) return true;
        if (that == null || this.getClass() != that.getClass()) return false;
        final CacheKey thatKey = (CacheKey) that;
        // Equality depends on the offset and the identity of the target, not on the key, so keys
        // registered twice for the same object are still equal.
        if (this.offset != thatKey.offset) return false;
        return this.target == null ? thatKey.target == null : this.target == thatKey.target;
    }

    public int hashCode() {
        // Keys that are equal can have different packed keys when they were registered separately,
        // so the hash code uses the identity of the target and the offset, matching equals.
        return 31 * System.identityHashCode(this.target) + this.offset;
    }

    public static long pack(final int key, final int offset) {
        // The key goes into the high 32 bits. A negative offset would sign-extend and overwrite
        // the key bits, so the offset is expected to be non-negative.
        return ((long) key << 32) | offset;
    }

    public static CacheKey unpack(final long key) {
        // The names are swapped: "lower" holds the high 32 bits, which are the registry key, and
        // "upper" holds the offset.
        final int lower = (int) (key >> 32);
        final int upper = (int) key;
        // If the target was collected or unregistered, lookup returns null and a NullCacheKey is
        // produced.
        return CacheKeyFactory.create(WeakRegistry.lookup(lower), lower, upper);
    }

    public static CacheKey forTarget(final Object target) {
        return forTargetOffset(target, 0);
    }

    public static CacheKey forTargetOffset(final Object target, final int offset) {
        // Each call registers the target again and gets a new handle; only a null target skips
        // registration and uses key 0.
        return CacheKeyFactory.create(target, (target == null) ? 0 : WeakRegistry.register(target), offset);
    }

    public CacheLocker createLocker() {
        return new CacheLocker(this);
    }

    public void release() {
        // After release, unpack can no longer resolve this key to its target.
        WeakRegistry.unregister(this.key);
    }
}
