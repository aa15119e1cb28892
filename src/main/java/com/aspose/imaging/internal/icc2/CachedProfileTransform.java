package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The class CachedProfileTransform implements ColorTransform2 with caching
 * of previously computed transformations.
 *
 */
public class CachedProfileTransform extends ColorTransform2 {
    /**
     * Maps a copy of each input pixel to a copy of its output. Entries are never removed here, so
     * the map grows with every distinct input.
     */
    private Map<DoubleArrayKey, double[]> cache = new HashMap<DoubleArrayKey, double[]>();

    /**
     * Initializes a instance of CachedProfileTransform.
     *
     */
    public CachedProfileTransform() {
        super();
    }

    /**
     * Initializes a instance of CachedProfileTransform.
     *
     * @param stream1
     *            The first ICC profile stream.
     * @param stream2
     *            The second ICC profile stream .
     */
    public CachedProfileTransform(Stream stream1, Stream stream2) {
        super(stream1, stream2);
    }

    /**
     * Transforms color component values.
     *
     */
    @Override
    public void transform(float[] pixelIn, float[] pixelOut) {
        super.transform(pixelIn, pixelOut);
    }

    /**
     * Transforms color component values with cashing of result.
     *
     */
    @Override
    public void transformDouble(double[] pixelIn, double[] pixelOut) {
        // The key copies pixelIn, so the caller can change its array later without changing the
        // stored key.
        DoubleArrayKey key = new DoubleArrayKey(pixelIn);
        double[] values = this.cache.get(key);
        if (values == null) {
            super.transformDouble(pixelIn, pixelOut);
            values = new double[pixelOut.length];
            // The result is stored as a separate copy, so the caller can overwrite pixelOut
            // without changing the cached entry.
            System.arraycopy(pixelOut, 0, values, 0, pixelOut.length);
            this.cache.put(key, values);
        } else {
            // Copies values.length entries, so pixelOut must be at least as long as the output
            // that was cached.
            System.arraycopy(values, 0, pixelOut, 0, values.length);
        }
    }


    /**
     * Double array key for caching results.
     */
    private static class DoubleArrayKey {
        public double[] values;

        /**
         * Takes a copy so that the hash and equality of the key stay fixed while it sits in the
         * map.
         */
        private DoubleArrayKey(double[] values) {
            this.values = new double[values.length];
            System.arraycopy(values, 0, this.values, 0, values.length);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }

            DoubleArrayKey that = (DoubleArrayKey)o;

            // Arrays.equals compares doubles bit-wise, so 0.0 and -0.0 are different keys and NaN
            // matches NaN.
            return Arrays.equals(this.values, that.values);

        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(this.values);
        }
    }
}
