/*
 * Holds a TIFF BYTE (type 1) field value as a byte array and reads it from, or writes it to, an
 * image file directory entry. Arrays of at most four bytes sit inline in the entry's four-byte
 * value field. Longer arrays go to a separate data block, and the entry stores that block's
 * offset. getDataSize writes the block and reports its length. writeValues writes the inline bytes
 * padded to four and is reached through TiffValue.writeValue when getByteSize is zero.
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

public final class ByteArrayValue extends TiffValue {
    private byte[] values;

    public ByteArrayValue(int tag) {
        // The tag is kept to its low 16 bits, so -1 becomes 65535.
        super(tag & 0xffff);
    }

    public final void setValues(byte[] value) {
        values = value;
    }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(values);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }

        values = TypeChecks.cast(value, byte[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        long count = ArrayHolder.wrap(values).getLength();
        // Only arrays longer than four bytes get an out-of-line block. A shorter or null array
        // reports 0 here and is written inline instead.
        if (values != null && count > 4) {
            dataStream.writeBytes(values);
            size = count;
        }

        return size;
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        if (count <= 4) {
            // A count of up to four bytes is read directly from the value field at valueOffset.
            values = source.readBytes(valueOffset, count);
        } else {
            // Otherwise the field holds a 32-bit offset, masked so that a value such as 0xFFFFFFF0
            // is not treated as negative. If offset + count runs past the data length, nothing is
            // read and values keeps its previous contents.
            long dataOffset = source.readLong(valueOffset) & 0xffffffffL;
            if (dataOffset + count <= source.getDataLength()) {
                values = source.readBytes(dataOffset, count);
            }
        }
    }

    @Override
    protected TiffDataType2 createEmpty() {
        return new ByteArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 destination) {
        ((ByteArrayValue) destination).values = ArrayUtils2.cloneBytes(values);
        super.copyBaseTo(destination);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        dataStream.writeBytes(values);
        // Pads the inline bytes out to the four-byte field, so a 3-byte array is followed by one
        // zero byte.
        dataStream.writeBytes(new byte[4 - (values.length)]);
    }
}
