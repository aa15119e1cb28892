/*
 * Holds an element's attributes as AttributeNode entries behind the AttributeMap interface, with
 * storage and name lookup delegated to ParentLinkAction. Adding by name or by namespace first
 * passes the node through registerNamespace, so an attribute whose local name is xmlns reports its
 * namespace URI and value to the owner document's wrapper.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class XmlNodeCollection extends ParentLinkAction<AttributeNode> implements com.aspose.slides.internal.domapi.AttributeMap
{
	XmlNodeCollection(DocumentNode owner)
	{
		super(owner, (short) 5);
	}

	@Override
	public final boolean hasAttribute(String name)
	{
		return getNamedItem(name) != null;
	}

	@Override
	public final com.aspose.slides.internal.domapi.DomNode getAttribute(String name)
	{
		return TypeChecks.safeCast(getNamedItem(name), AttributeNode.class);
	}

	/**
	 * The namespace is registered before the node is stored; the method returns what setNamedItem
	 * returns, cast to AttributeNode.
	 */
	public final AttributeNode addNode(AttributeNode newChild)
	{
		registerNamespace(newChild);
		return TypeChecks.safeCast(setNamedItem(newChild), AttributeNode.class);
	}

	@Override
	public final com.aspose.slides.internal.domapi.DomNode appendNode(com.aspose.slides.internal.domapi.DomNode newChild)
	{
		return addNode(TypeChecks.safeCast(newChild, AttributeNode.class));
	}

	/**
	 * Removes the attribute stored under name and returns it as an AttributeNode.
	 */
	public final com.aspose.slides.internal.domapi.DomNode createElement(String name)
	{
		return TypeChecks.safeCast(removeNamedItem(name), AttributeNode.class);
	}

	/**
	 * Matches by identity and removes only the first hit; returns null when oldChild is not held.
	 */
	public final com.aspose.slides.internal.domapi.DomNode remove(com.aspose.slides.internal.domapi.DomNode oldChild)
	{
		for (int i = 0; i < getLength(); i++)
		{
			if (item(i) == oldChild)
			{
				removeAt(i);
				return oldChild;
			}
		}
		return null;
	}

	/**
	 * Removes the entry matching both strings through removeNamedItemNs and returns it.
	 */
	public final com.aspose.slides.internal.domapi.DomNode getElementNs(String name, String localName)
	{
		return TypeChecks.safeCast(removeNamedItemNs(name, localName), AttributeNode.class);
	}

	/**
	 * Namespace-aware counterpart of addNode: the namespace is registered first, then
	 * setNamedItemNs stores the node.
	 */
	public final com.aspose.slides.internal.domapi.DomNode insertNode(com.aspose.slides.internal.domapi.DomNode node)
	{
		registerNamespace(TypeChecks.safeCast(node, AttributeNode.class));
		return (com.aspose.slides.internal.domapi.DomNode) setNamedItemNs(TypeChecks.safeCast(node, AttributeNode.class));
	}

	public final com.aspose.slides.internal.domapi.DomNode getAttributeNs(String name, String localName)
	{
		return TypeChecks.safeCast(getNamedItemNs(name, localName), AttributeNode.class);
	}

	// Namespace declarations are made known to the owning document
	private void registerNamespace(AttributeNode newChild)
	{
		if (StringUtil.isEqual(newChild.getLocalName(), "xmlns"))
		{
			newChild.getOwnerDocument().getDocumentWrapper().addNamespace(newChild.getNamespaceUri(), newChild.getValue());
		}
	}
}
