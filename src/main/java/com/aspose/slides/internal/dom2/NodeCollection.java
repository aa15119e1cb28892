/*
 * Holds a list of implementation nodes and searches it linearly by qualified name, passing an
 * empty second argument to matches. findFirst returns the earliest match or null, and findAll
 * gathers every match, in insertion order, into a new list.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class NodeCollection
{
	public NodeCollection(XhtmlExporter owner)
	{
		this.owner = owner;
	}


	public final com.aspose.slides.internal.dom.Implementation findFirst(String qname)
	{
		Iterator iterator = nodes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.slides.internal.dom.Implementation node = (com.aspose.slides.internal.dom.Implementation) iterator.next();
				if (node.matches(qname, StringUtil.EMPTY))
					return node;
			}
			return null;
		}
		finally
		{
			// Disposal runs in finally, so it also happens on the early return when a match is
			// found.
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}


	/**
	 * Returns an empty list rather than null when nothing matches.
	 */
	public final com.aspose.slides.internal.dom.ImplementationList findAll(String qname)
	{
		DomImplementationList result = new DomImplementationList();

		Iterator iterator = nodes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.slides.internal.dom.Implementation node = (com.aspose.slides.internal.dom.Implementation) iterator.next();
				if (node.matches(qname, StringUtil.EMPTY))
					result.add(node);
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		return result;
	}


	public final void add(DomImplementation node)
	{
		nodes.add(node);
	}


	private DomImplementationList nodes = new DomImplementationList();
	private XhtmlExporter owner;
}
