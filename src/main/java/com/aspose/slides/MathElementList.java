/*
 * Implements the math element collection as a thin wrapper over one private generic list. Every
 * member forwards to the matching List method, so ordering, duplicates and index errors behave
 * exactly as in that list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;

class MathElementList implements IMathElementCollection
{
    private final List<IMathElement> elements;
    public MathElementList()
    {
        elements = new List<IMathElement>();
    }
    public MathElementList(int capacity)
    {
        // The capacity is only passed to the list constructor; the new collection starts with no
        // items.
        elements = new List<IMathElement>(capacity);
    }
    public MathElementList(IGenericEnumerable<IMathElement> elements)
    {
        // Fills a new private list from the enumerable, so later additions or removals here do not
        // alter the source sequence.
        this.elements = new List<IMathElement>(elements);
    }
    @Override
    public final IMathElement get_Item(int index)
    {
        return elements.get_Item(index);
    }
    public final void setElementAt(int index, IMathElement value)
    {
        // Not marked @Override, unlike the other accessors, and forwards to set_Item at the given
        // index.
        elements.set_Item(index, value);
    }
    @Override
    public final int getCount()
    {
        return elements.size();
    }
    @Override
    public final void add(IMathElement item)
    {
        elements.addItem(item);
    }
    @Override
    public final int indexOf(IMathElement item)
    {
        return elements.indexOf(item);
    }
    @Override
    public final void insert(int index, IMathElement item)
    {
        elements.insertItem(index, item);
    }
    @Override
    public final void clear()
    {
        elements.clear();
    }
    @Override
    public final boolean contains(IMathElement item)
    {
        return elements.containsItem(item);
    }
    @Override
    public final boolean remove(IMathElement item)
    {
        return elements.removeItem(item);
    }
    @Override
    public final void removeAt(int index)
    {
        elements.removeAt(index);
    }
    @Override
    public final void copyTo(IMathElement[] array, int index)
    {
        elements.copyToTArray(array, index);
    }
    @Override
    public final IGenericEnumerator<IMathElement> iterator()
    {
        return elements.iterator();
    }
    public final IGenericEnumerator<IMathElement> iteratorJava()
    {
        // Second enumeration entry point, forwarding to the list's iteratorJava, while iterator
        // above forwards to the list's iterator.
        return elements.iteratorJava();
    }
}
