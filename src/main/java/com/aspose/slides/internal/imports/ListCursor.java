package com.aspose.slides.internal.imports;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;

/** 
 Represents a list iterator.
*/
public class ListCursor<T> implements ItemCursor<T>, ReversibleCursor<T>
{
    private List<T> items;
    private int index = 0;
    /**
     * -1 means there is no element that remove may delete: nothing has been returned yet, or
     * remove has already been called.
     */
    private int lastReturned = -1;
    
    /** 
     Initializes new instance of the List iterator over specified list.
    */
    public ListCursor(List<T> items)
    {
        this.items = items;
    }
    
    /** 
     Initializes new instance of the List iterator over specified list.
    
     @param index Initial position of the iterator.
    */
    public ListCursor(List<T> items, int index)
    {
        this.items = items;
        this.index = index;
    }
    
    /** 
     Removes from the underlying list the last element that was returned by next or previous.
    */
    @Override
    public final void remove()
    {
        // The check is on index rather than lastReturned, so a second remove without next or
        // previous calls removeAt(-1).
        if (index > 0)
        {
            items.removeAt(lastReturned);
            // Decrements only after next; after previous the position is already before the
            // removed element.
            if (lastReturned < index)
            {
                index--;
            }
            lastReturned = -1;
        }
        else
        {
            throw new InvalidOperationException();
        }
    }
    
    /** 
     Replaces the element before the current position with the specified element.
    
     @param value New value of the element.
    */
    @Override
    public final void set(T value)
    {
        // Always replaces the element just before the position, whichever direction was last
        // moved.
        items.set_Item(index - 1, value);
    }
    
    /** 
     Inserts the specified object into the list.
    
     @param value Value to insert.
    */
    @Override
    public final void add(T value)
    {
        // Inserts before the next element and moves past it, so next() does not return the
        // inserted value.
        items.insertItem(index++, value);
    }
    
    @Override
    public final boolean hasNext()
    {
        // A null list is treated as having no elements here, but next() would throw on it.
        return items != null && index < items.size();
    }
    @Override
    public final T next()
    {
        if (index < items.size())
        {
            lastReturned = index;
            return items.get_Item(index++);
        }
        throw new InvalidOperationException();
    }
    @Override
    public final boolean hasPrevious()
    {
        return index > 0;
    }
    @Override
    public final T previous()
    {
        if (index <= 0)
        {
            throw new InvalidOperationException();
        }
        lastReturned = index - 1;
        return items.get_Item(--index);
    }
    @Override
    public final int nextIndex()
    {
        return index;
    }
    @Override
    public final int previousIndex()
    {
        return index - 1;
    }
}
