/*
 * Keeps a chart data cell as a sheet index, row and column rather than as the cell object. It
 * finds the cell again on demand through the ChartData found among the parent's ancestors. A null
 * cell clears the reference.
 */
package com.aspose.slides;

class ChartCellEntry
{

	public ChartCellEntry(ParentContainer parent)
	{
		this.chartData = UriHelper.<ChartData>findAncestor(ChartData.class, parent);
		if (parent != null)
		{
			this.chartData = (new ChartData[] { this.chartData })[0];
		}
	}

	public ChartCellEntry(IChartDataCell iChartDataCell, ParentContainer parent)
	{
		this.chartData = UriHelper.<ChartData>findAncestor(ChartData.class, parent);
		if (iChartDataCell == null)
		{
			this.hasReference = false;
		}
		else
		{
			this.columnIndex = iChartDataCell.getColumn();
			this.rowIndex = iChartDataCell.getRow();
			this.sheetIndex = iChartDataCell.getChartDataWorksheet().getIndex();
			this.hasReference = true;
		}
		if (parent != null)
		{
			this.chartData = (new ChartData[] { this.chartData })[0];
		}
	}

	private ChartData chartData;

	private int rowIndex;

	private int columnIndex;

	private int sheetIndex;

	private boolean hasReference = false;

	/**
	 * Refreshes the workbook holder before the lookup. Returns null when there is no ChartData
	 * ancestor or no stored reference.
	 */
	public final IChartDataCell resolve()
	{
		if (this.chartData != null)
		{
			this.chartData.getWorkbookHolder().refresh();
		}

		if (this.chartData != null && this.hasReference)
		{
			return this.chartData.getChartDataWorkbook().getCell(this.sheetIndex, this.rowIndex, this.columnIndex);
		}

		return null;
	}

	/**
	 * Stores coordinates only, so a later resolve looks the cell up again by position.
	 */
	public final void setCell(IChartDataCell value)
	{
		if (value == null)
		{
			this.hasReference = false;
		}
		else
		{
			this.columnIndex = value.getColumn();
			this.rowIndex = value.getRow();
			this.sheetIndex = value.getChartDataWorksheet().getIndex();
			this.hasReference = true;
		}
	}
}
