/*
 * Holds a TIFF SBYTE (type 6) value as a byte array. It follows the same inline rule as the
 * unsigned byte type: up to four bytes sit in the entry's value field, and more go to a separate
 * block written by getDataSize. It reads through readBytesCopy and writes through
 * writeReversedBytes, on both the inline path and the block path. Padding to the four-byte field
 * is added only on the inline path.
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

public final class SignedByteArrayValue extends TiffValue {
    private byte[] privateValues;

    public SignedByteArrayValue(int tag) {
        // The tag is kept to its low 16 bits.
        super(tag & 0xffff);
    }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(privateValues);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public Object getValue() {
        return privateValues;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
        }

        privateValues = TypeChecks.cast(value, byte[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        long count = ArrayHolder.wrap(privateValues).getLength();
        // A block is written only for more than four bytes, which agrees with getByteSize (1 ×
        // count). Shorter arrays return 0 and are written inline.
        if (privateValues != null && count > 4) {
            dataStream.writeReversedBytes(privateValues);
            size = count;
        }

        return size;
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        if (count <= 4) {
            // A count of four or fewer is taken straight from the value field.
            privateValues = source.readBytesCopy(valueOffset, count);
        } else {
            // A larger count means the field holds an unsigned 32-bit offset. The read is skipped,
            // keeping the old array, when offset + count exceeds the data length.
            long dataOffset = source.readLong(valueOffset) & 0xffffffffL;

            if (dataOffset + count <= source.getDataLength()) {
                privateValues = source.readBytesCopy(dataOffset, count);
            }
        }
    }

    @Override
    protected TiffDataType2 createEmpty() {
        return new SignedByteArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 destination) {
        ((SignedByteArrayValue) destination).privateValues = ArrayUtils2.cloneByte(privateValues);
        super.copyBaseTo(destination);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        dataStream.writeReversedBytes(privateValues);
        // Fills the rest of the four-byte field with zeros, so a 1-byte array gets 3 padding
        // bytes.
        dataStream.writeBytes(new byte[4 - privateValues.length]);
    }
}
