/*
 * Holds a TIFF SLONG (type 9) value as an int array. Each element is four bytes, so only a single
 * element fits inline. readValue reads one int straight from the value field when count is 1 and
 * otherwise follows the stored offset. getDataSize writes the block for two or more elements and
 * returns 4 × count. For zero or one element, TiffValue.writeValue calls writeValues, which writes
 * the ints and pads the field to four bytes.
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

public final class SignedIntArrayValue extends TiffValue {
    private int[] privateValues;

    public SignedIntArrayValue(int tag) {
        super(tag & 0xffff);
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
        return 9;
    }

    @Override
    public Object getValue() {
        return privateValues;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, int[].class)) {
            throw new ArgumentException("Only signed integer array is supported.");
        }

        privateValues = TypeChecks.cast(value, int[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        long count = ArrayHolder.wrap(privateValues).getLength();
        // The threshold count > 1 mirrors getByteSize: one element is 4 bytes and stays inline,
        // while two elements are 8 bytes and need a block.
        if (privateValues != null && count > 1) {
            dataStream.writeInts(privateValues);
            // For example, 3 elements give 12 bytes.
            size = 4 * count;
        }

        return size;
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        // A single value occupies the whole four-byte field. Any other count, including 0, is
        // treated as an offset.
        if (count == 1) {
            privateValues = source.readIntArray(valueOffset, 1);
        } else {
            long dataOffset = source.readLong(valueOffset) & 0xffffffffL;
            // The bounds check skips the read and keeps the old array when the block would run
            // past the data; for example, offset 200 with count 5 needs a length of at least 220.
            if (dataOffset + count * 4 <= source.getDataLength()) {
                privateValues = source.readIntArray(dataOffset, count);
            }
        }
    }

    @Override
    protected TiffDataType2 createEmpty() {
        return new SignedIntArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 destination) {
        ((SignedIntArrayValue) destination).privateValues = ArrayUtils2.cloneIntArray(privateValues);
        super.copyBaseTo(destination);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        dataStream.writeInts(privateValues);
        // The padding is 4 - 4 × length: one element adds 0 bytes, and an empty array adds 4 zero
        // bytes.
        dataStream.writeBytes(new byte[(int) (4 - 4 * ArrayHolder.wrap(privateValues).getLength())]);
    }
}
