/*
 * Holds a list element's compact and type attributes and decides, from computed style, whether a
 * visitor walk skips the list, treats it as a floating list or as a plain one.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlListElement extends ElementBase
{
	public HtmlListElement(QualifiedName qualifiedName, XmlDocumentContext cx)
	{
		super(qualifiedName, cx);
	}

	public final boolean isCompact()
	{
		return hasAttribute("compact");
	}
	
	public final void setCompact(boolean value)
	{
		setBooleanAttribute("compact", value);
	}

	public final String getType()
	{
		return (getAttribute("type", StringUtil.DEFAULT_VALUE));
	}

	public final void setType(String value)
	{
		 setAttribute("type", value);

	}
	@Override
	public void accept(ElementVisitor visitor)
	{
		// The list and its children are skipped entirely when the display type is the literal 2
		// and the font size equals the literal -9999f.
		if (this.getStyleInfo().getDisplayType() == 2
				&& this.getStyleInfo().getLayoutInfo().getFontInfo().getSizeValue() == -9999f)
		{
			return;
		}
		// The floating branch needs both a non-zero flow type on the list and at least one
		// matching child from hasNestedItems; otherwise the plain list calls are used.
		if (this.getStyleInfo().getFlowInfo().getFlowType() != 0 && this.hasNestedItems())
		{
			visitor.enterFloatList(this);
			acceptChildren(visitor);
			visitor.leaveFloatList(this);
		}
		else
		{
			visitor.enterList(this);
			acceptChildren(visitor);
			visitor.leaveList(this);
		}
		
	}
	
	/**
	 * Scans direct children only, ignoring nodes that are not ElementBase, and returns true as
	 * soon as one has flow type 2 and position type 2.
	 */
	private boolean hasNestedItems()
	{
		for (Node2 node = this.getFirstChild(); node != null; node = node.getNextSibling())
		{
			ElementBase element = TypeChecks.as(node, ElementBase.class);
			if (element != null && element.getStyleInfo().getFlowInfo().getFlowType() == 2 && element.getStyleInfo().getPositionType() == 2)
			{
				return true;
			}
		}
		return false;
	}
}
