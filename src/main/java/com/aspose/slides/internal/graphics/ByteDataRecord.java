/*
 * Carries a raw byte array as a record payload. The no-argument constructor sets type 0x4003,
 * while the copying constructor keeps the type of the header it copies. The flag word may only be
 * set to zero, and equality and hashing look only at the bytes, not at the header fields.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectExt;

public class ByteDataRecord extends RecordHeader {
    private byte[] data;

    public ByteDataRecord() {
        setType((short) 0x4003);
    }

    public ByteDataRecord(RecordHeader header) {
        super(header);
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    // this record allows no flags
    @Override
    public void setFlags(short value) {
        if (value != 0) {
            // Any non-zero value throws before the base setter runs, so the stored flags stay
            // unchanged.
            throw new ArgumentOutOfRangeException("value");
        }
        super.setFlags(value);
    }

    protected final boolean isEqualTo(ByteDataRecord other) {
        return DrawingHelper.equalsBytes(getData(), other.getData());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj))
            return false;
        if (ObjectExt.referenceEquals(this, obj))
            return true;
        if (ObjectExt.getType(obj) != ObjectExt.getType(this))
            return false;
        return isEqualTo((ByteDataRecord) obj);
    }

    @Override
    public int hashCode() {
        // Null data hashes to 0; otherwise the hash comes from the ArrayHolder wrapper around the
        // array.
        return getData() != null ? ArrayHolder.wrap(getData()).hashCode() : 0;
    }

    @Override
    public int getPayloadSize() {
        // The payload is exactly the byte count, so data must be set before sizing; getTotalLength
        // pads it, e.g. 5 bytes give 12 + 8 = 20.
        return getData().length;
    }
}
