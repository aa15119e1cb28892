/*
 * Represents a table cell element whose properties read and write same-named attributes, with the
 * string getters falling back to StringUtil.EMPTY. Its accept method places the attribute visit
 * between the visitor's enter and leave calls for table cells.
 */
package com.aspose.slides.internal.elements;

public class TableCellElement extends com.aspose.slides.internal.visitor.Element
{
	public TableCellElement(com.aspose.slides.internal.dom2.QualifiedName name, com.aspose.slides.internal.dom2.XmlDocumentContext owner)
	{
		super(name, owner);
	}

		/** 
	 Specifies how to align the contents of the cell horizontally.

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
	 The alignment character for the cell.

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
	 The offset of the alignment character.

	*/
	public final String getCharOff()
	{
		return getAttribute("charoff", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setCharOff(String value)
	{
		setAttribute("charoff", value);
	}

	public final int getAbbr()
	{
		// Unlike the string properties, abbr is read as an Integer with 1 as the fallback and then
		// unboxed, and setAbbr stores an int.
		return getAttribute("abbr", 1, Integer.class).intValue();
	}

	public final void setAbbr(int value)
	{
		setAttribute("abbr", value);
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

	public final String getWidth()
	{
		return getAttribute("width", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setWidth(String value)
	{
		setAttribute("width", value);
	}

	@Override
	public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
	{

		// Order matters: the enter call, then the attributes, then leaveTableCellElement, so the
		// leave handler runs only after visitAttributes has returned for this cell.
		visitor.visitTableCellElement(this);


        visitAttributes(visitor);


        visitor.leaveTableCellElement(this);
	}

}
