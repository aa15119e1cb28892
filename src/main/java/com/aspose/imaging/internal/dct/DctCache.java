/*
 * Returns the cached DCT coefficient for a (u, v) frequency pair.
 */
package com.aspose.imaging.internal.dct;

public class DctCache extends com.aspose.imaging.internal.cache.ValueCache {

    public double coefficient(final int u, final int v) {
        return this.getOrCompute(new DctKey(u, v));
    }
}
