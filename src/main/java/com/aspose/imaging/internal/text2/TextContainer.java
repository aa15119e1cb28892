/*
 * Keeps an ordered list of child text items and acts as its own iterator over them. getImages goes
 * through the children in order and joins all their page nodes into one array.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.iteration.OdXmlElement;
import com.aspose.imaging.internal.iteration.ResettableIterator;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public abstract class TextContainer extends TextItem implements OdXmlElement, ResettableIterator
{
	private final List<TextItem> items = new List<TextItem>();
	/**
	 * Cursor shared by every iteration. -1 means that no element has been reached yet.
	 */
	private int index = -1;

	public int count()
	{
		return items.size();
	}

	public TextItem itemAt(int index)
	{
		return items.get_Item(index);
	}

	public TextItem add(TextItem item)
	{
		items.addItem(item);
		return item;
	}

	public void removeItem(TextItem item)
	{
		items.removeItem(item);
	}

	public TextItem insert(int index, TextItem item)
	{
		items.insertItem(index, item);
		return item;
	}

	public void removeAt(int index)
	{
		items.removeAt(index);
	}

	public void clear()
	{
		items.clear();
	}

	/**
	 * Returns this instance, not a new cursor, so two loops over the same container, nested or
	 * running at once, move the same index.
	 */
	@Override
	public ResettableIterator iterator()
	{
		return this;
	}

	/**
	 * hasNext advances the cursor, so each next must follow exactly one hasNext. Calling it twice
	 * skips an item. With two items the index goes to 0 (true), then 1 (true), then 2, where it
	 * resets and returns false.
	 */
	@Override
	public boolean hasNext()
	{
		index++;

		if (index >= items.size())
		{
			// Resetting at the end lets the next loop start again from the first item.
			reset();
			return false;
		}

		return true;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void reset()
	{
		index = -1;
	}

	/**
	 * Does not advance. It returns the item at the position reached by the last hasNext.
	 */
	@Override
	public Object next() 
	{
		return items.get_Item(index);
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.internal.text2.TextItem#getImages()
	 */
	@Override
	public PageNode[] getImages()
	{
		List<PageNode> list = new List<PageNode>();

		Iterator iterator = iterator();
		try
		{
		    while (iterator.hasNext())
		    {
			    list.addRange(ArrayFactory.asEnumerable(((TextItem)iterator.next()).getImages()));
		    }
		}
		finally
		{
		    if (ValueConverter.isDisposable(iterator, IDisposable.class))
		    {
		        ((IDisposable)iterator).dispose();
		    }
		}

		return list.toArray(new PageNode[0]);
	}
}
