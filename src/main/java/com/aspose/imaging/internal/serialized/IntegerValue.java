/*
 * Holds one int under a resource key. It is written as the type id followed by the value's four
 * big-endian bytes, so getSize is the header size plus 4 for every value.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class IntegerValue extends PsdResource
{
    public static final int typeId = 1819242087;
    private int value;

    public IntegerValue(ResourceKey key)
    {
        super(key);
    }

    /**
     * Factory that stores the value directly. The plain constructor leaves it at 0.
     */
    public static IntegerValue create(ResourceKey key, int value)
    {
        IntegerValue result = new IntegerValue(key);
        result.value = value;
        return result;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public int getValue(){
        return this.value;
    }

    public void setValue(int value){
        this.value = value;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + 4;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        container.write(BigEndianReader.toBytes(value));
    }
}
