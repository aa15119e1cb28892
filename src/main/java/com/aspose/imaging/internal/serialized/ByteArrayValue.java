/*
 * Wraps a byte array under a resource key. It is written as the type id, then a 4-byte big-endian
 * length, then the raw bytes. getSize and writeContent both treat null data as an empty array, so
 * a null value still takes the 4-byte length field.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class ByteArrayValue extends PsdResource
{
    public static final int typeId = 1952740449;
    private byte[] data;

    public ByteArrayValue(ResourceKey key)
    {
        super(key);
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public byte[] getData(){
        return this.data;
    }

    public void setData(byte[] value){
        this.data = value;
    }

    @Override
    public int getSize()
    {
        // The 4 is the length prefix. For 10 bytes of data the total is the header size plus 14.
        int size = getHeaderSize() + 4;
        if (getData() != null)
        {
            size += getData().length;
        }
        return size;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        if (getData() != null)
        {
            container.write(BigEndianReader.toBytes(getData().length));
            container.write(getData());
        }
        else
        {
            // Four zero bytes encode a length of 0. This keeps the output the same size that
            // getSize reports for null data.
            container.write(new byte[4]);
        }
    }
}
