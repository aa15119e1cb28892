/*
 * Holds one boolean under a resource key. It is written as its type id in big-endian order, then a
 * single byte: 1 for true, 0 for false. getSize adds that one byte to the header size, so callers
 * can size the output before writing.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class BooleanValue extends PsdResource
{
    public static final int typeId = 1651470188;
    private boolean value;

    public BooleanValue(ResourceKey key)
    {
        super(key);
    }

    /**
     * Factory that sets the flag directly on a new instance. A plain constructor call leaves it
     * false.
     */
    public static BooleanValue create(ResourceKey key, boolean value)
    {
        BooleanValue result = new BooleanValue(key);
        result.value = value;
        return result;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public boolean getValue(){
        return this.value;
    }

    public void setValue(boolean value){
        this.value = value;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + 1;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        container.writeByte(value ? (byte) 1 : (byte) 0);
    }
}
