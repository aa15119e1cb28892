/*
 * Holds a TIFF tag value of unsigned 16-bit numbers, each kept in an int. Up to two values fit the
 * entry's four-byte field and are written by writeValues with zero padding. Three or more are
 * written by getDataSize, and the entry stores their offset, which readValue follows. setData and
 * setValue replace the same array, but only setValue checks the type.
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

public final class IntArrayValue extends TiffValue
{
    private int[] data;

    public IntArrayValue(int tag)
    {
        // Only the low 16 bits of the tag are kept.
        super(tag & 0xffff);
    }

    public final int[] getData()
    {
        return data;
    }

    public final void setData(int[] value)
    {
        data = value;
    }

    @Override
    public long getElementSize() { return 2; }

    @Override
    public ArrayHolder getArray()
    {
        return ArrayHolder.wrap(data);
    }

    @Override
    public int getType()
    {
        return 3;
    }

    @Override
    public Object getValue()
    {
        return data;
    }

    @Override
    public void setValue(Object value)
    {
        if (value != null && !TypeChecks.isInstanceOf(value, int[].class))
            throw new ArgumentException("Only ushort array is supported.");

        data = TypeChecks.cast(value, int[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException("dataStream");
        }
        long dataSize = 0;
        long arrayLength = ArrayHolder.wrap(data).getLength();
        // Three or more values go outside the entry: 5 values write 10 bytes and return 10, while
        // one or two return 0.
        if (data != null && arrayLength > 2)
        {
            dataStream.writeUnsignedShorts(data);

            dataSize = arrayLength * 2;
        }
        return dataSize;
    }

    @Override
    protected void readValue(DataReader dataReader, long offset, long count)
    {
        // Up to two values are stored inline; larger arrays are stored at an offset.
        if (count <= 2)
        {
            data = dataReader.readUnsignedShortArray(offset, count);
        }
        else
        {
            // The offset is read from the entry as unsigned 32-bit; if offset plus count times 2
            // exceeds the data length, data keeps its previous value.
            long dataOffset = dataReader.readLong(offset) & 0xffffffffL;
            if (dataOffset + count * 2 <= dataReader.getDataLength())
                data = dataReader.readUnsignedShortArray(dataOffset, count);
        }
    }

    @Override
    protected TiffDataType2 createEmpty()
    {
        return new IntArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 target)
    {
        ((IntArrayValue)target).data = ArrayUtils2.cloneInts(this.data);
        super.copyBaseTo(target);
    }

    @Override
    protected void writeValues(DataWriter dataStream)
    {
        dataStream.writeUnsignedShorts(data);
        // Pads to four bytes: one value gets two zero bytes, and two values get none.
        dataStream.writeBytes(new byte[(int) (4 - 2 * ArrayHolder.wrap(data).getLength())]);
    }
}
