/*
 * Serves table sections: alignment attributes as strings, a row collection over TR elements, row
 * insertion and deletion by index, and a visitor dispatch keyed on the node name. Each getRows
 * call builds a new RowCollection, so indexes are checked against the row count at that moment.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.html.HtmlElement;
import com.aspose.slides.internal.nodes.ArgumentOutOfRangeException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlTableColElement extends ElementBase
{

	public HtmlTableColElement(QualifiedName name, XmlDocumentContext cx)
	{
		super(name, cx);
	}

	public final String getAlign()
	{
		return (getAttribute("align", StringUtil.DEFAULT_VALUE));
	}

	public final void setAlign(String value)
	{
		setAttribute("align", value);

	}

	public final String getChar()
	{
		return (getAttribute("char", StringUtil.DEFAULT_VALUE));
	}

	public final void setChar(String value)
	{
		
		setAttribute("char", value);
	}

	public final String getCharOff()
	{
		return (getAttribute("charoff", StringUtil.DEFAULT_VALUE));
	}

	public final void setCharOff(String value)
	{
		
		setAttribute("charoff", value);
	}

	public final String getVAlign()
	{
		return (getAttribute("valign", StringUtil.DEFAULT_VALUE));
	}

	public final void setVAlign(String value)
	{
		
		setAttribute("valign", value);
	}

	public final HtmlCollection getRows()
	{
		return new RowCollection(this, getElementsByTagName("TR"));
	}

	/* Creates a TR row and inserts it at the given index; -1 or the row count appends it. */
	public final HtmlElement getRow(int index)
	{
		HtmlCollection rows = getRows();
		// Accepts -1 through the row count: with 3 rows, 3 appends, 1 inserts before rows.item(1),
		// and 4 or -2 throws.
		if (index < -1 || index > rows.getLength())
		{
			throw new ArgumentOutOfRangeException((byte)1);
		}
		
		// The row placed is the owner document's first TR element, as returned by
		// getFirstElementByTagName, cast to HtmlElement.
		HtmlElement row = TypeChecks.as(getOwnerDocument().getFirstElementByTagName("TR"), HtmlElement.class);
		if (index == -1 || index == rows.getLength())
		{
			return TypeChecks.as(appendChild(row), HtmlElement.class);
		}
		
		return TypeChecks.as(insertBefore(row, TypeChecks.as(rows.item(index), Node2.class)), HtmlElement.class);
	}

	public final void deleteRow(int index)
	{
		HtmlCollection rows = getRows();
		// Valid indexes run from -1 to count-1, and -1 selects the last row: with 3 rows, -1
		// removes item 2 and 3 throws.
		if (index < -1 || index >= rows.getLength())
		{
			throw new ArgumentOutOfRangeException((byte)1);
		}
		ElementBase element = TypeChecks.as(index != -1 ? rows.item(index) : rows.item(rows.getLength() - 1), ElementBase.class);
		// Removal goes through the row's own parent, which may be a nested element rather than
		// this one.
		element.getParentNode().removeChild(element);
	}

	@Override
	public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
	{
		// Node names are compared exactly as uppercase strings; any other name sends nothing to
		// the visitor, children included.
		if ("TBODY".equals(getNodeName()))
		{
			visitor.enterTbody(this);
			acceptChildren(visitor);
			visitor.leaveTbody(this);
		}
		else if ("THEAD".equals(getNodeName()))
		{
			visitor.enterThead(this);
			acceptChildren(visitor);
			visitor.leaveThead(this);
		}
		else if ("TFOOT".equals(getNodeName()))
		{
			visitor.enterTfoot(this);
			acceptChildren(visitor);
			visitor.leaveTfoot(this);
		}
	}
}
