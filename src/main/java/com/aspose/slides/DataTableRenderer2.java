/*
 * Lays out and draws a chart data table as a grid of formatted value labels, with one row per
 * series and one label per data point. The constructor builds the label rows and registers each
 * label as a child. arrangeCells then sizes every label from its measured text. positionCells
 * places the labels using the row heights from the row layout and equal column widths. drawBorders
 * strokes the outline and grid lines with the data table's line format, inside a clip set to the
 * element bounds.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatPoint;

class DataTableRenderer2 extends ChartElement2
{
	/**
	 * Label grid indexed as [row][point]. After the constructor the rows may be in reverse series
	 * order, and positionCells and drawBorders index them by the same row numbers as the row
	 * layout.
	 */
	private List<List<DataTableLabel>> labelRows = new List<List<DataTableLabel>>();
	private ChartLayoutState layoutState;
	private DataTableRowLayout rowLayout;

	/**
	 * Hidden data points still get a label that is only made invisible, so every row keeps one
	 * cell per point and the columns stay aligned.
	 */
	DataTableRenderer2(ChartLayoutState rectangle, DataTableRowLayout multiColChartID)
	{
		ChartRenderContext renderContext = rectangle.getRenderContext();

		layoutState = rectangle;
		rowLayout = multiColChartID;

                for (ChartSeries2 series : renderContext.getSeries())
                {
                    List<DataTableLabel> list = new List<DataTableLabel>();
                    labelRows.addItem(list);

                                for (DataPoint pt : series.getDataPoints())
                                {
                                        String labelText = DataLabelLayout2.formatValue(pt.getValue(), pt.getNumberFormat(), false);

                                        DataTableLabel label = new DataTableLabel(labelText, rectangle);
                                        label.setVisible(!pt.isHidden());
                                        list.addItem(label);

                                        addChild(label);
                                }
                        }

                // The chart type is read from the first series only. For stacked and
                // percent-stacked column charts the rows are reversed, so series A, B, C become
                // rows C, B, A.
                if (ChartTypeCharacterizer.isChartTypeColumn(layoutState.getRenderContext().getSeries().get_Item(0).getChartSeries().getType()))
                {
                        if (ChartTypeCharacterizer.isStackedType(layoutState.getRenderContext().getSeries().get_Item(0).getChartSeries().getType()) || ChartTypeCharacterizer.isPercentStackedType(layoutState.getRenderContext().getSeries().get_Item(0).getChartSeries().getType()))
                        {
                                labelRows.reverse();
                        }
                }
	}

	/**
	 * Each label gets its measured text size, with the height grown by getBorderThickness. The
	 * renderer itself takes the whole available width and height.
	 */
	@Override
	protected void arrangeCells(LayoutContext layout)
	{
		for (List<DataTableLabel> series : labelRows)
		{
			for (DataTableLabel label : series)
			{
				PointF2 cell = label.measureText(label.getText(), layout.getWidth(), layout.getHeight()).getSize();
				cell.height += getBorderThickness();

				label.setSize(new LayoutContext(cell.width, cell.height));
			}
		}

		setWidth(layout.getWidth());
		setHeight(layout.getHeight());
	}

	@Override
	protected void positionCells(LayoutContext layout)
	{
		// each row is centered within its height, each label within an equal-width column
		float baseline = 0;
		// Rows come from the row layout, so labelRows must hold at least as many rows. Here dx
		// holds the row's vertical center and dy the column width. Example: row heights 20 and 30
		// give centers 10 and 35. A width of 300 with 3 labels gives dy 100, so the second label
		// centers at 150 and, if 40 wide, starts at x 130.
		for (int row = 0; row < rowLayout.getRows().size(); row++)
		{
			float dx = baseline + (rowLayout.getRows().get_Item(row).getHeight() / 2.0f);

			float dy = layout.getWidth() / labelRows.get_Item(row).size();

			for (int l = 0; l < labelRows.get_Item(row).size(); l++)
			{
				float y = l * dy + (dy / 2.0f);

				DataTableLabel label = labelRows.get_Item(row).get_Item(l);

				label.setX(y - label.getWidth() / 2.0f);
				label.setY(dx - label.getHeight() / 2.0f);
				label.updateLayout();
			}

			baseline += rowLayout.getRows().get_Item(row).getHeight();
		}
	}

	@Override
	protected void adjustLayout(LayoutContext layout)
	{
	}

	@Override
	protected void drawBorders()
	{
		// The clip is set to the bounds before any line is drawn and is restored in finally, so an
		// exception while drawing still resets it.
		com.aspose.slides.internal.fs.FloatRectangle origBorders = new com.aspose.slides.internal.fs.FloatRectangle(getBounds().getX(), getBounds().getY(), getBounds().getWidth(), getBounds().getHeight());
		ClipState curUserClip = new ClipState(layoutState.getRenderContext());
		curUserClip.setClip(origBorders.copy());
		try
		{
			super.drawBorders();
			ChartRenderContext renderContext = layoutState.getRenderContext();
			DataTable dataTable = (DataTable)layoutState.getRenderContext().getChart().getChartDataTable();
			if (dataTable.hasBorderOutline())
			{
				GradientFill.drawLine(new FloatPoint(getX(), getY()), new FloatPoint(getX() + getWidth(), getY()), layoutState.getRenderer().getGraphics(), (LineFormat) dataTable.getFormat().getLine(), renderContext);
				GradientFill.drawLine(new FloatPoint(getX(), getY()), new FloatPoint(getX(), getY() +getHeight()), layoutState.getRenderer().getGraphics(), (LineFormat) dataTable.getFormat().getLine(), renderContext);
				GradientFill.drawLine(new FloatPoint(getX(), getY() + getHeight()), new FloatPoint(getX() + getWidth(), getY() + getHeight()), layoutState.getRenderer().getGraphics(), (LineFormat) dataTable.getFormat().getLine(), renderContext);
				GradientFill.drawLine(new FloatPoint(getX() + getWidth(), getY()), new FloatPoint(getX() + getWidth(), getY() + getHeight()), layoutState.getRenderer().getGraphics(), (LineFormat) dataTable.getFormat().getLine(), renderContext);
			}

			if (dataTable.hasBorderHorizontal())
			{
				float currOffset = 0;

				// Lines go only between rows, at the running sum of row heights. Three rows of 20
				// give lines at 20 and 40 below the top, and the outline covers the top and bottom
				// edges.
				for (int row = 0; row < rowLayout.getRows().size() - 1; row++)
				{
					currOffset = currOffset + rowLayout.getRows().get_Item(row).getHeight();

					GradientFill.drawLine(new FloatPoint(getX(), getY() + currOffset), new FloatPoint(getX() + getWidth(), getY() + currOffset), layoutState.getRenderer().getGraphics(), (LineFormat) dataTable.getFormat().getLine(), renderContext);
				}
			}

			if (dataTable.hasBorderVertical())
			{
				// The column count comes from the first label row. Lines start at the left edge,
				// so a width of 300 with 3 columns puts lines at offsets 0, 100 and 200, and the
				// right edge is left to the outline.
				float dx = getWidth() / labelRows.get_Item(0).size();

				for (int column = 0; column < labelRows.get_Item(0).size(); column++)
				{
					float x = getX() + dx * column;

					GradientFill.drawLine(new FloatPoint(x, getY()), new FloatPoint(x, getY() + getHeight()), layoutState.getRenderer().getGraphics(), (LineFormat) dataTable.getFormat().getLine(), renderContext);
				}
			}
		}
		finally
		{
			curUserClip.restore();
		}
	}

	/**
	 * Extra height added to each label cell: 15 percent of the text format's font height, for
	 * example 1.5 for a font height of 10.
	 */
	final float getBorderThickness()
	{
		return layoutState.getTextFormat().getFontHeight() * 0.15f;
	}
}
