/*
 * Keeps Criteria items together with a list of names. addItem stores an item and its describe()
 * text, while addName stores a name alone. The names drive the count, the joined description,
 * removal and index lookups. anyAccepts asks the items whether any of them matches a drawing
 * state.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.NameList;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.query.Criteria;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ResourceList implements NameList, IGenericEnumerable<Criteria>
{

    /**
     * Count, description, removal and the index bounds of both getters all use this list, not
     * items.
     */
    private final List<String> names = new List<String>();
    private final List<Criteria> items = new List<Criteria>();

    @Override
    public String getDescription()
    {
        // No names gives an empty string; otherwise the names, which hold each item's description
        // and any name added through addName, are joined with a comma and a space.
        if (getCount() == 0)
        {
            return StringUtils2.Empty;
        }

        TextBuilder builder = new TextBuilder();
        builder.append(this.names.get_Item(0));
        long num = this.getCount();
        for (int i = 1; i < num; i++)
        {
            builder.append(", ");
            builder.append(this.names.get_Item(i));
        }
        return builder.toString();
    }

    @Override
    public long getCount()
    {
        return this.names.size();
    }

    @Override
    public String getNameAt(int index)
    {
        // An index outside 0..size-1 returns null instead of throwing, so with no names every
        // index returns null.
        return ((index >= 0) && (index <= (this.names.size() - 1))) ? this.names.get_Item(index) : null;
    }

    public Criteria getItemAt(int index)
    {
        return ((index >= 0) && (index <= (this.names.size() - 1))) ? this.items.get_Item(index) : null;
    }

    @Override
    public void remove(String name)
    {
        // Only the first occurrence is found, and that same index is then removed from both lists;
        // an unknown name does nothing.
        int num = this.names.indexOf(name);
        if (num != -1)
        {
            this.names.removeAt(num);
            this.items.removeAt(num);
        }
    }

    @Override
    public void addName(String name)
    {
        // Duplicate names are ignored here, whereas addItem appends its description even when the
        // same text is already present.
        if (names.indexOf(name) == -1)
        {
            names.addItem(name);
        }
    }

    public void addItem(Criteria item)
    {
        this.items.addItem(item);
        this.names.addItem(item.describe());
    }

    public boolean anyAccepts(DrawingState obj)
    {
        // Stops at the first matching item, and an empty list returns false. The finally block
        // disposes the iterator when it is disposable, on the return path and on an exception
        // alike.
        Iterator iterator = this.items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                if (((Criteria)iterator.next()).matches(obj))
                {
                    return true;
                }
            }
            return false;
        }
        finally
        {
            if (ValueConverter.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    @Override
    public IGenericEnumerator<Criteria> iterator()
    {
        // Enumerates items only, so names added through addName are not visited.
        return this.items.iterator();
    }
}
