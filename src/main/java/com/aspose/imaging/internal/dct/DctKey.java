/*
 * Cache key for a DCT normalisation factor: compute gives 1/4 times basis(u) times basis(v), so
 * (0,0) gives about 0.125 and (0,1) about 0.177.
 */
package com.aspose.imaging.internal.dct;

import com.aspose.imaging.internal.cache.CacheKey;
import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.ObjectUtils;

public class DctKey extends CacheKey implements MultiPointItem<DctKey>{
    private final int u;
    private final int v;
    private final int hash;

    public DctKey(final int u, final int v) {
        this.u = u;
        this.v = v;

        // Packs u into the high 16 bits and adds v; for example (1, 2) gives 65538.
        this.hash = (u << 16) + v;
    }

    @Override
    public double compute() {
        return (1f / 4f) * basis(this.u) * basis(this.v);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (!(o instanceof DctKey)) return false;

        return isSameKey((DctKey) o);
    }

    public boolean isSameKey(final DctKey other) {
        if (other == null) return false;

        if (this == other) return true;

        if (ObjectUtils.getType(this) != ObjectUtils.getType(other)) {
            return false;
        }

        // Once the runtime types match, equality reduces to equal packed hash values.
        return this.hashCode() == other.hashCode();
    }

    // 1 / sqrt(2) for the zero frequency
    private static double basis(final int u) {
        return (u == 0) ? 0.7071067811865475 : 1.0;
    }
}
