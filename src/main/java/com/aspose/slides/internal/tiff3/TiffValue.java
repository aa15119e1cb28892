/*
 * Base for array-valued TIFF entries. Each subclass supplies its array, element size and inline
 * writer. From these, this class derives the count and byte size and decides whether the entry's
 * value field gets a block offset or the values themselves.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class TiffValue extends TiffDataType2 {
    @Override
    public final long getCount() {
        long count = 0;
        // A null holder gives a count of 0. Otherwise the length is read as an unsigned 32-bit
        // number.
        if (getArray() != null) {
            count = getArray().getLength() & 0xffffffffL;
        }

        return count;
    }

    public abstract long getElementSize();

    // Values of up to 4 bytes are stored inline in the entry, so they need no separate data block.
    @Override
    public final long getByteSize() {
        // For example, element size 4 × count 2 = 8 needs an 8-byte block, while 1 × 3 = 3 falls
        // to 0.
        long result = ((getElementSize() & 0xffffffffL) * (getCount() & 0xffffffffL)) & 0xffffffffL;
        if ((result & 0xffffffffL) <= 4) {
            result = 0;
        }

        return result;
    }

    protected TiffValue(int tag) {
        super(tag);
    }

    @Override
    protected final void writeValue(DataWriter dataStream, long dataOffset) {
        // A nonzero byte size means the values live in a block, so the field holds its offset.
        // With no array, four zero bytes fill the field.
        if ((getByteSize() & 0xffffffffL) > 0) {
            dataStream.writeLong(dataOffset & 0xffffffffL);
        } else {
            if (getArray() == null) {
                dataStream.writeInt(0);
            } else {
                writeValues(dataStream);
            }
        }
    }

    public abstract ArrayHolder getArray();

    protected abstract void writeValues(DataWriter dataStream);
}
