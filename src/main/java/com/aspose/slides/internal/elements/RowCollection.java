package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.nodes.NodeList;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Row collection; the owner argument is not stored, only the node list.
 */
public class RowCollection extends HtmlCollection
{
	public RowCollection(HtmlTableColElement owner, NodeList collection)
	{
		this.collection = collection;
	}
	private final NodeList collection;
	/* Returns the number of nodes in the list. The range of valid child node indices is 0 to length-1 inclusive. */
	@Override
	public int getLength()
	{
		return collection.getLength();
	}
	@Override
	public IGenericEnumerator<NodeWrapper> iterator()
	{
		return collection.iterator();
	}
	/* Retrieves a row by its ID attribute, or else by its NAME attribute. */
	@Override
	public Node2 namedItem(String name)
	{
		return findByIdOrName(collection, name);
	}
	/* Returns the first row whose ID, or else NAME, attribute matches the name ignoring case. */
	public static Node2 findByIdOrName(NodeList rows, String name)
	{
		// A null list yields null instead of throwing.
		if (rows == null)
		{
			return null;
		}
		Iterator iterator = rows.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Each item is cast to TableRowElement, so a non-row node in the list throws
				// ClassCastException.
				TableRowElement row = (TableRowElement) iterator.next();
				String id = row.getAttribute("ID");
				if (id != null && StringUtil.equalsIgnoreCase(id, name, (short)5))
				{
					return row;
				}
			}
		}
		finally
		{
			if (TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// NAME is searched only after a full ID pass finds nothing.
		Iterator iterator1 = rows.iterator();
		try
		{
			while (iterator1.hasNext())
			{
				TableRowElement row = (TableRowElement) iterator1.next();
				String id = row.getAttribute("NAME");
				if (id != null && StringUtil.equalsIgnoreCase(id, name, (short)5))
				{
					return row;
				}
			}
		}
		finally
		{
			if (TypeChecks.is(iterator1, IDisposable.class))
			{
				((IDisposable) iterator1).dispose();
			}
		}
		return null;
	}
	/* Returns the item at the given index. */
	@Override
	public NodeWrapper item(int index)
	{
		return collection.item(index);
	}
}
