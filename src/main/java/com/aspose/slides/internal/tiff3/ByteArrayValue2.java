/*
 * Holds a TIFF tag value as a raw byte array and moves it between a directory entry and the file.
 * Arrays of at most four bytes live in the entry's four-byte value field and are zero-padded by
 * writeValue. Longer arrays are written separately by getDataSize, and the entry then holds only
 * their offset. readValue mirrors this split based on the count, and copyBaseTo gives a clone its
 * own copy of the bytes.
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

public final class ByteArrayValue2 extends TiffDataType2
{
    /**
     * Null means no value: the count is then 0 and writeValue emits four zero bytes.
     */
    private byte[] data;

    public ByteArrayValue2(int tag)
    {
        // Only the low 16 bits of the tag are kept, so 0x1010F becomes 0x010F.
        super(tag & 0xffff);
    }

    public final void setData(byte[] value)
    {
        data = value;
    }

    @Override
    public long getCount()
    {
        long count = 0;
        if (data != null)
        {
            count = data.length & 0xffffffffL;
        }
        return count;
    }

    @Override
    public int getType()
    {
        return 7;
    }

    @Override
    public long getByteSize()
    {
        // Up to four bytes fit inline in the entry and need no separate data.
        long byteSize = getCount();
        if ((byteSize & 0xffffffffL) <= 4)
            byteSize = 0;
        return byteSize;
    }

    @Override
    public Object getValue()
    {
        return data;
    }

    @Override
    public void setValue(Object value)
    {
        // Null is accepted and clears the value; any other object that is not a byte[] is rejected
        // before the cast.
        if (value != null && !TypeChecks.isInstanceOf(value, byte[].class))
            throw new ArgumentException("Only byte array is supported.");
        data = TypeChecks.cast(value, byte[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long dataSize = 0;
        long arrayLength = ArrayHolder.wrap(data).getLength();
        // Uses the same four-byte threshold as getByteSize: 5 bytes are written here and 5 is
        // returned, while 4 bytes return 0 and go inline through writeValue.
        if (data != null && arrayLength > 4)
        {
            dataStream.writeBytes(data);
            dataSize = arrayLength;
        }
        return dataSize;
    }

    @Override
    protected void readValue(DataReader dataReader, long offset, long count)
    {
        if (count <= 4)
        {
            data = dataReader.readBytes(offset, count);
        }
        else
        {
            // For more than four bytes, the entry holds a 32-bit offset read as unsigned; if
            // offset plus count runs past the data, data keeps its previous value.
            long dataOffset = dataReader.readLong(offset) & 0xffffffffL;
            if (dataOffset + count <= dataReader.getDataLength())
                data = dataReader.readBytes(dataOffset, count);
        }
    }

    @Override
    protected void writeValue(DataWriter dataStream, long dataOffset)
    {
        // This must match the threshold in getDataSize, so that the offset written here points at
        // bytes that were written there.
        if ((getCount() & 0xffffffffL) > 4)
        {
            dataStream.writeLong(dataOffset & 0xffffffffL);
        }
        else if (data != null)
        {
            dataStream.writeBytes(data);
            // Pads to the fixed four-byte field, so a 3-byte array gets one zero byte.
            dataStream.writeBytes(new byte[4 - data.length]);
        }
        else
        {
            dataStream.writeBytes(new byte[4]);
        }
    }

    @Override
    protected TiffDataType2 createEmpty()
    {
        return new ByteArrayValue2(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 target)
    {
        ((ByteArrayValue2)target).data = ArrayUtils2.cloneBytes(this.data);
        super.copyBaseTo(target);
    }
}
