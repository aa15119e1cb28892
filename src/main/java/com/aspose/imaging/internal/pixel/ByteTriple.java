package com.aspose.imaging.internal.pixel;

import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * The byte triple
 */
public class ByteTriple extends CloneableBase {
    /**
     * The first byte.
     */
    private byte first;
    /**
     * The second byte.
     */
    private byte second;
    /**
     * The third byte.
     */
    private byte third;

    /**
     * Gets the first byte.
     *
     * @return the first byte
     */
    public final byte getFirst() {
        return this.first;
    }

    /**
     * Sets the first byte.
     *
     * @param value the first byte
     */
    public final void setFirst(byte value) {
        this.first = value;
    }

    /**
     * Gets the second byte.
     *
     * @return the second byte
     */
    public final byte getSecond() {
        return this.second;
    }

    /**
     * Sets the second byte.
     *
     * @param value the second byte
     */
    public final void setSecond(byte value) {
        this.second = value;
    }

    /**
     * Gets the third byte.
     *
     * @return the third byte
     */
    public final byte getThird() {
        return this.third;
    }

    /**
     * Sets the third byte.
     *
     * @param value the third byte
     */
    public final void setThird(byte value) {
        this.third = value;
    }

    /**
     * Copies this instance to the target instance.
     *
     * @param target The target instance.
     */
    public void copyTo(ByteTriple target) {
        target.first = this.first;
        target.second = this.second;
        target.third = this.third;
    }

    /**
     * Clones this instance.
     *
     * @return The cloned instance.
     */
    public ByteTriple copy() {
        // A copy is a new independent instance, so changing it never affects this one.
        ByteTriple target = new ByteTriple();
        this.copyTo(target);
        return target;
    }

    /**
     * Compares fields of this instance with fields of the other instance.
     *
     * @param other The other instance for comparison.
     * @return Returns true if fields are equal.
     */
    private boolean compare(ByteTriple other) {
        // Equality compares only the three byte fields, so two triples holding the same bytes are
        // equal even when they are different objects.
        return this.second == other.second
                && this.first == other.first
                && this.third == other.third;
    }

    /**
     * Determines whether the specified object is equal to this instance.
     *
     * @param obj The object to compare with this instance.
     * @return true if the specified object is equal to this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any subclass instance passes this check, so a subclass that adds fields is still
        // compared on the three bytes alone.
        if (!(obj instanceof ByteTriple)) {
            return false;
        }
        return this.compare((ByteTriple) obj);
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code for this instance, suitable for use in hashing algorithms and data
     * structures like a hash table.
     */
    @Override
    public int hashCode() {
        // Masking the third byte keeps it in 0..255, but the second and first bytes are
        // sign-extended before shifting. For example, second = (byte)0x80 yields 0xFFFF8000, so
        // the upper bits depend on the sign of the higher bytes.
        return ((this.third & 0xFF) ^ (this.second << 8) ^ (this.first << 16));
    }

    /**
     * Operator '=='.
     *
     * @param lhs The LHS operand.
     * @param rhs THE RHS operand.
     * @return Result of comparison.
     */
    public static boolean areEqual(ByteTriple lhs, ByteTriple rhs) {
        // Throws NullPointerException when lhs is null. A null rhs simply yields false.
        return lhs.equals(rhs);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object instance) {
        // The cast throws ClassCastException if the instance is not a ByteTriple.
        this.copyTo((ByteTriple) instance);
    }
}
