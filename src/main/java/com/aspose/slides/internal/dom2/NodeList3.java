/*
 * Live node list over a subtree. Each static factory binds a root and a name, namespace or
 * attribute filter, and passes the owner document's atomized "*" to the filter builders. Every
 * count, lookup and iteration creates a fresh node iterator over the root with that filter, so
 * results follow the current tree rather than a snapshot. dispose drops the root and the filter,
 * after which the list can no longer be queried.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

public class NodeList3 extends NodeList2 implements IDisposable
{
	protected NodeList3()
	{
	}

	public static NodeList3 ofChildren(Node2 root)
	{
		NodeList3 list = new NodeList3();
		list.owner = root;
		list.filter = null;
		return list;
	}

	public static NodeList3 ofName(Node2 root, String name)
	{
		NodeList3 list = new NodeList3();
		list.owner = root;
		list.filter = com.aspose.slides.internal.filters.NameFilter.byName(StringUtil.normalize(name), root.getOwnerDocument().getNameTable().atomize("*"));
		return list;
	}

	public static NodeList3 ofNames(Node2 root, IGenericEnumerable<String> names)
	{
		NodeList3 list = new NodeList3();
		list.owner = root;
		list.filter = com.aspose.slides.internal.filters.NameFilter.byNames(names, root.getOwnerDocument().getNameTable().atomize("*"));
		return list;
	}

	public static NodeList3 ofMatching(Node2 root, IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> names, int flags)
	{
		NodeList3 list = new NodeList3();
		list.owner = root;
		list.filter = com.aspose.slides.internal.filters.AttributeFilter.byAttributes(names, flags, root.getOwnerDocument().getNameTable().atomize("*"));
		return list;
	}

	public static NodeList3 ofNamespace(Node2 root, String namspace, String localName)
	{
		NodeList3 list = new NodeList3();
		list.owner = root;
		list.filter = com.aspose.slides.internal.filters.NameFilter.byNamespace(namspace, localName, root.getOwnerDocument().getNameTable().atomize("*"));
		return list;
	}

	@Override
	public com.aspose.slides.internal.dom.NodeWrapper item(int index)
	{
		// The bounds allow an index equal to the count; that walk runs one step past the last
		// match and returns null. Each call walks twice, once in getCount and once here. For index
		// 2, nextNode is called three times and the third node is returned.
		if (index >= 0 && index <= this.getCount())
		{
			com.aspose.slides.internal.traversal.NodeIterator walker = owner.getOwnerDocument().createNodeIterator(owner, 1, filter, false);
			try
			{
				com.aspose.slides.internal.dom.NodeWrapper node = null;
				for (;;)
				{
					node = walker.nextNode();

					if (index == 0)
						break;

					index--;
				}
				return node;
			}
			finally
			{
				if (walker != null)
				{
					walker.dispose();
				}
			}
		}
		else
		{
			return null;
		}
	}


	@Override
	public int getCount()
	{
		// Counts by walking the whole iterator, so the cost grows with the subtree size on every
		// call.
		int size = 0;
		com.aspose.slides.internal.traversal.NodeIterator walker = owner.getOwnerDocument().createNodeIterator(owner, 1, filter, false);
		try
		{
			while (walker.nextNode() != null)
			{
				size++;
			}
			return size;
		}
		finally
		{
			if (walker != null)
			{
				walker.dispose();
			}
		}
	}


	@Override
	public IGenericEnumerator<com.aspose.slides.internal.dom.NodeWrapper> iterator()
	{
		// The returned enumerator takes the walker, which is not disposed here.
		com.aspose.slides.internal.traversal.NodeIterator walker = owner.getOwnerDocument().createNodeIterator(owner, 1, filter, false);
		return new TreeWalkerIterator(walker);
	}

	@Override
	public final void dispose()
	{
		owner = null;
		filter = null;
	}


	private Node2 owner;
	private com.aspose.slides.internal.filters.NameFilter filter;
}
