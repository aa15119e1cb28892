package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;

/** 
 Represents a vertex list.
*/
public final class CellList
{
	private List<Cell2> items;
	
	public CellList()
	{
		// The list starts empty. Its capacity grows on demand and can also be set ahead through
		// setCapacity.
		items = new List<Cell2>();
	}
	
	/** 
	 Gets the number of items in this collection.
	*/
	public final int getCount()
	{
		return items.size();
	}
	
	/** 
	 Gets the capacity of the list.
	*/
	public final int getCapacity()
	{
		return items.getCapacity();
	}
	
	/** 
	 Sets the capacity of the list.
	*/
	public final void setCapacity(int value)
	{
		items.setCapacity(value);
	}
	
	/** 
	 Gets the item at the specified index.
	 
	 @param index Zero based index of the item to get.
	*/
	public final Cell2 getItem(int index)
	{
		// The index must be from 0 to getCount()-1.
		return items.get_Item(index);
	}
	
	/** 
	 Adds a new item to the collection.
	 
	 @param item Item to add.
	*/
	public final void addItem(Cell2 item)
	{
		items.addItem(item);
	}
	
	/** 
	 Appends all the supplied items to this collection.
	 
	 @param items The items to add to this collection.
	*/
	public final void addAll(CellList items)
	{
		for (int i = 0; i < items.getCount(); i++)
		{
			this.items.addItem(items.getItem(i));
		}
	}
	
	/** 
	 Adds a range of items to the end of the list.
	 
	 @param items The items to add..
	*/
	public final void addRange(IGenericEnumerable<Cell2> items)
	{
		this.items.addRange(items);
	}
	
	/** 
	 Removes the given specific item from the collection.
	 
	 @param item Item to remove.
	*/
	public final void removeItem(Cell2 item)
	{
		this.items.removeItem(item);
	}
	
	/** 
	 Determines the index of a specific item in this collection.
	 
	 @param item Gets the index of a specific item in this collection.
	 @return The zero-based index of the item to get the index of.
	*/
	public final int indexOf(Cell2 item)
	{
		// Returns -1 when the item is not present.
		return this.items.indexOf(item);
	}
	
	/** 
	 Clears out the list.
	*/
	public final void clear()
	{
		items.clear();
	}
	
	/** 
	 Inserts an item at the specified index.
	 
	 @param index item index.
	 @param item actual item.
	*/
	public final void insertItem(int index, Cell2 item)
	{
		// The index may be from 0 to getCount(). Inserting at getCount() appends the item.
		items.insertItem(index, item);
	}
}
