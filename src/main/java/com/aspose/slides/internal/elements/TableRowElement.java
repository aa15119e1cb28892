package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.html.HtmlElement;

/**
 * Table row element with index queries and cell insert and delete.
 */
public class TableRowElement extends com.aspose.slides.internal.visitor.Element
{
	public TableRowElement(com.aspose.slides.internal.dom2.QualifiedName name, com.aspose.slides.internal.dom2.XmlDocumentContext owner)
	{
		super(name, owner);
	}

		/** 
	 Get the index of this <code>TR</code> element within its table.

	*/
	public final int getRowIndex()
	{
		// A row outside any table reports -1.
		final TableElement table = findAncestor(TableElement.class);
		if (table != null)
		{
			// The index counts across every row the table collects, not only the rows of this
			// row's section.
			return indexOf(table.getRows());
		}
		return -1;
	}

		/** 
	 The sectionRowIndex attribute must return the position (starting at 0) of the row in the table section
	 (<code>THEAD</code>, <code>TBODY</code>, or <code>TFOOT</code>).

	*/
	public final int getSectionRowIndex()
	{
        // The nearest enclosing section decides the index; a row with no section reports -1.
        final HtmlTableColElement section = findAncestor(HtmlTableColElement.class);
		if (section != null)
		{
			return indexOf(section.getRows());
		}
		return -1;
	}

		/** 
	 The cells collection must be an <em>HTMLCollection</em> rooted at the
	 <code>TR</code> element, whose filter matches only <code>td</code> and <code>th</code>
	 elements that are children of the <code>TR</code> element.

	*/
	public final CellCollection getCells()
	{
		return new CellCollection(this);
	}

		/** 
	 Specifies how to align the contents of cells in row groups (<code>THEAD</code>,
	 <code>TFOOT</code>, <code>TBODY</code>) or rows (<code>TR</code>) horizontally.

	*/
	public final String getAlign()
	{
		return getAttribute("align", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setAlign(String value)
	{
		setAttribute("align", value);
	}

		/** 
	 Specifies the background color of the row.

	*/
	public final String getBgColor()
	{
		return getAttribute("bgcolor", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setBgColor(String value)
	{
		setAttribute("bgcolor", value);
	}

		/** 
	 The alignment character for cells in the row.

	*/
	public final String getChar()
	{
		return getAttribute("char", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setChar(String value)
	{
		setAttribute("char", value);
	}

		/** 
	 The offset of the alignment character for cells in the row.

	*/
	public final String getCharOff()
	{
		return getAttribute("charoff", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setCharOff(String value)
	{
		setAttribute("charoff", value);
	}

		/** 
	 Specifies the vertical position of data within a cell.
                                           

	*/
	public final String getVAlign()
	{
		return getAttribute("valign", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setVAlign(String value)
	{
		setAttribute("valign", value);
	}

		/** 
	 Insert an empty <code>TD</code> cell into this row. If <em>index</em> is -1 or equal to
	 the number of cells, the new cell is appended.

	*/
	public final HtmlElement insertCell(int index)
	{
        CellCollection cells = getCells();
		// Valid indexes run from -1 to the cell count inclusive.
		if (index < -1 || index > cells.getLength())
		{
			throw new com.aspose.slides.internal.dom.DomException((byte) 1);
		}		
		HtmlElement cell = com.aspose.slides.internal.types.TypeChecks.cast(getOwnerDocument().createElement("TD"), HtmlElement.class);
		// Both -1 and the cell count append; with 2 cells, index 2 appends and index 1 inserts
		// before the second cell.
		if (index == -1 || index == cells.getLength())
		{
			return com.aspose.slides.internal.types.TypeChecks.cast(appendChild(cell), HtmlElement.class);
		}
		else
		{
			return com.aspose.slides.internal.types.TypeChecks.cast(this.insertBefore(cell, (com.aspose.slides.internal.dom2.Node2)cells.item(index)), HtmlElement.class);
		}
	}

		/** 
	 Delete a cell of the current row.

	*/
	public final void deleteCell(int index)
	{
        CellCollection cells = getCells();
		// -1 deletes the last cell, and a row with no cells always throws.
		if (index < -1 || index >= cells.getLength())
		{
			throw new com.aspose.slides.internal.dom.DomException((byte) 1);
		}
        Element child = com.aspose.slides.internal.types.TypeChecks.cast(index != -1 ? cells.item(index) : cells.item(cells.getLength() - 1), Element.class);
		child.getParentNode().removeChild(child);
	}

	@Override
	public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
	{

		visitor.visitTableRowElement(this);


        visitAttributes(visitor);


        visitor.leaveTableRowElement(this);
	}

}
