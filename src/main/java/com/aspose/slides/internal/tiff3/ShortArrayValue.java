/*
 * Holds a TIFF tag value of signed 16-bit numbers in a short array. Up to two values share the
 * entry's four-byte field, with zero padding. Three or more are written by getDataSize, and the
 * entry then stores their offset, which readValue follows. setValue accepts only short arrays or
 * null, and copyBaseTo gives a clone its own array.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging3.ArrayUtils2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.ms.System.ArrayHolder;

public final class ShortArrayValue extends TiffValue {
    private short[] data;

    /**
     * Only the low 16 bits of the tag are kept.
     */
    public ShortArrayValue(int tag) { super(tag & 0xffff); }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(data);
    }

    @Override
    public long getElementSize() { return 2; }

    @Override
    public int getType() { return 8; }

    @Override
    public Object getValue() { return data; }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstanceOf(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        }
        data = TypeChecks.cast(value, short[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long dataSize = 0;
        long arrayLength = ArrayHolder.wrap(data).getLength();
        // Three or more shorts go outside the entry: 4 values write 8 bytes and return 8, while
        // one or two return 0 and are written by writeValues.
        if (data != null && arrayLength > 2) {
            dataStream.writeShorts(data);
            dataSize = arrayLength * 2;
        }
        return dataSize;
    }

    @Override
    protected void readValue(DataReader dataReader, long offset, long count) {
        // Up to two values are stored inline; larger arrays are stored at an offset.
        if (count <= 2) {
            data = dataReader.readShortArray(offset, count);
        } else {
            // The offset is read as unsigned 32-bit; if offset plus count times 2 passes the data
            // length, data keeps its previous value rather than being read out of range.
            long dataOffset = dataReader.readLong(offset) & 0xffffffffL;
            if (dataOffset + count * 2 <= dataReader.getDataLength()) {
                data = dataReader.readShortArray(dataOffset, count);
            }
        }
    }

    @Override
    protected TiffDataType2 createEmpty() { return new ShortArrayValue(getUnsignedTag()); }

    @Override
    protected void copyBaseTo(TiffDataType2 target) {
        ((ShortArrayValue)target).data = ArrayUtils2.cloneShorts(this.data);
        super.copyBaseTo(target);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        dataStream.writeShorts(data);
        // Pads the inline field to four bytes: one short gets two zero bytes, and two shorts get
        // none.
        dataStream.writeBytes(new byte[(int) (4 - 2 * ArrayHolder.wrap(data).getLength())]);
    }
}
