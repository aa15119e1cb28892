/*
 * Wraps a list of NameList items and builds a separate list of their names once, at construction.
 * Name lookups and counts use that copy, while items are fetched by index from the wrapped list.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.List;

public class PropertyIndex
{
    private final List<NameList> items;
    private final List<String> names;

    public PropertyIndex(List<NameList> items)
    {
        this.items = items;

        // Built only here, so later changes to the items list do not show up in containsName or
        // getCount.
        names = new List<String>(items.size());
        for (int i = 0; i < items.size(); i++)
        {
            names.addItem(items.get_Item(i).getName());
        }
    }

    public final boolean containsName(String name)
    {
        return names.containsItem(name);
    }

    public final int getCount()
    {
        return names.size();
    }

    public final NameList getItem(int index)
    {
        return items.get_Item(index);
    }
}
