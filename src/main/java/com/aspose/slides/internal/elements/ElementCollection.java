package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.nodes.AttributeNode;
import com.aspose.slides.internal.nodes.NodeList;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Collection over a NodeList whose named lookup tries ID before NAME.
 */
public class ElementCollection extends HtmlCollection
{
	public ElementCollection(NodeList collection)
	{
		this.collection = collection;
	}
	private NodeList collection;
	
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
	/* Retrieves a node by its ID attribute, or else by its NAME attribute. */
	@Override
	public Node2 namedItem(String id)
	{
		return findByIdOrName(id, collection);
	}
	/* Returns the first node whose ID, or else NAME, attribute matches the name ignoring case. */
	public static Node2 findByIdOrName(String name, NodeList items)
	{
		// The whole list is scanned for an ID match first, so a later ID match wins over an
		// earlier NAME match.
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NodeWrapper node = (NodeWrapper) iterator.next();
				AttributeNode attr = node.getAttributes().getNamedItem("ID");
				if (attr != null && attr.getValue() != null && StringUtil.equalsIgnoreCase(attr.getValue(), name, (short)5))
				{
					return (Node2) node;
				}
			}
		}
		finally
		{
			// Iterators are disposed only when they implement IDisposable, even if the loop
			// returns early.
			if (TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// A second pass, run only when no ID matched, checks the NAME attribute.
		Iterator iterator1 = items.iterator();
		try
		{
			while (iterator1.hasNext())
			{
				NodeWrapper node = (NodeWrapper) iterator1.next();
				AttributeNode attr = node.getAttributes().getNamedItem("NAME");
				if (attr != null && attr.getValue() != null && StringUtil.equalsIgnoreCase(attr.getValue(), name, (short)5))
				{
					return (Node2) node;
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
		// Also reached for an empty list or when neither attribute matches.
		return null;
	}
	/* Returns the item at the given index. */
	@Override
	public NodeWrapper item(int index)
	{
		return collection.item(index);
	}
}
