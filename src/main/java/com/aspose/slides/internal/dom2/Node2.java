/*
 * Base node of a singly linked tree. Each node keeps its parent, its first child and its next
 * sibling, while subclasses keep the last child through getEndChild and setEndChild. Insert,
 * append, replace and remove all check the target, detach the new child from any old parent, then
 * relink the sibling pointers and set the parent. The owner document is found by climbing parents,
 * and text content, namespace lookups, features and base URI all defer to it. Nodes also carry a
 * lazily created keyed user-data list, and a listener collection that is read under its own lock
 * for event dispatch.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ObjectModel.Collection;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events.ListenerEntry;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public abstract class Node2 implements 
  com.aspose.slides.internal.dom.NodeWrapper,
  com.aspose.slides.internal.domevents.EventTarget {

	/**
	 * Leaves the parent null, so a node built this way must override getOwnerDocument or gain a
	 * parent before anything calls it.
	 */
	public Node2()
	{
		listeners = new Collection<ListenerEntry>();
	}

	/**
	 * The document becomes the parent until the node is linked into a tree, which lets
	 * getOwnerDocument resolve for a freshly created node.
	 */
	public Node2(XmlDocumentContext ownerDoc)
	{
		if (ownerDoc == null)
			throw new ArgumentException();

		listeners = new Collection<ListenerEntry>();
		// the owner document serves as the initial parent
		this.parent = ownerDoc;
	}

	@Override
	public abstract String getNodeName();


	@Override
	public abstract byte getNodeType();


	@Override
	public String getNodeValue()
	{
		return null;
	}


	@Override
	public void setNodeValue(String value)
	{
	}


	public final Node2 parentNode()
	{
		return parent;
	}


	@Override
	public final com.aspose.slides.internal.dom.NodeList getChildNodes()
	{
		return new ChildNodeList(this);
	}


	public final Node2 firstChildNode()
	{
		return firstChild;
	}


	public final Node2 lastChildNode()
	{
		return getEndChild();
	}


	/**
	 * Finds the preceding sibling by scanning the parent's children from the first one, so the
	 * cost grows with the sibling count. For children A, B and C, calling this on C stops when B's
	 * next is C and returns B. On A no sibling points to it, the scan runs off the end and returns
	 * null.
	 */
	public final Node2 previousSiblingNode()
	{
		Node2 parentNode = parentNode();

		if (parentNode == null)
			return null;

		Node2 child = parentNode.firstChildNode();
		for (Node2 nextChild = null; child != null; child = nextChild)
		{
			nextChild = child.nextSiblingNode();
			if (nextChild == this)
				return child;
		}

		// Reached only when no sibling points here, so child is null at this point.
		return child;
	}


	public final Node2 nextSiblingNode()
	{
		if (parentNode() != null)
		{
			return nextSibling;
		}
		else
		{
			return null;
		}
	}


	@Override
	public com.aspose.slides.internal.dom.AttributeMap getAttributes()
	{
		return null;
	}


	/**
	 * Climbs the parent chain recursively until a node that overrides this method answers, so
	 * every node on the way needs a non-null parent.
	 */
	public XmlDocumentContext getOwnerDocument()
	{
		return parentNode().getOwnerDocument();
	}


	@Override
	public final com.aspose.slides.internal.dom.NodeWrapper insertBefore(com.aspose.slides.internal.dom.NodeWrapper newChild, com.aspose.slides.internal.dom.NodeWrapper refChild)
	{
		return insertNodeBefore(com.aspose.slides.internal.runtime.TypeChecks.safeCast(newChild, Node2.class), com.aspose.slides.internal.runtime.TypeChecks.safeCast(refChild, Node2.class));
	}


	public final Node2 insertNodeBefore(Node2 newChild, Node2 refChild)
	{
		// Inserting the node itself or one of its ancestors would create a cycle, so both are
		// rejected.
		if (this == newChild || isAncestor(newChild))
			throw new ArgumentException();

		// A null reference means append at the end.
		if (refChild == null)
		{
			return appendNode(newChild);
		}
		else
		{
			if (refChild.parentNode() != this)
				throw new ArgumentException();

			// Inserting a node before itself leaves the tree unchanged.
			if (newChild == refChild)
			{
				return newChild;
			}
			else
			{
				// Only a node that is attached, or is itself a document context, has a document to
				// compare, so a detached node skips the check.
				XmlDocumentContext newParentDocument = (newChild.parentNode() != null || newChild instanceof XmlDocumentContext) ? newChild.getOwnerDocument() : null;
				XmlDocumentContext thisDocument = getOwnerDocument();
				if (newParentDocument != null && newParentDocument != thisDocument)
					throw new ArgumentException();

				// Detaching first means a child already under this parent is unlinked before it is
				// relinked, so it is never listed twice.
				if (newChild.parentNode() != null)
				{
					newChild.parentNode().removeNode(newChild);
				}

				// This test comes after the removal because removing newChild can make refChild
				// the first child, for example when newChild was first and refChild second.
				if (refChild == firstChildNode())
				{
					firstChild = newChild;
					newChild.nextSibling = refChild;
					newChild.setParent(this);
				}
				else
				{
					// The predecessor is looked up after the removal, so it never points at
					// newChild's old place.
					Node2 temp = refChild.previousSiblingNode();
					newChild.nextSibling = refChild;
					temp.nextSibling = newChild;
					newChild.setParent(this);
				}
				return newChild;
			}
		}
	}


	@Override
	public final com.aspose.slides.internal.dom.NodeWrapper insertAfter(com.aspose.slides.internal.dom.NodeWrapper newChild, com.aspose.slides.internal.dom.NodeWrapper refChild)
	{
		return insertNodeAfter(com.aspose.slides.internal.runtime.TypeChecks.safeCast(newChild, Node2.class), com.aspose.slides.internal.runtime.TypeChecks.safeCast(refChild, Node2.class));
	}


	public final Node2 insertNodeAfter(Node2 newChild, Node2 refChild)
	{
		if (this == newChild || isAncestor(newChild))
			throw new ArgumentException();

		if (refChild == null)
		{
			return appendNode(newChild);
		}
		else
		{
			if (refChild.parentNode() != this)
				throw new ArgumentException();

			if (newChild == refChild)
			{
				return newChild;
			}
			else
			{
				XmlDocumentContext newParentDocument = (newChild.parentNode() != null || newChild instanceof XmlDocumentContext) ? newChild.getOwnerDocument() : null;
				XmlDocumentContext thisDocument = getOwnerDocument();
				if (newParentDocument != null && newParentDocument != thisDocument)
					throw new ArgumentException();

				if (newChild.parentNode() != null)
				{
					newChild.parentNode().removeNode(newChild);
				}
				// Inserting after the last child must also move the stored end child; anywhere
				// else only the sibling links change.
				if (refChild == getEndChild())
				{
					refChild.nextSibling = newChild;
					newChild.nextSibling = null;
					setEndChild(newChild);
					newChild.setParent(this);
				}
				else
				{
					Node2 temp = refChild.nextSibling;
					refChild.nextSibling = newChild;
					newChild.nextSibling = temp;
					newChild.setParent(this);
				}
				return newChild;
			}
		}
	}


	@Override
	public final com.aspose.slides.internal.dom.NodeWrapper replaceChild(com.aspose.slides.internal.dom.NodeWrapper newChild, com.aspose.slides.internal.dom.NodeWrapper oldChild)
	{
		return replaceNode(com.aspose.slides.internal.runtime.TypeChecks.safeCast(newChild, Node2.class), com.aspose.slides.internal.runtime.TypeChecks.safeCast(oldChild, Node2.class));
	}


	/**
	 * Remembers oldChild's successor before removing it, then inserts newChild there. When
	 * oldChild was last, the successor is null and the insertion becomes an append. Returns the
	 * removed node.
	 */
	public final Node2 replaceNode(Node2 newChild, Node2 oldChild)
	{
		Node2 refChild = oldChild.nextSiblingNode();
		removeNode(oldChild);
		insertNodeBefore(newChild, refChild);
		return oldChild;
	}


	@Override
	public final com.aspose.slides.internal.dom.NodeWrapper removeChild(com.aspose.slides.internal.dom.NodeWrapper oldChild)
	{
		return removeNode(com.aspose.slides.internal.runtime.TypeChecks.safeCast(oldChild, Node2.class));
	}


	/**
	 * Handles four cases: an only child clears both ends, a first child advances firstChild, a
	 * last child moves the end back to its predecessor, and a middle child is bypassed by its
	 * predecessor. The removed node's sibling link and parent are then cleared, so it is fully
	 * detached.
	 */
	public final Node2 removeNode(Node2 oldChild)
	{
		if (oldChild.parentNode() != this)
			throw new ArgumentException();

		if (oldChild == firstChildNode())
		{
			if (oldChild == getEndChild())
			{
				firstChild = null;
				setEndChild(null);
			}
			else
			{
				firstChild = oldChild.nextSibling;
			}
		}
		else if (oldChild == getEndChild())
		{
			Node2 temp = oldChild.previousSiblingNode();
			temp.nextSibling = null;
			setEndChild(temp);
		}
		else
		{
			if (oldChild.previousSiblingNode() != null)
			{
				oldChild.previousSiblingNode().nextSibling = oldChild.nextSibling;
			}
		}

		oldChild.nextSibling = null;
		oldChild.setParent(null);
		return oldChild;
	}


	@Override
	public final com.aspose.slides.internal.dom.NodeWrapper appendChild(com.aspose.slides.internal.dom.NodeWrapper newChild)
	{
		return appendNode(com.aspose.slides.internal.runtime.TypeChecks.safeCast(newChild, Node2.class));
	}


	public final Node2 appendChildNode(com.aspose.slides.internal.dom.NodeWrapper newChild)
	{
		return appendNode(com.aspose.slides.internal.runtime.TypeChecks.safeCast(newChild, Node2.class));
	}


	/**
	 * Unlike the insert methods, this detaches from the old parent before the document check, and
	 * the check applies only when newChild is itself a document context.
	 */
	public final Node2 appendNode(Node2 newChild)
	{
		if (this == newChild || isAncestor(newChild))
			throw new ArgumentException();
		if (newChild.parentNode() != null)
		{
			newChild.parentNode().removeNode(newChild);
		}
		com.aspose.slides.internal.dom.EntityReference newParentDocument = com.aspose.slides.internal.runtime.TypeChecks.safeCast(newChild, XmlDocumentContext.class);
		XmlDocumentContext thisDocument = getOwnerDocument();
		if (newParentDocument != null && newParentDocument != thisDocument)
		{
			throw new ArgumentException();
		}

		Node2 refChild = getEndChild();
		Node2 newNode = newChild;
		// With no end child the list is empty, so the new node becomes both first and last.
		if (refChild == null)
		{
			newNode.nextSibling = null;
			firstChild = newNode;
			setEndChild(newNode);
			newNode.setParent(this);
		}
		else
		{
			newNode.nextSibling = null;
			refChild.nextSibling = newNode;
			setEndChild(newNode);
			newNode.setParent(this);
		}
		return newChild;
	}


	/**
	 * Relies on the end child, so a subclass that does not override getEndChild always reports no
	 * children.
	 */
	@Override
	public final boolean hasChildNodes()
	{
		return getEndChild() != null;
	}


	@Override
	public abstract com.aspose.slides.internal.dom.NodeWrapper createNewNode(boolean deep);


	@Override
	public void normalize()
	{
		throw new NotImplementedException();
	}


	@Override
	public final boolean isSupported(String namespaceUri, String localName)
	{
		return getOwnerDocument().isSupported(namespaceUri, localName);
	}


	@Override
	public String getXmlNamespace()
	{
		return null;
	}


	@Override
	public String getPrefix()
	{
		return null;
	}


	@Override
	public void setPrefix(String value)
	{
	}


	@Override
	public String getNamespaceUri()
	{
		return null;
	}


	@Override
	public final boolean hasAttributes()
	{
		return getAttributes() != null && getAttributes().count() != 0;
	}


	@Override
	public String getBaseUri()
	{
		return getOwnerDocument().getBaseUri();
	}


	@Override
	public final short comparePosition(com.aspose.slides.internal.dom.NodeWrapper other)
	{
		throw new NotImplementedException();
	}


	/**
	 * Other types concatenate the text content of those children whose types are listed below,
	 * recursing into each one. A node with no children yields the empty string, not null.
	 */
	@Override
	public String getTextContent()
	{
		// these node types report their own value
		if (getNodeType() == 8 || getNodeType() == 7)
			return getNodeValue();
		// these node types have no text content
		if (getNodeType() == 9 || getNodeType() == 10 || getNodeType() == 12)
			return null;
		Node2 child = firstChildNode();
		if (child == null)
		{
			return StringUtil.EMPTY;
		}
		else
		{
			StringAccumulator accumulator = new StringAccumulator();

			for (; child != null; child = child.nextSiblingNode())
			{
				// only children of these types contribute their text
				if (child.getNodeType() == 4 || child.getNodeType() == 3 || child.getNodeType() == 1)
				{
					accumulator.append(child.getTextContent());
				}
			}
			return accumulator.toString();
		}
	}


	@Override
	public void setTextContent(String value)
	{
		// A lone child of the listed type takes the new value in place; otherwise all children are
		// replaced by one new text node from the owner document.
		Node2 child = firstChildNode();
		if (child != null && child.nextSiblingNode() == null && child.getNodeType() == 3)
		{
			child.setTextContent(value);
		}
		else
		{
			removeAllChildren();
			appendChildNode(getOwnerDocument().createTextNode(value));
		}
	}


	@Override
	public boolean isSameNode(com.aspose.slides.internal.dom.NodeWrapper ds)
	{
		return ObjectHelper.referenceEquals(this, ds);
	}


	@Override
	public final String lookupPrefix(String prefix)
	{
		return getOwnerDocument().getNamespaceResolver().findPrefix(prefix);
	}


	@Override
	public final boolean isDefaultNamespace(String ns)
	{
		return StringUtil.areEqual(getOwnerDocument().getNamespaceResolver().getDefaultNamespace(), ns);
	}


	@Override
	public final String lookupNamespaceUri(String ns)
	{
		return getOwnerDocument().getNamespaceResolver().findNamespace(ns);
	}


	/**
	 * Equality here is identity, so two distinct nodes compare unequal even when their structure
	 * matches.
	 */
	@Override
	public final boolean isEqualNode(com.aspose.slides.internal.dom.NodeWrapper deepNode)
	{
		return isSameNode(deepNode);
	}


	@Override
	public final Object getFeature(String local, String ns)
	{
		return getOwnerDocument().getFeature(local, ns);
	}


	/**
	 * Stores data under the key in the attribute list and replaces any entry with the same key.
	 * Returns the previous value, or null when the key was new.
	 */
	@Override
	public final Object setUserData(String key, Object data, com.aspose.slides.internal.dom.EventListener handler)
	{
		int index = findAttributeIndex(key);

		if (index == -1)
		{
			getAttributeList().addItem(new Node2.AttributeEntry(key, data, handler));
			return null;
		}
		else
		{
			Node2.AttributeEntry oldEntry = getAttributeList().get_Item(index);
			getAttributeList().set_Item(index, new Node2.AttributeEntry(key, data, handler));
			return oldEntry.getValue();
		}
	}


	/**
	 * Returns null both when the key is absent and when the stored data is null.
	 */
	@Override
	public final Object getUserData(String key)
	{
		int index = findAttributeIndex(key);
		if (index != -1)
		{
			return getAttributeList().get_Item(index).getValue();
		}
		else
		{
			return null;
		}
	}


	/**
	 * Base nodes keep no last child. Subclasses that hold children override this pair, and
	 * appends, removals, lastChildNode and hasChildNodes all depend on it.
	 */
	public Node2 getEndChild()
	{
		return null;
	}


	public void setEndChild(Node2 child)
	{
	}


	/**
	 * True when the given node appears anywhere on this node's parent chain, this node itself
	 * excluded. The walk ends at the first null parent.
	 */
	public final boolean isAncestor(Node2 child)
	{
		for (Node2 node = parentNode(); node != null; node = node.parentNode())
		{
			if (node == child)
				return true;
		}
		return false;
	}


	public void setParent(Node2 node)
	{
		this.parent = node;
	}


	public final void removeAllChildren()
	{
		Node2 child = firstChildNode();
		for (Node2 nextChild = null; child != null; child = nextChild)
		{
			// The next sibling is read before removeNode clears it; otherwise the loop would stop
			// after the first child.
			nextChild = child.nextSiblingNode();
			removeNode(child);
		}
	}


	/**
	 * Pairs a user-data key with its value and handler; setUserData replaces whole entries rather
	 * than changing them.
	 */
	protected static class AttributeEntry
	{
		private final String name;
		private Object value;
		private com.aspose.slides.internal.dom.EventListener handler;

		public AttributeEntry(String name, Object value, com.aspose.slides.internal.dom.EventListener handler)
		{
			this.name = name;
			this.value = value;
			this.handler = handler;
		}

		public final String getName()
		{
			return name;
		}

		public final Object getValue()
		{
			return value;
		}
	}


	/**
	 * Created lazily with a double-checked lock on attributeLock, so nodes that never store user
	 * data never allocate the list.
	 */
	protected final List<AttributeEntry> getAttributeList()
	{
		if (attributeList == null)
		{
			synchronized (attributeLock)
			{
				if (attributeList == null)
				{
					attributeList = new List<AttributeEntry>();
				}
			}
		}

		return attributeList;
	}


	/**
	 * Linear search by key using string equality; returns -1 when no entry matches.
	 */
	private int findAttributeIndex(final String key)
	{
		return getAttributeList().findIndex(new Predicate() {
			public boolean matches(Node2.AttributeEntry entry) {
				return StringUtil.areEqual(entry.getName(), key);
			}

			@Override
			public boolean invoke(Object obj) {
				return matches((Node2.AttributeEntry) obj);
			}
		});
	}


	/**
	 * Splits at the first colon into the one-element output arrays. For "svg:rect" the prefix is
	 * "svg" and the local name is "rect". For ":rect", "rect:" or "rect" the prefix is empty and
	 * the local name is the whole input.
	 */
	public static void splitQualifiedName(String name, String prefix[], String localName[])
	{
		int pos = StringUtil.indexOf(name, ':');

		if (-1 == pos || pos == 0 || name.length() - 1 == pos) // ':' in the beginning or in the end is not a separator
		{
			prefix[0] = StringUtil.EMPTY;
			localName[0] = name;
		}
		else
		{
			prefix[0] = StringUtil.substring(name, 0, pos);
			localName[0] = StringUtil.substringFrom(name, pos + 1);
		}
	}


	@Override
	public String toString()
	{
		return StringUtil.format("{0}, Value=\"{1}\"", getNodeName(), getNodeValue());
	}


	/**
	 * Runs a dispatch of the event from this node in mode 2 and reports whether it finished
	 * without being canceled.
	 */
	public boolean canAccept(com.aspose.slides.internal.domevents.Event event)
	{
		com.aspose.slides.internal.events.EventDispatch dispatch = new com.aspose.slides.internal.events.EventDispatch(this, (com.aspose.slides.internal.events.ArgumentValue)event, 2);
		dispatch.run();
		return !dispatch.isCanceled();
	}


	/**
	 * Under the listener lock, copies the handlers registered for the event's type into a new
	 * collection, so callers can iterate it freely. A filter of 2 takes every phase, 1 only
	 * capture listeners and 0 only non-capture ones; with filter 1, for example, a non-capture
	 * listener of the same type is skipped.
	 */
	public final IGenericCollection<com.aspose.slides.internal.domevents.EventHandler> getListeners(com.aspose.slides.internal.domevents.Event event, int requireRealizableEvent)
	{
		synchronized (listenersLock)
		{
			Collection<com.aspose.slides.internal.domevents.EventHandler> handlers = new Collection<com.aspose.slides.internal.domevents.EventHandler>();
			Iterator iterator = listeners.iterator();
			try
			{
				while (iterator.hasNext())
				{
					ListenerEntry listener = (ListenerEntry) iterator.next();
					if (StringUtil.areEqual(listener.getType(), event.getType()))
					{
						boolean phaseMatch = requireRealizableEvent == 2 || (listener.isCapture() && requireRealizableEvent == 1) || (!listener.isCapture() && requireRealizableEvent == 0);
						if (phaseMatch)
						{
							handlers.addItem(listener.getListener());
						}
					}
				}
			}
			finally
			{
				// Disposes the iterator when it supports disposal, even after an exception.
				if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
			return handlers;
		}
	}


	/**
	 * True when any listener matches the event's type, whatever its phase.
	 */
	public final boolean hasListener(com.aspose.slides.internal.domevents.Event event)
	{
		synchronized (listenersLock)
		{
			Iterator iterator = listeners.iterator();
			try
			{
				while (iterator.hasNext())
				{
					ListenerEntry listener = (ListenerEntry) iterator.next();
					if (StringUtil.areEqual(listener.getType(), event.getType()))
					{
						return true;
					}
				}
				return false;
			}
			finally
			{
				if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
	}


	private Node2 parent;
	private Node2 firstChild;
	/**
	 * The links run in one direction only, with no previous pointer, which is why
	 * previousSiblingNode and removeNode scan from the first child.
	 */
	private Node2 nextSibling;
	private List<AttributeEntry> attributeList;
	private final Object attributeLock = new Object();
	private final Collection<ListenerEntry> listeners;
	/**
	 * Guards the listener collection while getListeners and hasListener read it.
	 */
	private final Object listenersLock = new Object();


	@Override
	public com.aspose.slides.internal.dom.EntityReference getDocument()
	{
		return getOwnerDocument();
	}


	@Override
	public com.aspose.slides.internal.dom.NodeWrapper getNextSibling()
	{
		return nextSiblingNode();
	}


	@Override
	public com.aspose.slides.internal.dom.NodeWrapper getPreviousSibling()
	{
		return previousSiblingNode();
	}


	@Override
	public com.aspose.slides.internal.dom.NodeWrapper getLastChild()
	{
		 return lastChildNode();
	}


	@Override
	public com.aspose.slides.internal.dom.NodeWrapper getFirstChild()
	{
		return firstChildNode();
	}


	@Override
	public com.aspose.slides.internal.dom.NodeWrapper getParentNode()
	{
		return parentNode();
	}
}
