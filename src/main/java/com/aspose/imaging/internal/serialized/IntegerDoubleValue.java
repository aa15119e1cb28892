/*
 * Pairs an int with a double under one resource key. They are written after the type id, int
 * first, each in big-endian order. getSize is fixed at the header size plus 12 bytes (4 for the
 * int, 8 for the double) whatever the values are.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public final class IntegerDoubleValue extends PsdResource
{
    public static final int typeId = 1433302086;

    private int intValue;
    private double doubleValue;

    public IntegerDoubleValue(ResourceKey key)
    {
        super(key);
    }

    /**
     * Factory that fills both fields at once. The plain constructor leaves them at 0 and 0.0.
     */
    public static IntegerDoubleValue create(ResourceKey key, int intValue, double doubleValue)
    {
        IntegerDoubleValue result = new IntegerDoubleValue(key);
        result.intValue = intValue;
        result.doubleValue = doubleValue;
        return result;
    }

    public int getIntValue(){
        return this.intValue;
    }

    public void setIntValue(int value){
        this.intValue = value;
    }

    public double getDoubleValue(){
        return this.doubleValue;
    }

    public void setDoubleValue(double value){
        this.doubleValue = value;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    @Override
    public int getSize()
    {
        return getHeaderSize() + 4 + 8;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        // The int must precede the double. Swapping these two writes would change the byte layout
        // but not the size.
        container.write(BigEndianReader.toBytes(this.intValue));
        container.write(BigEndianReader.toBytes(this.doubleValue));
    }

}
