/*
 * Holds a string under a resource key. It is written as the type id, a 4-byte big-endian byte
 * count, and the string's bytes via StringCodec.writeString. The count comes from the ASCII
 * encoding, and getSize adds that count plus 4 to the header size.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class StringValue extends PsdResource
{
    public static final int typeId = 1634494835;
    private String value;

    public StringValue(ResourceKey key)
    {
        super(key);
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    /**
     * Returns 0 for a null value. For "abc" it returns 3, so getSize gives the header size plus 7.
     */
    public int getByteCount()
    {
        int count = 0;
        if (this.value != null)
        {
            count = AsciiEncoding2.getInstance().getByteCount(this.value);
        }
        return count;
    }

    public String getValue(){
        return this.value;
    }

    public void setValue(String value){
        this.value = value;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + 4 + getByteCount();
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        container.write(BigEndianReader.toBytes(getByteCount()));
        // The count written just before this comes from the ASCII byte count, so the bytes written
        // here must have the same length.
        StringCodec.writeString(container, this.value);
    }
}
