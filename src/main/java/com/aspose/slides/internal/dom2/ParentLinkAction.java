/*
 * Link action that sets a node's parent to the stored node when the node is attached, and clears
 * it when the node is detached; the one-argument constructor uses priority 5.
 */
package com.aspose.slides.internal.dom2;

public class ParentLinkAction<T extends Node2> extends com.aspose.slides.internal.dom.LinkAction
{
	public ParentLinkAction(Node2 parent)
	{
		this(parent, (short) 5);
	}

	public ParentLinkAction(Node2 parent, short priority )
	{
		super(priority);
		this.parent = parent;
	}


	protected void attachTo(T node)
	{
		node.setParent(parent);
	}

	protected void detachFrom(T node)
	{
		node.setParent(null);
	}


	@Override
	protected void onDetached(com.aspose.slides.internal.dom.NodeWrapper node)
	{
		detachFrom((T) (Node2) node);
	}

	@Override
	protected void onAttached(com.aspose.slides.internal.dom.NodeWrapper node)
	{
		attachTo((T) (Node2) node);
	}


	private Node2 parent;
}
