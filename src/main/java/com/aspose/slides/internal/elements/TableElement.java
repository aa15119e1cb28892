package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.html.HtmlElement;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Table element that locates its sections among direct children by node name and edits rows
 * through the sections that hold them.
 */
public class TableElement extends com.aspose.slides.internal.visitor.Element
{
	public TableElement(com.aspose.slides.internal.dom2.QualifiedName name, com.aspose.slides.internal.dom2.XmlDocumentContext owner)
	{
		super(name, owner);
	}

		/** 
	 Returns the table&#39;s <code>CAPTION</code> element. If no element exists, returns
	 <code>null</code>.

	*/
	public final HexWriter getCaption()
	{
		return getChildOfType(HexWriter.class);
	}

		/** 
	 Returns the table&#39;s <code>THEAD</code> element. If no element exists, returns
	 <code>null</code>.

	*/
	public final HtmlTableColElement getTHead()
	{
		return findChild("THEAD");
	}

		/** 
	 Returns the table&#39;s <code>TFOOT</code> element. If no element exists, returns
	 <code>null</code>.

	*/
	public final HtmlTableColElement getTFoot()
	{
		return findChild("TFOOT");
	}

	/**
	 * Returns the first direct child whose node name equals the given one exactly, or null when
	 * there is none; later duplicates are ignored.
	 */
	private HtmlTableColElement findChild(String nodeName)
	{
        NamedElementCollection sectionRows = new NamedElementCollection(this, nodeName);
		if (sectionRows.getLength() > 0)
		{
			return com.aspose.slides.internal.types.TypeChecks.cast(sectionRows.item(0), HtmlTableColElement.class);
		}
		return null;
	}

		/** 
	 Returns a collection of the table&#39;s rows.

	*/
	public final TableRowCollection getRows()
	{
		// Rows are gathered by tag name across the whole subtree, so rows of every section, and of
		// nested tables, fall into one collection.
		return new TableRowCollection(this, getElementsByTagName("TR"));
	}

		/** 
	 Returns the table&#39;s table body elements. In a conforming document, there will be one or
	 more <code>TBODY</code> elements.

	*/
	public final ElementCollection getTBodies()
	{
		return new NamedElementCollection(this, "TBODY");
	}

		/** 
	 Specifies how to align the table with respect to its surrounding text and with respect to the
	 frame in which it is contained.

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
	 Specifies the background color for the whole table.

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
	 Specifies the width of the frame around the table.

	*/
	public final String getBorder()
	{
		return getAttribute("border", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setBorder(String value)
	{
		setAttribute("border", value);
	}

		/** 
	 Specifies how much space the user agent should leave between the table&#39;s border and the
	 contents of the table cells.

	*/
	public final String getCellPadding()
	{
		return getAttribute("cellpadding", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setCellPadding(String value)
	{
		setAttribute("cellpadding", value);
	}

		/** 
	 Specifies the vertical and horizontal separation between cells.

	*/
	public final String getCellSpacing()
	{
		return getAttribute("cellspacing", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setCellSpacing(String value)
	{
		setAttribute("cellspacing", value);
	}

		/** 
	 Specifies which sides of the frame surrounding the table will be visible.

	*/
	public final String getFrame()
	{
		return getAttribute("frame", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setFrame(String value)
	{
		setAttribute("frame", value);
	}

		/** 
	 Specifies which interior rules (dividing lines between cell boundaries) will be rendered in
	 the table.

	*/
	public final String getRules()
	{
		return getAttribute("rules", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setRules(String value)
	{
		setAttribute("rules", value);
	}

		/** 
	 Provides a summary of the table.

	*/
	public final String getSummary()
	{
		return getAttribute("summary", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setSummary(String value)
	{
		setAttribute("summary", value);
	}

	public final String getWidth()
	{
		return getAttribute("width", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setWidth(String value)
	{
		setAttribute("width", value);
	}

		/** 
	 Create a table header row or return an existing one.

	*/
	public final com.aspose.slides.internal.dom.NodeBase createTHead()
	{
		// When a header already exists it is returned unchanged, so repeated calls never add a
		// second header.
		HtmlTableColElement existingTHead = getTHead();
		if (existingTHead != null)
		{
			return existingTHead;
		}
		HtmlElement THead = com.aspose.slides.internal.types.TypeChecks.cast(getOwnerDocument().createElement("THEAD"), HtmlElement.class);
		HexWriter caption = getCaption();
		// The header goes straight after the caption, when there is one, so the caption stays
		// first; otherwise it becomes the first child.
		if (caption != null)
		{
			return com.aspose.slides.internal.types.TypeChecks.cast(insertAfter(THead, caption), HtmlElement.class);
		}
		else
		{
			return com.aspose.slides.internal.types.TypeChecks.cast(insertBefore(THead, com.aspose.slides.internal.types.TypeChecks.cast(getFirstChild(), com.aspose.slides.internal.dom2.Node2.class)), HtmlElement.class);
		}
	}

		/** 
	 Delete a table header from the table.

	*/
	public final void deleteTHead()
	{
		removeElement(getTHead());
	}

		/** 
	 Create a table footer row or return an existing one.

	*/
	public final com.aspose.slides.internal.dom.NodeBase createTFoot()
	{
		// A footer that is missing is appended as the last child.
		return getTFoot() != null ? getTFoot() : (HtmlElement)(com.aspose.slides.internal.types.TypeChecks.cast(appendChild(com.aspose.slides.internal.types.TypeChecks.cast(getOwnerDocument().createElement("TFOOT"), com.aspose.slides.internal.dom2.Node2.class)), HtmlElement.class));
	}

		/** 
	 Delete a table footer from the table.

	*/
	public final void deleteTFoot()
	{
		removeElement(getTFoot());
	}

		/** 
	 Create a table caption or return an existing one.

	*/
	public final com.aspose.slides.internal.dom.NodeBase createCaption()
	{
		// A caption that is missing is inserted before the first child, so it becomes the first
		// child.
		return getCaption() != null ? getCaption() : (HtmlElement)(com.aspose.slides.internal.types.TypeChecks.cast(insertBefore(com.aspose.slides.internal.types.TypeChecks.cast(getOwnerDocument().createElement("CAPTION"), com.aspose.slides.internal.dom2.Node2.class), com.aspose.slides.internal.types.TypeChecks.cast(getFirstChild(), com.aspose.slides.internal.dom2.Node2.class)), HtmlElement.class));
	}

		/** 
	 Delete a table caption from the table.

	*/
	public final void deleteCaption()
	{
		removeElement(getCaption());
	}

	/**
	 * Passing null does nothing, so deleting a section that does not exist is harmless.
	 */
	private void removeElement(HtmlElement element)
	{
		if (element != null)
		{
			removeChild(element);
		}
	}

		/** 
	 Insert an empty row into the table. This method may be used to construct a row-by-row table
	 representation.

	*/
	public final com.aspose.slides.internal.dom.NodeWrapper insertRow(int index)
	{
		Element refRow, parentSection;
		TableRowCollection rows = getRows();
		// Valid indexes run from -1 to the row count inclusive; -1 and the row count both mean
		// append.
		if (index < -1 || index > rows.getLength())
		{
			throw new com.aspose.slides.internal.dom.DomException((byte) 1);
		}
		// refRow stays null for -1 or for the row count, which turns the insertion into an append.
		refRow = (rows.getLength() > index && index != -1) ? com.aspose.slides.internal.types.TypeChecks.cast(rows.item(index), Element.class) : null;
		Element refRowSection = refRow != null ? (HtmlTableColElement)refRow.findAncestor(HtmlTableColElement.class) : null;
		ElementCollection bodies = getTBodies();
		// A table with no body gets one, placed after the header, else after the caption, else at
		// the start, before the row is added.
		if (bodies.getLength() == 0)
		{
            Element sectionChild = getTHead();
            if (sectionChild == null)
                sectionChild = getCaption();
            Element body = com.aspose.slides.internal.types.TypeChecks.cast(getOwnerDocument().createElement("TBODY"), Element.class);
			if (sectionChild != null)
			{
				parentSection = com.aspose.slides.internal.types.TypeChecks.cast(insertAfter(body, sectionChild), Element.class);
			}
			else
			{
				parentSection = com.aspose.slides.internal.types.TypeChecks.cast(insertBefore(body, com.aspose.slides.internal.types.TypeChecks.cast(getFirstChild(), com.aspose.slides.internal.dom2.Node2.class)), Element.class);
			}
		}
		else
		{
			// The new row joins the section of the row it displaces; without such a row it goes to
			// the last body.
			parentSection = refRowSection != null ? refRowSection : com.aspose.slides.internal.types.TypeChecks.cast(bodies.item(bodies.getLength() - 1), Element.class);
		}
		com.aspose.slides.internal.dom.NodeBase child = getOwnerDocument().createElement("TR");
		// Only when the reference row sits in the chosen section can the row be placed before it;
		// otherwise it is appended. With 3 rows, index 1 inserts before row 1 and index 3 appends.
		if (refRowSection == parentSection && index != -1)
		{
			return com.aspose.slides.internal.types.TypeChecks.cast(parentSection.insertBefore(com.aspose.slides.internal.types.TypeChecks.cast(child, com.aspose.slides.internal.dom2.Node2.class), refRow), HtmlElement.class);
		}
		else
		{
			return com.aspose.slides.internal.types.TypeChecks.cast(parentSection.appendChild(com.aspose.slides.internal.types.TypeChecks.cast(child, com.aspose.slides.internal.dom2.Node2.class)), HtmlElement.class);
		}
	}

		/** 
	 Delete a row from the table.

	*/
	public final void deleteRow(int index)
	{
        Element row;
        TableRowCollection rows = getRows();
        // Valid indexes run from -1 to the row count minus one; -1 deletes the last row, and an
        // empty table always throws.
        if (index < -1 || index >= rows.getLength())
		{
			throw new com.aspose.slides.internal.dom.DomException((byte) 1);
		}
		row = com.aspose.slides.internal.types.TypeChecks.cast(index != -1 ? rows.item(index) : rows.item(rows.getLength() - 1), Element.class);
		// The row is removed from its own parent section, not from the table.
		row.getParentNode().removeChild(row);
	}

	@Override
	public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
	{
		// A table with exactly one child node is skipped entirely, without the visit or leave
		// calls.
		if (getChildNodes().getLength() != 1)
		{
			// Bodies are visited with the visitor that visitTableElement returns, which may differ
			// from the caller's.
			com.aspose.slides.internal.visitor.ElementVisitor formatter = visitor.visitTableElement(this);
			Iterator iterator = getTBodies().iterator();
			try
			{
				while (iterator.hasNext())
				{
					((HtmlTableColElement)(com.aspose.slides.internal.dom.NodeWrapper)iterator.next()).accept(formatter);
				}
			}
			finally
			{
				// The iterator is disposed even when a body's visit throws.
				if (com.aspose.slides.internal.types.TypeChecks.isInstance(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}
            formatter.leaveTableElement(this);
		}
	}

}
