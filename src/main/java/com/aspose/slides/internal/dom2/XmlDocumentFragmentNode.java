/*
 * Represents a document fragment tied to one XmlDocumentContext. The constructor rejects a null
 * owner with ArgumentException and sets the document as parent; the name is the document's
 * interned fragment name, and cloning returns a new empty fragment whatever deep is.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.domapi.DocumentFragmentNode;
import com.aspose.slides.internal.domapi.NodeWrapper;

public class XmlDocumentFragmentNode extends Node2 implements
		DocumentFragmentNode {

	private Node2 nextNode;

	public XmlDocumentFragmentNode(XmlDocumentContext owner) {
		if (owner == null) {
			throw new ArgumentException();
		}
		super.setParent(owner);
	}

	@Override
	public String getNodeName() {
		return getOwnerDocument().documentFragmentName;
	}

	@Override
	public byte getNodeType() {
		return 11;
	}

	@Override
	public NodeWrapper cloneNode(boolean deep) {
		return getOwnerDocument().createDocumentFragment();
	}

	/**
	 * nextNode holds the last child stored by onChildChanged.
	 */
	@Override
	public Node2 getLastChildInternal() {
		return nextNode;
	}

	@Override
	public void onChildChanged(Node2 nextSibling) {
		nextNode = nextSibling;
	}
}
