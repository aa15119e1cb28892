package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * The DOMNodeMap.
 * This is the basic implementation of a class that holds a map of DOMNodes
 * that can be retrieved by name, both with or without namespace.
 */
public class DomNodeMap<T extends DomNode> implements DomNamedNodeMap
{

	/**
	 * Insertion order is kept; indexes from the lookups point into this list.
	 */
	private final List<T> items;

	// Define a global string that holds the match everything star *
	private static final String WILDCARD = "*";
	/**
	 * Comparison mode passed through to StringUtils2.areEqual in every name match.
	 */
	private final short flags;

	// Initializes a new instance of the DOMNodeMap class.
	// <param name="flags">
	// The comparison mode used when matching names.
	// </param>
	public DomNodeMap(short flags)
	{
		this.flags = flags;
		this.items = new List<T>();
	}

	/// Returns the index of an element with the given name.
	/// <param name="name">The local name to look for.</param>
	/// <returns>The index or -1.</returns>
	final int indexOfName(String name)
	{
		// Linear scan; when names repeat, the first match wins.
		int count = this.getCount();
		for (int i = 0; i < count; i++)
		{
			// Go through all available items
			DomNode e = this.items.get_Item(i);

			// if the name is equal to the given name, we return the current index
			if (StringUtils2.areEqual(e.getLocalName(), name, this.flags))
			{
				return i;
			}
		}

		return -1;
	}

	/// Returns the index of an element with the given name and namespace.
	/// <param name="name">
	/// The prefix to look for.
	/// </param>
	/// <param name="nsUri">
	/// The namespace URI, or * to match any.
	/// </param>
	/// <returns>The index or -1.</returns>
	final int indexOfNamespace(String name, String nsUri)
	{
		int count = this.getCount();
		for (int i = 0; i < count; i++)
		{
			// Go through all available items
			DomNode e = this.items.get_Item(i);

			// Compare the name to the element's prefix
			// AND check if the namespace URI is * or equal to the element's base URI.
			if (StringUtils2.areEqual(e.getPrefix(), name, this.flags)
					&& (WILDCARD.equals(nsUri) || StringUtils2.areEqual(e.getBaseUri(), nsUri, this.flags)))
			{
				return i;
			}
		}

		return -1;
	}

	/// Removes an item at the specified index.
	/// <param name="index">The index to remove the element at.</param>
	/// <returns>The removed element.</returns>
	protected final T removeAtIndex(int index)
	{
		// Get the element at the index position
		T removed = this.items.get_Item(index);

		// Delete the element the index position
		this.items.removeAt(index);

		// and call the ItemRemoved hook
		this.onItemRemoved(removed);

		// Return the removed item
		return removed;
	}

	/// Replaces an item at the specified index.
	/// <param name="index">The index to replace the element at.</param>
	/// <param name="newItem">The new element.</param>
	/// <returns>The removed element.</returns>
	final T replaceAt(int index, T newItem)
	{
		// Remove the element from the list using the RemoveAtIndex overriding
		DomNode removed = this.removeAtIndex(index);

		// after removing we insert the item at the same place and we trigger
		// the corresponding notification OnItemAdded
		this.insertAt(index, newItem);
		this.onItemAdded(newItem);

		// Return the removed item
		return (T) removed;
	}

	/// Inserts an item at the specified index.
	/// <param name="index">The index to insert the element at.</param>
	/// <param name="newItem">The element to insert.</param>
	/// <returns>The element that has been inserted.</returns>
	final T insertAt(int index, T newItem)
	{
		// The index may equal the count, which appends.
		this.items.insertItem(index, newItem);
		this.onItemAdded(newItem);
		return newItem;
	}

	/// Called when an item is added to the list.
	/// <param name="addedItem">The added item.</param>
	/// The template method can be overriden as needed.
	protected void onItemAdded(T addedItem)
	{
		// Intentionally left blank; hook for subclasses.
	}

	/// Called when an item has been removed from the list.
	/// <param name="removedItem">The removed item.</param>
	/// The template method can be overriden as needed.
	protected void onItemRemoved(T removedItem)
	{
		// Intentionally left blank; hook for subclasses.
	}

	/**
	 * Add an DOMNode to the map and appends it at the end.
	 * 
	 * @param item
	 *            to be added.
	 * @return DOMNode
	 */
	public final DomNode add(DomNode item)
	{
		// Unchecked cast: a node of the wrong type is only detected when it is later read as T.
		this.items.addItem((T) item);
		this.onItemAdded((T) item);
		return item;
	}

	/// Gets the node with the given name.
	/// <param name="name">The name of the node.</param>
	/// <returns>The node corresponding to the name.</returns>
	public final T getByName(String name)
	{
		// Find the elements index using the IndexOfName method
		int index = this.indexOfName(name);

		// if the index is not the default value
		if (index >= 0)
		{
			// Get the item by the index
			T i = this.items.get_Item(index);
			return i;
		}

		return null;

	}

	/// Sets the given node by name.
	/// <param name="node">The node to set.</param>
	/// <returns>The replaced node or null.</returns>
	public final DomNode setNamedItem(DomNode node)
	{
		// When DOMNode is null, return null
		if (node == null)
		{
			return null;
		}

		// Get the index of the given node's name
		int index = this.indexOfName(node.getLocalName());

		// When index is default, add node to NamedNodeMap
		if (index == -1)
		{
			this.add(node);
			return null;
		}
		// else replace node at index with DOMNode
		else
		{
			return this.replaceAt(index, (T) node);
		}

	}

	/// Removes an element by name.
	/// <param name="name">The name of the node to remove.</param>
	public final T removeByName(String name)
	{
		// Get the items index using the indexOfName method
		int index = this.indexOfName(name);

		// when index is not the default one, remove the item
		if (index >= 0)
		{
			return this.removeAtIndex(index);
		}

		return null;
	}

	/// Gets an element by namespace.
	/// <param name="namespaceUri">The namespace URI.</param>
	/// <param name="prefix">The name of the node involved.</param>
	/// <returns>The node with the fitting name.</returns>
	public final T getByNameNS(String namespaceUri, String prefix)
	{
		// Find the index of the element
		int index = this.indexOfNamespace(prefix, namespaceUri);

		// when index is not the default index
		if (index >= 0)
		{
			// return the item at the specified index
			return this.items.get_Item(index);
		}

		return null;
	}

	/// Sets an element with the namespace of the given node.
	/// <param name="node">The DOM node to add.</param>
	public final DomNode setNamedItemNS(DomNode node)
	{
		// When DOMNode is null, return null
		if (node == null)
		{
			return null;
		}

		// Get the index by the node's prefix and base URI
		int index = this.indexOfNamespace(node.getPrefix(), node.getBaseUri());

		// add the DOMNode to DOMNamedNodeMap
		if (index == -1)
		{
			this.add((T) node);
			return null;
		}
		// replace the DOMNode if the DOMNode's index is not the default one
		else
		{
			return this.replaceAt(index, (T) node);
		}
	}

	/// Removes an element by a given namespace.
	/// <param name="namespaceUri">The namespace URI.</param>
	/// <param name="prefix">The prefix to use for the search.</param>
	public final T removeByNameNS(String namespaceUri, String prefix)
	{
		// Get the index of the given node's prefix via the IndexOfNamespace method
		int index = this.indexOfNamespace(prefix, namespaceUri);

		// when index is not the default one, remove the item at the current index
		if (index >= 0)
		{
			return this.removeAtIndex(index);
		}

		return null;
	}

	/// Gets an enumerator over the nodes.
	/// <returns>The IEnumerator.</returns>
	@Override
	public final IGenericEnumerator<DomNode> iterator()
	{
		// Double cast to reuse the list enumerator as a DomNode enumerator; it exposes the live
		// list.
		return (IGenericEnumerator<DomNode>) (IGenericEnumerator) this.items.iterator();
	}

	/// Gets the amount of items in the map.
	public final int getCount()
	{
		return this.items.size();
	}

	/// Gets the element at the given position.
	/// <param name="index">The index in the map.</param>
	/// <returns>The corresponding node object in the map.</returns>
	public final T getItem(int index)
	{
		// if index is in range, return the item
		if (index >= 0 && index < this.items.size())
		{
			return this.items.get_Item(index);
		}

		// otherwise return null
		return null;
	}

	/**
	 * Wraps a typed enumerator; next delegates to nextNode.
	 */
	static class DomNodeEnumerator<T extends DomNode> implements IGenericEnumerator
	{

		private final IGenericEnumerator<T> enumerator;

		private DomNodeEnumerator(IGenericEnumerator<T> enumerator)
		{
			this.enumerator = enumerator;
		}

		public final boolean hasNext()
		{
			return this.enumerator.hasNext();
		}

		public final void reset()
		{
			this.enumerator.reset();
		}

		public final void dispose()
		{
			this.enumerator.dispose();
		}

		public final DomNode nextNode()
		{
			return this.enumerator.next();
		}

		public static <T extends DomNode> DomNodeEnumerator<T> of(IGenericEnumerator<T> enumerator)
		{
			return new DomNodeEnumerator<T>(enumerator);
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return nextNode();
		}
	}
}
