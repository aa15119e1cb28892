package com.aspose.imaging.internal.cache;

/**
 * The key for cache
 */
public abstract class CacheKey {
    /**
     * compute result
     */
    public abstract double compute();
}
