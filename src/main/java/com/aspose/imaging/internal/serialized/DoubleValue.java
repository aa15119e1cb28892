/*
 * Holds one double under a resource key. It is written as the type id followed by the double in
 * big-endian order, and getSize adds 8 bytes for it to the header size.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class DoubleValue extends PsdResource
{
    public static final int typeId = 1685026146;
    private double value;

    public DoubleValue(ResourceKey key)
    {
        super(key);
    }

    /**
     * Factory that stores the value directly. The plain constructor leaves it at 0.0.
     */
    public static DoubleValue create(ResourceKey key, double value)
    {
        DoubleValue result = new DoubleValue(key);
        result.value = value;
        return result;
    }

    public double getValue(){
        return this.value;
    }

    public void setValue(double value){
        this.value = value;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + 8;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        // This overload must produce exactly the 8 bytes that getSize counts for the value.
        container.write(BigEndianReader.toBytes(this.value));
    }
}
