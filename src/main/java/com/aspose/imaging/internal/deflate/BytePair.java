package com.aspose.imaging.internal.deflate;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Holds a pair of bytes.
 */
public class BytePair extends CloneableBase {

    /** First byte of the pair. */
    byte first;

    /** Second byte of the pair. */
    byte second;

    /**
     * Creates a new empty byte pair.
     */
    public BytePair() {
    }

    /**
     * Equal pairs always give equal hashes, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        // Masking stops negative bytes from sign-extending. The first byte sits in bits 16-23 and
        // the second in bits 0-7, so (0x01, 0xFF) gives 0x000100FF.
        return (first & 0xff) << 16 | second & 0xff;
    }

    /**
     * Creates a byte pair with the given values.
     *
     * @param left  the first byte.
     * @param right the second byte.
     */
    BytePair(byte left, byte right) {
        this.first = left;
        this.second = right;
    }

    /**
     * Copies fields to the target pair.
     *
     * @param target the destination pair.
     */
    public void copyTo(BytePair target) {
        target.first = this.first;
        target.second = this.second;
    }

    /**
     * Returns a copy of this pair.
     *
     * @return a new byte pair with the same values.
     */
    public BytePair copy() {
        BytePair pair = new BytePair();
        copyTo(pair);
        return pair;
    }

    /**
     * Both bytes must match; order matters, so (1, 2) differs from (2, 1).
     */
    private boolean isEqualTo(BytePair other) {
        return other.first == first && other.second == second;
    }

    /**
     * Compares with another object for equality.
     *
     * @param object the object to compare.
     * @return {@code true} if equal.
     */
    @Override
    public boolean equals(Object object) {
        // Null is never equal to a pair.
        if (ObjectUtils.referenceEquals(null, object)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, object)) {
            return true;
        }
        if (!(object instanceof BytePair)) {
            return false;
        }
        return isEqualTo((BytePair) object);
    }

    /**
     * Checks if two byte pairs are equal.
     *
     * @param pairA the first pair.
     * @param pairB the second pair.
     * @return {@code true} if both pairs have the same first and second bytes.
     */
    public static boolean areEqual(BytePair pairA, BytePair pairB) {
        // A null pairA throws NullPointerException, while a null pairB yields false.
        return pairA.equals(pairB);
    }

    /**
     * Creates a shallow copy of the current byte pair.
     *
     * @return a new byte pair with the same values.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Copies this byte pair into the given object.
     *
     * @param cloned the pair to fill.
     */
    @Override
    public void CloneTo(Object cloned) {
        // Any object that is not a BytePair throws ClassCastException.
        copyTo((BytePair) cloned);
    }
}
