/*
 * Wraps a double array so it can act as a hash key whose equality and hash depend only on the
 * elements. Both compare and hash the elements through their 64-bit patterns, so equal keys always
 * hash alike.
 */
package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;

/**
 * A wrapper class for a copy of a double[] whose equals() and hashCode()
 * compare the array contents only.
 */
class DoubleArrayKey {
    private double[] values;

    public DoubleArrayKey(final double[] values) {
        this.values = ArrayUtils2.copyArray(values);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing the types from ObjectUtils.getType rejects objects of another type before the
        // cast below.
        if (obj == null || ObjectUtils.getType(this) != ObjectUtils.getType(obj)) {
            return false;
        }
        final DoubleArrayKey other = (DoubleArrayKey) obj;
        return arraysEqual(this.values, other.values);
    }

    @Override
    public int hashCode() {
        return hashArray(this.values);
    }

    public static int hashArray(final double[] values) {
        // A null array hashes to 0, and an empty one to 1.
        if (values == null) {
            return 0;
        }
        int result = 1;
        for (int i = 0; i < values.length; i++) {
            final long bits = ByteConverter.doubleToLongBits(values[i]);
            // Each bit pattern is folded to 32 bits by XOR-ing its halves, then mixed in with the
            // multiply-by-31 step. Because of that step, element order changes the result.
            result = 31 * result + (int) (bits ^ (bits >> 32));
        }
        return result;
    }

    public static boolean arraysEqual(final double[] a1, final double[] a2) {
        if (a1 == a2) {
            return true;
        }
        if (a1 == null || a2 == null) {
            return false;
        }

        final int length = a1.length;
        if (a2.length != length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            // Comparing bit patterns instead of values keeps equals consistent with hashArray,
            // which hashes the same patterns.
            if (ByteConverter.doubleToLongBits(a1[i]) != ByteConverter.doubleToLongBits(a2[i])) {
                return false;
            }
        }

        return true;
    }
}
