/*
 * Describes a slice of an array by offset and length and packs both into one long key, with the
 * offset also serving as the handle that ArrayHandles resolves and releases. The factory picks the
 * concrete subclass for each value's array type. Two segments are equal only when they have the
 * same class, hold the same array object, and have the same offset and length.
 */
package com.aspose.slides.internal.arrays;

import com.aspose.slides.ms.System.Guid;

public abstract class ArraySegment {
    private Object value;
    private final int offset;
    private final int length;
    /**
     * Built through of(null), which passes a null value with offset 0 and length 0, so the factory
     * returns an EmptyArraySegment.
     */
    public static final ArraySegment EMPTY = of(null);

    protected ArraySegment(Object value, int offset, int length) {
        this.value = value;
        this.offset = offset;
        this.length = length;
    }

    public Object getValue() {
        return value;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public long getKey() {
        return packKey(getOffset(), getLength());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ArraySegment that = (ArraySegment) obj;
        // Values are compared by identity, not content.
        return offset == that.offset && length == that.length && (value == null ? that.value == null : value == that.value);
    }

    @Override
    public int hashCode() {
        // Hashes only offset and length through the packed key; equal segments always share those,
        // so the hash agrees with equals.
        return ((Long) getKey()).hashCode();
    }

    public static long packKey(int offset, int length) {
        // Offset fills the high 32 bits and length the low 32, e.g. offset 2 and length 5 give
        // 0x0000000200000005; a negative length is sign-extended and overwrites the high bits.
        return (((long) offset) << 32) | length;
    }

    public static ArraySegment fromKey(long key) {
        int offset = (int) (key >> 32);
        // Reverses packKey: the arithmetic shift recovers the offset, the int cast keeps the low
        // 32 bits as length, and the offset is looked up in ArrayHandles to get the value.
        return ArraySegmentFactory.create(ArrayHandles.resolve(offset), offset, (int) key);
    }

    public static ArraySegment of(Object value) {
        return ofOffset(value, 0);
    }

    public static ArraySegment ofOffset(Object value, int offset) {
        return ArraySegmentFactory.create(value, value == null ? 0 : ArrayHandles.sizeOf(value), offset);
    }

    public Guid toStream() {
        return new Guid(this);
    }

    public void release() {
        ArrayHandles.release(offset);
    }
}
