package com.aspose.imaging.internal.jpeg2;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Represents array which could contain either {@code short[]} or {@code byte[]}.
 *
 */
public class SampleBuffer extends CloneableBase {
    /**
     * The length.
     */
    private int length;
    /**
     * The bytes.
     */
    private byte[] bytes;
    /**
     * The shorts.
     */
    private short[] shorts;

    /**
     * Gets the length.
     *
     * @return The length
     */
    public int getLength() {
        return this.length;
    }

    /**
     * Sets the length.
     *
     * @param value The value.
     */
    public void setLength(int value) {
        this.length = value;
    }

    /**
     * Gets the bytes.
     *
     * @return The bytes
     */
    public byte[] getBytes() {
        return this.bytes;
    }

    /**
     * Sets the bytes.
     *
     * @param value The value.
     */
    public void setBytes(byte[] value) {
        this.bytes = value;
    }

    /**
     * Gets the shorts.
     *
     * @return The shorts
     */
    public short[] getShorts() {
        return this.shorts;
    }

    /**
     * Sets the shorts.
     *
     * @param value The value.
     */
    public void setShorts(short[] value) {
        this.shorts = value;
    }

    /**
     * Copies the values into the specified buffer.
     *
     * @param dest The dest.
     */
    public void copyTo(SampleBuffer dest) {
        // This copies only the references, so the copy and the original share the same arrays.
        dest.length = this.length;
        dest.bytes = this.bytes;
        dest.shorts = this.shorts;
    }

    /**
     * Copies this instance.
     *
     * @return The sample buffer
     */
    public SampleBuffer copy() {
        SampleBuffer temp = new SampleBuffer();
        this.copyTo(temp);
        return temp;
    }

    /**
     * Contents equal
     *
     * @param other The other
     * @return The bool
     */
    private boolean contentEquals(SampleBuffer other) {
        // Equality depends on ObjectUtils.areEqual for the arrays, while the hash uses only the
        // length, so equal buffers always have equal hashes.
        return other.length == this.length && ObjectUtils.areEqual(other.bytes, this.bytes) && ObjectUtils.areEqual(other.shorts, this.shorts);
    }

    /**
     * Determines whether the specified object is equal to the current object.
     *
     * @param obj The object to compare with the current object.
     * @return <c>true</c> if the specified object  is equal to the current
     *         object; otherwise, <c>false</c>.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof SampleBuffer)) {
            return false;
        }

        return contentEquals((SampleBuffer) obj);
    }

    /**
     * Serves as a hash function for a particular type.
     *
     * @return A hash code for the current object.
     */
    @Override
    public int hashCode() {
        return this.length;
    }

    /**
     * Check, if two items are equal.
     *
     * @param a The first item.
     * @param b The second item.
     * @return {@code true} if items are equal, otherwise {@code false}.
     */
    public static boolean equal(SampleBuffer a, SampleBuffer b) {
        // This throws if a is null; a null b gives false.
        return a.equals(b);
    }

    /**
     * Creates a new object that is a copy of the current instance.
     *
     * @return A new object that is a copy of this instance.
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Copies the values of current instance to another one.
     *
     * @param another The another.
     */
    @Override
    public void CloneTo(Object another) {
        this.copyTo((SampleBuffer) another);
    }
}
