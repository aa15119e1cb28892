/*
 * Span group that NodeFactory.createCell sizes to one column's share of a row's content width.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.text2.Margins;
import com.aspose.imaging.internal.text2.TextSpanGroup;

public class Cell2 extends TextSpanGroup
{
	public Cell2(float width, Margins margins, LayoutContext context)
	{
		// Hands the base the result of margins.copy() rather than the caller's Margins instance.
		super(width, margins.copy(), context);
	}
}
