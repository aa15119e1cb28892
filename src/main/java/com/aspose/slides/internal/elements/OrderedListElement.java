/*
 * Represents an ordered list with compact, start and type attributes, and maps the type code to a
 * CSS list-style name. When visited, it is reported either as a block or as a nested list. In both
 * cases its children are visited between the matching enter and leave calls.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class OrderedListElement extends Element
{
	/**
	 * The position of each code in this index selects the branch in getListStyle, so the order of
	 * the codes must match that switch.
	 */
	private static final NameIndex typeCodes = new NameIndex(
		"1",
		"a",
		"A",
		"i",
		"I");

	public OrderedListElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
	}

	public final boolean isCompact()
	{
		return hasAttribute("compact");
	}

	public final void setCompact(boolean value)
	{
		setAttributeFlag("compact", value);
	}

	/**
	 * Defaults to 1 when start is absent, so numbering begins at one.
	 */
	public final int getStart()
	{
		return getAttributeNumber("start", 1, Integer.class).intValue();
	}

	public final void setStart(int value)
	{
		setAttributeNumber("start", value);
	}

	public final String getType()
	{
		return getAttributeOrDefault("type", StringUtil.EMPTY);
	}

	public final void setType(String value)
	{
		setAttributeValue("type", value);
	}

	public final String getListStyle()
	{
		// Example: type "i" sits at position 3 and yields lower-roman. A type outside the five
		// codes ends up as decimal.
		switch (OrderedListElement.typeCodes.indexOf(getAttributeValue("type"))) {
			case 0:
				return "decimal";
			case 1:
				return "lower-alpha";
			case 2:
				return "upper-alpha";
			case 3:
				return "lower-roman";
			case 4:
				return "upper-roman";
		}

		return "decimal";
	}

	@Override public void accept(ElementVisitor v)
	{
		if ((getParentNode().getChildNodes().getLength() == 0) || (!isNestedInList())) {
			v.enterBlock(this);
			acceptChildren(v);
			v.leaveBlock(this);
		}
		else {
			v.enterNestedList(this);
			acceptChildren(v);
			v.leaveNestedList(this);
		}
	}

	private boolean isNestedInList()
	{
		for (Node2 node = firstChild(); node != null; node = node.getNextSibling()) {
			Element element = TypeChecks.castOrNull(node, Element.class);
			if ((element != null) &&
				(element.getParentNode().getChildNodes().getLength() == 2) && (element.getParentNode().getNodeType() == 1))
				return true;
		}

		return false;
	}
}
