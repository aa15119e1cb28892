/*
 * Keeps an ordered ListElement collection that never reports itself read-only, passing each
 * operation straight to one inner List. The typed methods do the work. The Object-typed
 * ElementCollection overrides at the end cast their argument to ListElement (or ListElement[]) and
 * forward to the typed method, so a value of another type fails with ClassCastException at the
 * cast.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;

class ElementList implements ElementCollection
{
    /**
     * Sole storage; it is final, so clear() empties this same list instead of replacing it.
     */
    private final List<ListElement> items = new List<ListElement>();

    public ElementList()
    {
    }

    @Override
    public final int size()
    {
        return items.size();

    }

    @Override
    public final boolean isReadOnly()
    {
        // Always false: no method here refuses a change.
        return false;
    }

    public final void add(ListElement item)
    {
        items.addItem(item);
    }

    @Override
    public final void clear()
    {
        items.clear();
    }

    public final boolean contains(ListElement item)
    {
        return items.containsItem(item);
    }

    public final void copyTo(ListElement[] array, int arrayIndex)
    {
        items.copyToTArray(array, arrayIndex);
    }

    public final boolean remove(ListElement item)
    {
        return items.removeItem(item);
    }

    @Override
    public final IGenericEnumerator<ListElement> iterator()
    {
        return items.iterator();
    }

    public final ListElement getItem(int index)
    {
        return items.get_Item(index);
    }

    public final void setItem(int index, ListElement value)
    {
        items.set_Item(index, value);
    }

    public final int indexOf(ListElement item)
    {
        return items.indexOf(item);
    }

    public final void insert(int index, ListElement item)
    {
        items.insertItem(index, item);
    }

    @Override
    public final void removeAt(int index)
    {
        items.removeAt(index);
    }

    @Override
    public void set_Item(int i, Object value) { setItem(i, (ListElement) value); }
    @Override
    public Object get_Item(int i) { return getItem(i); }
    @Override
    public void insertItem(int index, Object item) { insert(index, (ListElement) item); }
    @Override
    public int indexOfItem(Object item) { return indexOf((ListElement) item); }
    @Override
    public boolean removeItem(Object item) { return remove((ListElement) item); }
    @Override
    public void copyToTArray(Object[] array, int arrayIndex) { copyTo((ListElement[]) array, arrayIndex); }
    @Override
    public boolean containsItem(Object item) { return contains((ListElement) item); }
    @Override
    public void addItem(Object item) { add((ListElement) item); }
}
