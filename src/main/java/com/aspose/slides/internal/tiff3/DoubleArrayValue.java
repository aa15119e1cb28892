/*
 * Holds a TIFF tag value as an array of 8-byte doubles. Even one double exceeds the entry's
 * four-byte value field, so the values are kept outside the entry. getDataSize writes them,
 * readValue follows the stored offset, and writeValues, the inline path, throws. copyBaseTo gives
 * a clone its own copy of the array.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.imaging3.ArrayUtils2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.ms.System.ArrayHolder;

public final class DoubleArrayValue extends TiffValue {
    private double[] data;

    /**
     * Only the low 16 bits of the tag are kept.
     */
    public DoubleArrayValue(int tag) { super(tag & 0xffff); }

    @Override
    public long getElementSize() { return 8; }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(data);
    }

    @Override
    public int getType() { return 12; }

    @Override
    public Object getValue() { return data; }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstanceOf(value, double[].class)) {
            throw new ArgumentException("Only double array is supported.");
        }
        data = TypeChecks.cast(value, double[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // A double never fits the entry itself, so at least one value is always written.
        double[] arr = data;
        // Null or empty data still writes one zero double, so the returned size is 8 rather than
        // 0.
        if (data == null || data.length == 0) {
            arr = new double[]{ 0 };
        }

        dataStream.writeDoubles(arr);
        return ArrayHolder.wrap(arr).getLength() * 8;
    }

    @Override
    protected void readValue(DataReader dataReader, long offset, long count) {
        // The entry holds an unsigned 32-bit offset; offset 100 with count 3 needs at least 124
        // bytes of data, otherwise data is left unchanged.
        long dataOffset = dataReader.readLong(offset) & 0xffffffffL;
        if (dataOffset + count * 8 <= dataReader.getDataLength()) {
            data = dataReader.readDoubleArray(dataOffset, count);
        }
    }

    @Override
    protected TiffDataType2 createEmpty() { return new DoubleArrayValue(getUnsignedTag()); }

    @Override
    protected void copyBaseTo(TiffDataType2 target) {
        ((DoubleArrayValue)target).data = ArrayUtils2.cloneDoubles(this.data);
        super.copyBaseTo(target);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        // Inline writing is unsupported here because a single element already takes eight bytes.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}
