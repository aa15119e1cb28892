/*
 * Pairs a node with the bounds resolved for it by a StyleResolver and finds, on demand, the
 * nearest ancestor element that the resolver has a rectangle for. getParent walks up through
 * parent nodes of node type 1, asks resolver.applyTo about each one, and caches the first match as
 * a new StyleNode sharing the same resolver.
 */
package com.aspose.slides.internal.styling;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.html.HtmlElement;

public final class StyleNode
{
	public StyleNode(GeometryDefaults element, FloatRectangle bounds, StyleResolver resolver)
	{
		this.node = element;
		this.resolver = resolver;
		// Copies into this node's own rectangle, so later changes to the caller's rectangle do not
		// affect these bounds.
		bounds.copyTo(this.bounds);
	}

	private StyleNode parent;
	public final StyleNode getParent()
	{
		// When no ancestor matches, parent stays null and the walk is repeated on every call.
		if (parent == null)
		{
			GeometryDefaults currentElement = node;

			while (currentElement.getParentNode() != null && currentElement.getParentNode().getNodeType() == 1)
			{
				currentElement =  (HtmlElement)currentElement.getParentNode();
				FloatRectangle box = FloatRectangle.EMPTY.copy();
				// A one-element array serves as an out parameter for applyTo; the box keeps EMPTY
				// when no rectangle is found.
				FloatRectangle[] boxRef = { box };
				boolean found = resolver.applyTo(currentElement, boxRef);
				boxRef[0].copyTo(box);

				if (found)
				{
					parent = new StyleNode(currentElement, box.copy(), resolver);
					break;
				}
			}
		}

		return parent;
	}

	private GeometryDefaults node;
	public final GeometryDefaults getNode()
	{
		return node;
	}

	private StyleResolver resolver;
	private FloatRectangle bounds = new FloatRectangle();
	public final FloatRectangle getBounds()
	{
		return bounds;
	}
}
