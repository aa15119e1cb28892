/*
 * Holds a TIFF LONG (type 4) value as a Java long array. Each element occupies four bytes in the
 * file, since getElementSize is 4, so only a single element fits inline. readValue reads one value
 * straight from the field when count is 1 and otherwise follows the stored offset. getDataSize
 * writes the block for two or more elements. writeValues covers the inline case and pads the field
 * to four bytes.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging3.ArrayUtils2;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public final class UnsignedIntArrayValue extends TiffValue {
    private long[] privateValues;

    public UnsignedIntArrayValue(int tag) {
        // The tag is kept to its low 16 bits.
        super(tag & 0xffff);
    }

    public final long[] getValues() {
        return privateValues;
    }

    public final void setValues(long[] value) {
        privateValues = value;
    }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(privateValues);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public Object getValue() {
        return privateValues;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, long[].class)) {
            throw new ArgumentException("Only uint array is supported.");
        }

        privateValues = TypeChecks.cast(value, long[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        long count = ArrayHolder.wrap(privateValues).getLength();
        // The count > 1 threshold agrees with getByteSize: 4 × 1 stays inline, while 4 × 2 = 8
        // needs a block.
        if (privateValues != null && count > 1) {
            dataStream.writeLongs(privateValues);
            // Each element counts 4 bytes on disk even though it is held as a long, so 3 elements
            // give 12.
            size = count * 4;
        }

        return size;
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        // A single value is read from the four-byte field itself. Any other count, including 0, is
        // read as an offset.
        if (count == 1) {
            privateValues = source.readLongArray(valueOffset, 1);
        } else {
            // The offset is masked to unsigned 32 bits. The read is skipped, keeping the old
            // array, if offset + 4 × count passes the data length.
            long dataOffset = source.readLong(valueOffset) & 0xffffffffL;
            if (dataOffset + count * 4 <= source.getDataLength()) {
                privateValues = source.readLongArray(dataOffset, count);
            }
        }
    }

    @Override
    protected TiffDataType2 createEmpty() {
        return new UnsignedIntArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 destination) {
        ((UnsignedIntArrayValue) destination).privateValues = ArrayUtils2.cloneLongs(privateValues);
        super.copyBaseTo(destination);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        dataStream.writeLongs(privateValues);
        // The padding is 4 - 4 × length: one element adds nothing, and an empty array adds four
        // zero bytes.
        dataStream.writeBytes(new byte[4 - (privateValues.length) * 4]);
    }
}
