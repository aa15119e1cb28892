/*
 * Holds a single stack index in a four-byte payload. Equality and hashing look only at that index,
 * never at header flags or at anything from IndexedRecord.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class StackIndexRecord extends IndexedRecord {
    private long stackIndex;

    public StackIndexRecord() {
        setType((short) 0x4028);
    }

    public StackIndexRecord(RecordHeader header) {
        super(header);
    }

    public final long getStackIndex() {
        return stackIndex;
    }

    public final void setStackIndex(long stackIndex) {
        this.stackIndex = stackIndex;
    }

    protected final boolean isEqualTo(StackIndexRecord other) {
        return getStackIndex() == other.getStackIndex();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSame(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSame(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        return isEqualTo((StackIndexRecord) obj);
    }

    @Override
    public int hashCode() {
        // The long is cast to int, so only its low 32 bits count; 1 and 0x100000001 hash alike.
        return (int) getStackIndex();
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, StackIndex: {1}", super.toString(), getStackIndex());
    }


    @Override
    public int getPayloadSize() {
        return 4;
    }
}
