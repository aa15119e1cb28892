/*
 * Holds an ordered list of nested resources. They are written as the type id, a 4-byte big-endian
 * item count, and then each item through its own write method. Items are replaced as a whole
 * through setItems, and getItems returns the list's current contents as an array.
 */
package com.aspose.imaging.internal.serialized;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.psdresources.PsdResource;
import com.aspose.imaging.internal.psdresources.ResourceKey;
import com.aspose.imaging.system.collections.Generic.List;

public final class ItemArrayValue extends PsdResource
{
    public static final int typeId = 1868720672;
    private final List<PsdResource> items = new List<PsdResource>();

    public ItemArrayValue(ResourceKey key)
    {
        super(key);
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    public PsdResource[] getItems(){
        return this.items.toArray(new PsdResource[0]);
    }

    /**
     * Clears first, so passing null or an empty array leaves no items. Duplicates are kept exactly
     * as given.
     */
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
        throw new NotImplementedException();
    }

    @Override
    protected void writeContent(StreamContainer container)
    {
        container.write(BigEndianReader.toBytes(typeId));
        getItems();
        container.write(BigEndianReader.toBytes(getItems().length));
        // Items are written in list order after the count.
        for (PsdResource y : getItems())
        {
            y.write(container);
        }
    }
}
