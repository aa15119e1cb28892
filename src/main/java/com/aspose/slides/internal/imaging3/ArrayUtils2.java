/*
 * Static helpers that return a new array of the same length holding an element-by-element copy of
 * the given primitive array, or null when the input is null.
 */
package com.aspose.slides.internal.imaging3;

public class ArrayUtils2 {
    /**
     * An empty input yields a new empty array, not the same instance.
     */
    public static byte[] cloneBytes(final byte[] source) {
        byte[] dest = null;
        if (source != null) {
            dest = new byte[source.length];
            // Elements are copied as values; the result shares no storage with source, so later
            // writes to either array do not affect the other.
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    public static short[] cloneShorts(final short[] source) {
        short[] dest = null;
        if (source != null) {
            dest = new short[source.length];
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    public static int[] cloneInts(final int[] source) {
        int[] dest = null;
        if (source != null) {
            dest = new int[source.length];
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    /**
     * Behaves the same as cloneInts.
     */
    public static int[] cloneIntArray(final int[] source) {
        int[] dest = null;
        if (source != null) {
            dest = new int[source.length];
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    public static long[] cloneLongs(final long[] source) {
        long[] dest = null;
        if (source != null) {
            dest = new long[source.length];
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    /**
     * Behaves the same as cloneBytes.
     */
    public static byte[] cloneByteArray(final byte[] source) {
        byte[] dest = null;
        if (source != null) {
            dest = new byte[source.length];
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    /**
     * System.arraycopy copies the values as they are, so NaN and negative zero come through
     * unchanged.
     */
    public static float[] cloneFloats(float[] source) {
        float[] dest = null;

        if (source != null) {
            dest = new float[source.length];
            System.arraycopy(source, 0, dest, 0, source.length);
        }

        return dest;
    }

    public static double[] cloneDoubles(double[] source) {
        double[] dest = null;

        if (source != null) {
            dest = new double[source.length];
            System.arraycopy(source, 0, dest, 0, source.length);
        }

        return dest;
    }
}
