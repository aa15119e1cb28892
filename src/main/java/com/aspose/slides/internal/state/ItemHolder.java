/*
 * Holds a single Item reference for an Owner. It is null until setItem is called, and the setter
 * stores whatever reference it receives.
 */
package com.aspose.slides.internal.state;

import com.aspose.slides.internal.types.Item;

public class ItemHolder extends Owner
{
    private Item item;

    public ItemHolder(Owner owner)
    {
        super(owner);
    }

    public final Item getItem()
    {
        return item;
    }

    public final void setItem(Item value)
    {
        item = value;
    }
}
