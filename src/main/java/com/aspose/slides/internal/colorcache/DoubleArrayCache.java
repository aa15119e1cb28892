/*
 * Memoizes the double-precision transform of the ColorTransform base: each result is stored under
 * a copy of the input array's contents, so a repeated input returns the stored output without
 * calling super again. The float overload goes straight to the base with no caching.
 */
package com.aspose.slides.internal.colorcache;

import com.aspose.slides.internal.colorprofile.transform.ColorTransform;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DoubleArrayCache extends ColorTransform
{
    /**
     * Gains one entry per distinct input and nothing here ever removes entries.
     */
    private Map<ArrayKey, double[]> cache = new HashMap<>();

    @Override
    public void transform(float[] input, float[] result)
    {
        super.transform(input, result);
    }

    @Override
    public void transform(double[] input, double[] result)
    {
        // The key copies the input, so if the caller later changes its array, the stored key does
        // not change.
        ArrayKey key = new ArrayKey(input);
        double[] data = cache.get(key);

        if (data == null)
        {
            super.transform(input, result);

            // The cached array is a separate copy of result, so later writes to result do not
            // alter the cache.
            data = new double[result.length];
            System.arraycopy(result, 0, data, 0, result.length);

            cache.put(key, data);
        }
        else
        {
            // On a hit, data.length values are copied, so result must be at least as long as the
            // output stored the first time.
            System.arraycopy(data, 0, result, 0, data.length);
        }
    }

    /**
     * Equality and hashing go by array contents, so two separately built arrays {0.5, 1.0} find
     * the same entry.
     */
    private static class ArrayKey
    {
        public double[] values;

        private ArrayKey(double[] values)
        {
            this.values = new double[values.length];
            System.arraycopy(values, 0, this.values, 0, values.length);
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ArrayKey arrayKey = (ArrayKey) o;

            return Arrays.equals(values, arrayKey.values);

        }

        @Override
        public int hashCode()
        {
            return Arrays.hashCode(values);
        }
    }
}
