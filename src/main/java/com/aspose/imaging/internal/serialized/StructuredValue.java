/*
 * Describes a structure made of a required class key, an optional name and an array of child
 * resources. writeContent emits the type id, the length-prefixed name, the class key, a 4-byte
 * child count, and then each child through write; the count is 0 when the array is null. getSize
 * builds its own total rather than starting from getHeaderSize. It adds the key name length, the
 * name bytes, the class key and every child's full size.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;

public class StructuredValue extends PsdResource
{
    public static final int typeId = 1331849827;

    private ResourceKey classId;
    private String name;
    /**
     * Stored as the reference passed in. A null array is allowed and is written as zero children.
     */
    private PsdResource[] items;

    public StructuredValue(ResourceKey key, ResourceKey classId, String name, PsdResource[] items)
    {
        super(key);
        if (classId == null)
        {
            throw new ArgumentNullException("classID");
        }
        this.classId = classId;
        this.name = name;
        this.items = items;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    @Override
    public int getSize()
    {
        // Parts: 4, the key name's character count, 4, the name's encoded bytes, the class key
        // size and a final 4. Each child then adds its full size, key included.
        int size = 4 + getKey().getName().length() + 4 + StringCodec.getByteCount(this.name) +
            this.classId.getSize() + 4;
        if (this.items != null)
        {
            for (PsdResource y : this.items)
            {
                size += y.getSize();
            }
        }
        return size;
    }

    public String getName(){
        return this.name;
    }

    public void setName(String name){
        this.name = name;
    }

    public ResourceKey getClassId(){
        return this.classId;
    }

    public void setClassId(ResourceKey value){
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        this.classId = value;
    }

    public PsdResource[] getItems(){
        return this.items;
    }
    
    public void setItems(PsdResource[] items){
        this.items = items;
    }

    /**
     * Overridden to return the name's character count, which needs a non-null name. getSize in
     * this class does not call it.
     */
    @Override
    public int getHeaderSize(){
        return this.name.length();
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        StringCodec.writePrefixedString(container, this.name);
        this.classId.write(container);
        if (this.items != null)
        {
            // The count is taken from the array length, so it matches the number of children the
            // loop below writes.
            container.write(BigEndianReader.toBytes(this.items.length));
            for (PsdResource y : this.items)
            {
                y.write(container);
            }
        }
        else
        {
            container.write(BigEndianReader.toBytes(0));
        }
    }
}
