/*
 * Memoizes doubles per key: on a lookup miss the key's compute runs once and its result is stored
 * for later calls with an equal key.
 */
package com.aspose.imaging.internal.cache;

import com.aspose.imaging.internal.dictionary.ObjectDoubleMap;

public class ValueCache {

    private final ObjectDoubleMap<CacheKey> cache = new ObjectDoubleMap<>();

    public double getOrCompute(final CacheKey key) {
        // One-slot array that receives the found value from tryGetValue.
        double[] result = new double[]{0d};
        boolean res = this.cache.tryGetValue(key, result);
        if (res) {
            return result[0];
        }

        result[0] = key.compute();
        this.cache.add(key, result[0]);

        return result[0];
    }
}
