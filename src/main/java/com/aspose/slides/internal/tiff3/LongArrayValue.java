/*
 * Holds a TIFF tag value of unsigned 32-bit numbers, each kept in a Java long. A single value
 * fills the entry's four-byte field and is written there directly. Two or more are written by
 * getDataSize and referenced from the entry by an offset, which readValue follows. getElementSize
 * reports the 4-byte width used on disk, not the 8-byte width of a long.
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

public final class LongArrayValue extends TiffValue
{
    private long[] data;

    /**
     * Only the low 16 bits of the tag are kept.
     */
    public LongArrayValue(int tag) { super(tag & 0xffff); }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(data);
    }

    @Override
    public long getElementSize() { return 4; }

    @Override
    public int getType()
    {
        return 4;
    }
    @Override
    public Object getValue()
    {
        return data;
    }
    @Override
    public void setValue(Object value)
    {
        if (value != null && !TypeChecks.isInstanceOf(value, long[].class))
            throw new ArgumentException("Only uint array is supported.");
        data = TypeChecks.cast(value, long[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long dataSize = 0;
        long arrayLength = ArrayHolder.wrap(data).getLength();
        // More than one value goes outside the entry: 3 values write 12 bytes and return 12, while
        // one value returns 0 and is written inline by writeValues.
        if (data != null && arrayLength > 1)
        {
            dataStream.writeLongs(data);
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
            data = dataReader.readLongArray(offset, 1);
        }
        else
        {
            // For two or more values, the four bytes at offset hold an unsigned offset; offset 200
            // with count 2 needs at least 208 bytes of data, otherwise data is unchanged.
            long dataOffset = dataReader.readLong(offset) & 0xffffffffL;
            if (dataOffset + count * 4 <= dataReader.getDataLength())
                data = dataReader.readLongArray(dataOffset, count);

        }
    }

    @Override
    protected TiffDataType2 createEmpty() { return new LongArrayValue(getUnsignedTag()); }

    @Override
    protected void copyBaseTo(TiffDataType2 target)
    {
        ((LongArrayValue)target).data = ArrayUtils2.cloneLongs(this.data);
        super.copyBaseTo(target);
    }

    @Override
    protected void writeValues(DataWriter dataStream)
    {
        dataStream.writeLongs(data);
        // One value fills the field exactly, so zero padding bytes follow; an empty array gets
        // four zero bytes.
        dataStream.writeBytes(new byte[4 - (4 * data.length)]);
    }
}
