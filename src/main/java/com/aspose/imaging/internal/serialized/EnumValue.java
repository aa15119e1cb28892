/*
 * Represents an enumerated value as two keys: one naming the enum type and one naming the chosen
 * member. Both are required by the constructor and the setters. That lets getSize add their sizes
 * to the header size, and lets writeContent write the type id, the type key and the member key
 * without null checks. The class is not final, so a subclass can add fields and replace the
 * written layout.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public class EnumValue extends PsdResource
{
    public static final int typeId = 1701737837;
    private ResourceKey typeRef;
    private ResourceKey enumName;

    public EnumValue(ResourceKey key, ResourceKey typeRef, ResourceKey enumName)
    {
        super(key);
        // typeRef is checked before enumName. When both are null, the exception names the type
        // argument.
        if (typeRef == null)
        {
            throw new ArgumentNullException("typeID");
        }
        if (enumName == null)
        {
            throw new ArgumentNullException("enumName");
        }
        this.typeRef = typeRef;
        this.enumName = enumName;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public ResourceKey getTypeRef(){
        return this.typeRef;
    }

    public void setTypeRef(ResourceKey value){
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        this.typeRef = value;
    }

    public ResourceKey getEnumName(){
        return this.enumName;
    }

    public void setEnumName(ResourceKey value){
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        this.enumName = value;
    }

    @Override
    public int getSize()
    {
        // Each key reports its own encoded size. The sum matches the two key writes in
        // writeContent, taken in the same order.
        return getHeaderSize() + typeRef.getSize() + enumName.getSize();
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        this.typeRef.write(container);
        this.enumName.write(container);
    }
}
