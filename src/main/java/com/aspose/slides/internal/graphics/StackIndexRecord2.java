/*
 * Stores a stack index on top of an indexed record, with type 0x4025 when built fresh and a fixed
 * 4-byte payload. The index is held as a long but hashed through its low 32 bits.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;

public class StackIndexRecord2 extends IndexedRecord {
    private long stackIndex;

    public StackIndexRecord2() {
        setType((short) 0x4025);
    }

    public StackIndexRecord2(RecordHeader header) {
        super(header);
    }

    public final long getStackIndex() {
        return stackIndex;
    }

    public final void setStackIndex(long value) {
        stackIndex = value;
    }

    protected final boolean isEqualTo(StackIndexRecord2 other) {
        // The base comparison runs first, then the indexes must match in full 64-bit value.
        return super.isEqualTo(other) && getStackIndex() == other.getStackIndex();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((StackIndexRecord2) obj);
    }

    @Override
    public int hashCode() {
        // The (int) cast keeps the low 32 bits, so 0x100000005L and 5 hash the same while still
        // comparing unequal.
        return (super.hashCode() * 397) ^ (int) getStackIndex();
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, StackIndex: {1}", super.toString(), getStackIndex());
    }

    @Override
    public int getPayloadSize() {
        // A fixed 4 bytes, giving getTotalLength 16.
        return 4;
    }
}
