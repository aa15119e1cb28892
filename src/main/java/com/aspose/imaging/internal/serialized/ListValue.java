/*
 * Holds an ordered list of nested resources. It is written as the type id, a 4-byte big-endian
 * count, and each item in turn via writeResource. getSize walks the list, adding each item's size
 * minus its key's size on top of a fixed part built from this value's own key name length.
 * getCount and getItems read the same internal list, so the count written matches the number of
 * items written.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.operators.TypeOperators;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class ListValue extends PsdResource
{
    public static final int typeId = 1449938035;
    private final List<PsdResource> items = new List<PsdResource>();

    public ListValue(ResourceKey key)
    {
        super(key);
    }

    /**
     * Factory that goes through setItems, so a null array gives an empty list.
     */
    public static ListValue create(ResourceKey key, PsdResource[] values)
    {
        ListValue result = new ListValue(key);
        result.setItems(values);
        return result;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public int getCount(){
        return this.items.size();
    }

    public PsdResource[] getItems(){
        return this.items.toArray(new PsdResource[0]);
    }
    
    public void setItems(PsdResource[] values){
        this.items.clear();
        if (values != null)
        {
            this.items.addRange(ArrayFactory.<PsdResource>asList(values));
        }
    }

    @Override
    public int getSize()
    {
        // Fixed part: 4, the key name's character count, then two more 4-byte fields. With a
        // four-character key name this comes to 16.
        int size = 4 + getKey().getName().length() + 4 + 4;
        Iterator<PsdResource> iterator = this.items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                PsdResource y = iterator.next();
                // An item's key size is taken off its total. An item reporting 20 bytes with an
                // 8-byte key adds 12.
                size += y.getSize() - y.getKey().getSize();
            }
        }
        finally
        {
            // release the iterator if it holds resources
            if (TypeOperators.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        return size;
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        container.write(BigEndianReader.toBytes(getCount()));
        PsdResource[] array = getItems();
        for (int i = 0; i < array.length; i++)
        {
            // Items go out through writeResource rather than write, in the same order that
            // getItems returns them.
            array[i].writeResource(container);
        }
    }
}
