/*
 * Lays out cells left to right. Each new child's x is the content left edge plus the summed widths
 * of the earlier children. The row's height is its tallest child, without margins.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.text2.Margins;
import com.aspose.imaging.internal.text2.TextItem;

import java.util.Iterator;

public class Row2 extends LayoutContainer
{
	private final int columnCount;

	public int getColumnCount()
	{
		return columnCount;
	}

	public Row2(float width, Margins margins, int columns, LayoutContext context)
	{
		super(width, margins.copy(), context);
		this.columnCount = columns;
	}

	public Cell2 addCell()
	{
		Cell2 result = this.context.getNodeFactory().createCell(this);
		add(result);

		return result;
	}

	@Override
	public TextItem add(TextItem value)
	{
		// x is read before super.add so the new item's width is not counted; three cells of width
		// 100 put the third at content x + 200. The placement and alignment done by the base are
		// then overwritten.
		float x = getContentBounds().getX() + getContentWidth();
		TextItem item = super.add(value);
		// y is the content top plus the item's own height.
		item.copyLocationTo(new PathPoint(x, getContentBounds().getY() + item.getSize().getHeight()).copy());

		return item;
	}

	@Override
	public float getHeight()
	{
		// The tallest child wins; margins are not added, and an empty row has height 0.
		float result = 0;
		for (Iterator<TextItem> iterator = iterator(); iterator.hasNext();)
		{
			TextItem item = iterator.next();
			result = Math.max(item.getSize().getHeight(), result);
		}

		return result;
	}
}
