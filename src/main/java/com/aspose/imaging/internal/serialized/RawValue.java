/*
 * Keeps an arbitrary type id and an opaque byte array, writing the id in big-endian order followed
 * by the bytes exactly as stored. getSize adds the array length to the header size and counts
 * nothing for a null array.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class RawValue extends PsdResource
{
    /**
     * Set once in the constructor. It is both what getTypeId reports and the tag that writeContent
     * emits.
     */
    private final int typeId;
    private byte[] data;

    public RawValue(ResourceKey key, int typeId)
    {
        super(key);
        this.typeId = typeId;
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
        int size = getHeaderSize();
        if (this.data != null)
        {
            size += this.data.length;
        }
        return size;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(this.typeId));
        container.write(this.data);
    }
}
