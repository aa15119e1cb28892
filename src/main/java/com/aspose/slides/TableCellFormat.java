/*
 * Holds a table style's border extension list in line and its Cell3D element in fill, as
 * TableStyleTranslator stores them; hasFillOrLine reports whether either is non-null.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.Cell3D;
import com.aspose.slides.internal.odf.ExtensionListBase;

class TableCellFormat extends AnimationBase
{
	public ExtensionListBase getLine() { return line; }
	public void setLine(ExtensionListBase value) { line = value; }
	private ExtensionListBase line;

	public Cell3D getFill() { return fill; }
	public void setFill(Cell3D value) { fill = value; }
	private Cell3D fill;
	
	public boolean hasFillOrLine()
	{
		return getLine() != null || getFill() != null;
	}
}
