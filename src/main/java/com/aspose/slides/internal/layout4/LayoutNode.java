/*
 * Wraps a Box and a content node as a LayoutStep, forwarding element gathering and layout to a
 * delegate that setParent supplies. The style constructor builds a root node and attaches itself
 * to that root, which makes the root the delegate. It then collects the root's elements through
 * getNextElements, adding up their widths in totalWidth, and lays them out again on the root.
 * Width, depth and break type come from the host box, and most of the list operations return their
 * input or a constant.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.boxes.Box;
import com.aspose.slides.internal.boxes.BreakableBox;
import com.aspose.slides.internal.boxes.HyphenatedBox;
import com.aspose.slides.internal.breaking.Condition;
import com.aspose.slides.internal.breaking.EffectEntry;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.breaking.LayoutElement;
import com.aspose.slides.internal.breaking.ListRange;
import com.aspose.slides.internal.layout3.Style;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.elements.ElementCursor;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.sizing.SizedBox;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class LayoutNode extends com.aspose.slides.internal.breaking.AbstractLayoutNode implements LayoutStep
{
	/**
	 * Box returned by applyBox and used for width, depth and the breakable and hyphenated tests.
	 */
	private Box host;
	/**
	 * Sum of the widths of every element that getNextElements has gathered since measureContent
	 * last reset it.
	 */
	private int totalWidth;
	/**
	 * addChild stores a node here, getParent returns it and getStyle reads its style.
	 */
	private com.aspose.slides.internal.breaking.LayoutNode content;
	private LayoutStep delegate = null;

	public LayoutNode(Box host, com.aspose.slides.internal.breaking.LayoutNode content)
	{
		this.host = host;
		this.content = content;
	}

	public LayoutNode(Style style, com.aspose.slides.internal.content.ContentEnvelope envelope)
	{
		content = style;
		// The default host is a HyphenatedBox, so nodes built by this constructor report
		// themselves as hyphenated and breakable.
		host = new HyphenatedBox();

		try
		{
			com.aspose.slides.internal.breaking.LayoutNode root = style.getBuilder().build(envelope);
			// setParent must run before measuring, because getNextElements pulls from the delegate
			// it sets.
			setParent(root);
			measureContent(root);
		}
		catch (InvalidOperationException err)
		{
			throw err;
		}
	}

	@Override
	public void invalidate()
	{
	}

	private void measureContent(com.aspose.slides.internal.breaking.LayoutNode root)
	{
		int Space = 1000000;
		LayoutContext layoutOptions = new LayoutContext(2);
		layoutOptions.setStartCondition(new Condition(false));
		layoutOptions.setEndCondition(new Condition(false));
		layoutOptions.setLimit(Space);
		int radius = 14000;
		int adornHeight = 12000;
		int adornDepth = 2000;
		int tempDenom = 0;
		int temp = (radius - adornHeight - adornDepth) / 2;
		int lead = adornHeight + temp;
		int trail = adornDepth + temp;
		int width = trail;
		// Resetting here makes totalWidth reflect only this measuring pass.
		totalWidth = 0;
		List<com.aspose.slides.internal.elements.SequenceItem> matter = getNextElements(layoutOptions, 135);
		if (trail - lead > width)
		{
			tempDenom = trail - lead;
		}
		int end = 0;
		// Offset 0 is the start of the range, so the whole collected list is laid out on the root
		// under a context with flag 256 set.
		LayoutContext layoutOptions2 = new LayoutContext(0);
		layoutOptions2.setFlag(256, true);
		layoutOptions2.setStartCondition(new Condition(false));
		layoutOptions2.setEndCondition(new Condition(false));
		root.layoutItems(new ListRange<>(matter, end, matter.size() - end), layoutOptions2);
	}

	@Override
	public void layoutItems(ElementCursor<Token> options, LayoutContext layoutOptions)
	{
		// The host width is saved before delegating and restored afterwards, so any width change
		// made during layout does not persist. The offset is zeroed on a copy, which leaves the
		// caller's context unchanged.
		int size = (((SizedBox)host).getWidth());
		LayoutContext newLayoutOps = new LayoutContext(layoutOptions);
		newLayoutOps.setOffset(0.0);
		delegate.layoutItems(options, newLayoutOps);
		((SizedBox)host).setWidth(size);
	}

	public final int getTotalWidth()
	{
		return totalWidth;
	}

	@Override
	public Box applyBox(Box box)
	{
		return host;
	}

	@Override
	public void updateBox(Box box)
	{
		host.copyFrom(box);
	}

	@Override
	public void addChild(com.aspose.slides.internal.breaking.LayoutNode node)
	{
		content = node;
	}

	@Override
	public com.aspose.slides.internal.breaking.LayoutNode getParent()
	{
		return content;
	}

	@Override
	public boolean isBreak()
	{
		return false;
	}

	public void setDirty(boolean ch)
	{
	}

	@Override
	public boolean hasFlag(int tag)
	{
		return false;
	}

	@Override
	public List<com.aspose.slides.internal.breaking.LayoutNode> getChildren()
	{
		// Returns a one-item list holding the delegate.
		List<com.aspose.slides.internal.breaking.LayoutNode> ret = new List<com.aspose.slides.internal.breaking.LayoutNode>(1);
		ret.addItem(delegate);
		return ret;
	}

	@Override
	public void setParent(com.aspose.slides.internal.breaking.LayoutNode parent)
	{
		// A null parent is ignored. Otherwise this node is registered with the parent, and the
		// parent, which must implement LayoutStep, becomes the delegate.
		if (parent == null)
			return;

		parent.addChild(this);
		delegate = (LayoutStep) parent;
	}

	@Override
	public List<com.aspose.slides.internal.elements.SequenceItem> getNextElements(LayoutContext context, int easeMask)
	{
		// After invalidating the delegate, this keeps pulling from it until it reports a break.
		// Each returned list is drained from the front, sequences are flattened into their
		// elements, and every element's width is added to totalWidth.
		List<com.aspose.slides.internal.elements.SequenceItem> spoofable = new List<>();
		delegate.invalidate();
		for (; !delegate.isBreak(); )
		{
			List<com.aspose.slides.internal.elements.SequenceItem> children = delegate.getNextElements(context, easeMask);
			if (children != null)
				while (children.size() > 0)
				{
					com.aspose.slides.internal.elements.SequenceItem e = (com.aspose.slides.internal.elements.SequenceItem) children.get_Item(0);
					children.removeAt(0);
					if (e.isSequence())
					{
						EffectEntry elem = e.getSequence();
						com.aspose.slides.internal.elements.ElementCursor it = new ListCursor<com.aspose.slides.internal.elements.SequenceItem>(elem);
						while (it.hasNext())
						{
							LayoutElement t = (LayoutElement) it.next();
							totalWidth += t.getWidth();
							spoofable.addItem(t);
						}
					}
					else
					{
						LayoutElement t = (LayoutElement) e;
						totalWidth += t.getWidth();
						spoofable.addItem(t);
					}
				}
		}
		setDirty(true);
		return spoofable;
	}

	@Override
	public final List<com.aspose.slides.internal.elements.SequenceItem> finalizeList(
		List<com.aspose.slides.internal.elements.SequenceItem> list)
	{
		// The list is returned as is, and finalizeListAt ignores its index and does the same.
		return list;
	}

	@Override
	public final List<com.aspose.slides.internal.elements.SequenceItem> finalizeListAt(
		List<com.aspose.slides.internal.elements.SequenceItem> list, int index)
	{
		return finalizeList(list);
	}

	@Override
	public final String describeKind(Token returnValue)
	{
		return StringUtil.EMPTY;
	}

	@Override
	public final void applyStyle(Token value, Marker Style)
	{
	}

	@Override
	public final boolean isFinal(List<com.aspose.slides.internal.elements.SequenceItem> SubjectCons)
	{
		return false;
	}

	@Override
	public final boolean isFinalAt(List<com.aspose.slides.internal.elements.SequenceItem> gStatCons, int index)
	{
		return isFinal(gStatCons);
	}

	@Override
	public List<com.aspose.slides.internal.elements.SequenceItem> filterItems(List<com.aspose.slides.internal.elements.SequenceItem> Target, int index)
	{
		return null;
	}

	@Override
	public final List<com.aspose.slides.internal.elements.SequenceItem> splitList(List<com.aspose.slides.internal.elements.SequenceItem> SubjectCons,
		int gStatIndex, int gStatLen)
	{
		return filterItems(SubjectCons, gStatIndex);
	}

	@Override
	public Style getStyle()
	{
		return content.getStyle();
	}

	@Override
	public int getWidth()
	{
		return host.getWidth();
	}

	@Override
	public int getDepth()
	{
		return host.getDepth();
	}

	@Override
	public boolean isSpaceLike()
	{
		return false;
	}

	@Override
	public boolean isBreakable()
	{
		// Breakable when the host is a HyphenatedBox or a BreakableBox.
		return isHyphenated() || TypeChecks.isInstance(host, BreakableBox.class);
	}

	@Override
	public boolean isHyphenated()
	{
		return TypeChecks.isInstance(host, HyphenatedBox.class);
	}

	@Override
	public Token resolveItem(Token t)
	{
		return t;
	}

}
