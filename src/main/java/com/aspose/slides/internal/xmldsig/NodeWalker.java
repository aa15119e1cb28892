/*
 * Recursive traversal behind canonical output. A node implementing IToggleable writes itself, as
 * text or into a hash. Any other node is transparent: its children are walked with the same depth
 * and context. The text path and the hash path mirror each other step for step.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.crypto.HashAlgorithm;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNode;

import java.util.Iterator;

public class NodeWalker
{
	public static void walkNodeToText(XmlNode data, StringAccumulator accum, int depth, TransformContext currentNamespaces)
	{
		if (TypeChecks.isOfType(data, IToggleable.class))
		{
			((IToggleable) data).writeText(accum, depth, currentNamespaces);
		}
		else
		{
			walkChildrenToText(data, accum, depth, currentNamespaces);
		}
	}

	public static void walkChildrenToText(XmlNode data, StringAccumulator accum, int depth, TransformContext currentNamespaces)
	{
		// A null node is rejected here, before its children are read.
		if (data == null)
		{
			throw new ArgumentNullException("node");
		}

		Iterator iterator = data.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Depth is passed through unchanged; only IToggleable nodes can change it in what
				// they write.
				walkNodeToText((XmlNode) iterator.next(), accum, depth, currentNamespaces);
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	public static void walkNodeToBytes(XmlNode data, HashAlgorithm output, int depth, TransformContext currentNamespaces)
	{
		if (TypeChecks.isOfType(data, IToggleable.class))
		{
			((IToggleable) data).writeHash(output, depth, currentNamespaces);
		}
		else
		{
			walkChildrenToBytes(data, output, depth, currentNamespaces);
		}
	}

	public static void walkChildrenToBytes(XmlNode data, HashAlgorithm output, int depth, TransformContext currentNamespaces)
	{
		if (data == null)
		{
			throw new ArgumentNullException("node");
		}

		Iterator iterator = data.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Same transparent descent as the text path, but feeding the hash.
				walkNodeToBytes((XmlNode) iterator.next(), output, depth, currentNamespaces);
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}
}
