/*
 * Decides which namespace declarations are rendered in canonical output. A declaration whose
 * prefix is on the inclusive list is emitted where it is declared, unless it repeats the nearest
 * rendered one. Any other declaration is parked in a pending table keyed by prefix and is emitted
 * only when an element or attribute prefix actually uses it. Both decisions rely on the scope
 * stack of TransformContext to find the nearest rendered and unrendered declarations.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlElement;

import java.util.Iterator;

public class NamespaceFilter extends TransformContext
{
	/**
	 * The inclusive prefixes, tokenized from the list given to the constructor; only key
	 * membership is tested.
	 */
	private Hashtable namespaceMap = null;

	public NamespaceFilter(String inclusiveNamespacesPrefixList)
	{
		namespaceMap = XmlHelper.tokenizePrefixList(inclusiveNamespacesPrefixList);
	}

	private boolean isInclusiveAndNonRedundant(XmlAttribute attribute)
	{
		int redundantScope = 0;
		int[] enclosingScope = new int[1];
		String prefix = XmlHelper.getNamespacePrefix(attribute);
		// True only for a listed prefix whose declaration differs from the nearest rendered
		// declaration of that prefix.
		return namespaceMap.containsKey(prefix) && XmlHelper.isNonRedundantNamespaceDecl(attribute, findNamespace(prefix, enclosingScope));
	}

	private void processPrefix(String prefix, SortedList namespaces, Hashtable pending)
	{
		// A prefix that already has a declaration queued for this element needs nothing more.
		Iterator iterator = namespaces.getKeyList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (XmlHelper.hasNamespacePrefix((XmlAttribute) iterator.next(), prefix))
				{
					return;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		XmlAttribute pendingRedundant = null;
		XmlAttribute enclosing;
		int pendingRedundantScope = 0,
			enclosingScope = 0;
		pendingRedundant = (XmlAttribute) pending.get_Item(prefix);

		int[] intOutParameter;

		intOutParameter = new int[1];
		enclosing = findNamespace(prefix, intOutParameter);
		enclosingScope = intOutParameter[0];

		// A declaration pending on this element takes precedence. If it is redundant, it stays
		// pending and no ancestor declaration is considered.
		if (pendingRedundant != null)
		{
			if (XmlHelper.isNonRedundantNamespaceDecl(pendingRedundant, enclosing))
			{
				pending.removeItem(prefix);
				namespaces.addItem(pendingRedundant, null);
			}

			return;
		}

		// find predecessor
		int[] intOutParameter2 = new int[1];
		XmlAttribute def = findUnrenderedNamespace(prefix, intOutParameter2);
		int predecessorScope = intOutParameter2[0];

		// Example: rendered p found at scope 1 and unrendered p at scope 3 gives 3 > 1, so the
		// inner one is emitted if it differs. With the unrendered one at scope 0, the rendered one
		// already shadows it. With no rendered p at all, the -1 scope lets any unrendered p
		// qualify.
		if (def != null && predecessorScope > enclosingScope && XmlHelper.isNonRedundantNamespaceDecl(def, enclosing))
		{
			namespaces.addItem(def, null);
		}
	}

	@Override
	public void processElement(XmlElement element, SortedList attributes, SortedList namespaces, Hashtable pending)
	{
		// The element's own prefix, even an empty one, is always checked. Attributes are checked
		// only when prefixed, since unprefixed attributes take no namespace.
		processPrefix(element.getPrefix(), namespaces, pending);

		Iterator iterator = attributes.getKeyList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				String prefix = ((XmlAttribute) iterator.next()).getPrefix();
				if (prefix.length() > 0)
				{
					processPrefix(prefix, namespaces, pending);
				}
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

	@Override
	public void processAttribute(XmlAttribute attribute, SortedList output, Hashtable pending)
	{
		// Declarations of the xml prefix are never rendered or held pending.
		if (XmlHelper.isXmlPrefixDefinitionNode(attribute))
		{
			return;
		}

		if (isInclusiveAndNonRedundant(attribute))
		{
			output.addItem(attribute, null);
		}
		else
		{
			// A declaration that is not rendered now is remembered under its prefix for
			// processPrefix to pick up.
			pending.addItem(XmlHelper.getNamespacePrefix(attribute), attribute);
		}
	}

	@Override
	public void processNamespace(XmlAttribute attribute, SortedList output, SortedList namespaces, Hashtable pending)
	{
		// Declarations routed here go straight into the namespaces output without any redundancy
		// check.
		namespaces.addItem(attribute, null);
	}
}
