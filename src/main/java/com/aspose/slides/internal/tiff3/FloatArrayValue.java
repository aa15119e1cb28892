/*
 * Holds a TIFF tag value as an array of 4-byte floats. Exactly one float fits the entry's
 * four-byte value field and is read from and written into it directly. Two or more are written by
 * getDataSize and referenced from the entry by an offset, which readValue follows. getElementSize
 * and getArray expose the element width and the array, and copyBaseTo gives a clone its own array.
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

public final class FloatArrayValue extends TiffValue
{
    private float[] data;

    /**
     * Only the low 16 bits of the tag are kept.
     */
    public FloatArrayValue(int tag) { super(tag & 0xffff); }

    @Override
    public long getElementSize() { return 4; }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(data);
    }

    @Override
    public int getType()
    {
        return 11;
    }
    @Override
    public Object getValue()
    {
        return data;
    }
    @Override
    public void setValue(Object value)
    {
        if (value != null && !TypeChecks.isInstanceOf(value, float[].class))
            throw new ArgumentException("Only float array is supported.");
        data = TypeChecks.cast(value, float[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long dataSize = 0;
        long arrayLength = ArrayHolder.wrap(data).getLength();
        // More than one float goes outside the entry: 3 floats write 12 bytes and return 12, while
        // one float returns 0 because writeValues stores it inline.
        if (data != null && arrayLength > 1)
        {
            dataStream.writeFloats(data);
            dataSize = arrayLength * 4;
        }
        return dataSize;
    }

    @Override
    protected void readValue(DataReader dataReader, long offset, long count)
    {
        // A single value is stored inline; larger arrays are stored at an offset.
        if (count == 1)
        {
            data = dataReader.readFloatArray(offset, 1);
        }
        else
        {
            // The offset is read as unsigned 32-bit and bounds-checked with count times 4; on
            // failure, data keeps its previous value.
            long dataOffset = dataReader.readLong(offset) & 0xffffffffL;
            if (dataOffset + count * 4 <= dataReader.getDataLength())
                data = dataReader.readFloatArray(dataOffset, count);
        }
    }

    @Override
    protected TiffDataType2 createEmpty() { return new FloatArrayValue(getUnsignedTag()); }

    @Override
    protected void copyBaseTo(TiffDataType2 target)
    {
        ((FloatArrayValue)target).data = ArrayUtils2.cloneFloats(this.data);
        super.copyBaseTo(target);
    }

    @Override
    protected void writeValues(DataWriter dataStream)
    {
        dataStream.writeFloats(data);

        // Fills the four-byte field: one float uses all four bytes, so the padding array has
        // length 0, and an empty array gets four zero bytes.
        dataStream.writeBytes(new byte[4 - (4 * data.length)]);
    }
}
