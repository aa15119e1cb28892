/*
 * Binds worksheet cell ranges to the series of a bubble chart. Rows are used in pairs: the first
 * row of a pair names a series and gives its Y values, and the next row gives that series' bubble
 * sizes, after which the series index moves on. When the ranges hold more than one row in total,
 * the first row of the first range becomes a category row, and it is bound as X values for every
 * series. ensureSeriesCount creates the series before the loop, so get_Item(i) always has a series
 * to return.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * Fill chart data for bubble chart
 */
class BubbleChartDataWriter  extends ChartDataWriter
{
    /**
     * Fill chart data
     */
    @Override
    void fillChartData(List<CellRange2> cellRanges, IChartData defaultWorksheet)
    {
        ChartDataWorkbook chartData = (ChartDataWorkbook)defaultWorksheet.getChartDataWorkbook();
        
        // Assumes at least one range is given; its first row and start column anchor the category
        // row and the name columns.
        final CellRange2 firstRange = cellRanges.get_Item(0);
        
        // Calculate total rows in all cell ranges.
        int totalRows = 0;
        for (int i = 0; i < cellRanges.size(); i++)
            totalRows += cellRanges.get_Item(i).getRowCount();
        
        // One row is set aside for categories and each series takes two rows, so this rounds
        // (totalRows - 1) / 2 up; for example, 6 rows give 5, which is odd, so 2 + 1 = 3 series,
        // and 5 rows give 4 / 2 = 2.
        int seriesNumber = (totalRows - 1) % 2 == 0 ? (totalRows - 1) / 2 : (totalRows - 1) / 2 + 1;
        
        // With a single row the formula gives 0; one series is kept so that the row still has a
        // series to bind to.
        if (seriesNumber == 0)
            seriesNumber = 1;
        
        // Calculate first columns index used to show
        // the name of category axis data points.
        final int numberOfColumns = getMaxColumnCount(cellRanges, chartData);
        // Columns from the start column up to startColIdx - 1 past it hold series-name cells, and
        // data starts after them; for example, if getMaxColumnCount returns 2 and the range starts
        // at column 0, columns 0 and 1 name the series.
        final int startColIdx = numberOfColumns - firstRange.getStartColumn();
        
        // Create cell range for holding categories data for
        // all x data points of a bubble chart.
        final CellRange2 catRange = (totalRows > 1) ?new CellRange2(firstRange.getSheetName(), firstRange.getStartRow(), firstRange.getStartRow(), firstRange.getStartColumn() + startColIdx, firstRange.getEndColumn()) : null;

        // Series must exist before the loop, which indexes them by i.
        ensureSeriesCount(seriesNumber, defaultWorksheet.getSeries());
        
        int i = 0;
        // Toggles between a Y row and a bubble-size row; because it lives outside the range loop,
        // a pair may span two ranges.
        boolean secondTime = false;
        
        for (int k = 0; k < cellRanges.size(); k++)
        {
            CellRange2 range = cellRanges.get_Item(k);
            
            for (int rowIdx = range.getStartRow(); rowIdx <= range.getEndRow(); rowIdx++)
            {
            	// Skip first row data, we used it to define the category data.
                if (rowIdx == firstRange.getStartRow() && catRange != null)
                    continue;
                
                // The series is held in a one-element array so that the anonymous writer below can
                // refer to it.
                ChartSeries series[] = new ChartSeries[] {(ChartSeries) defaultWorksheet.getSeries().get_Item(i)};

                // First time we set the series name.
                if (secondTime == false)
                {
                    // Each Y row starts a fresh cell-backed name and then appends every leading
                    // name column of that row.
                    series[0].setName(new StringChartValue((ChartData)defaultWorksheet, new DataSourceTypeSetting(), false));
                    if (startColIdx > 0)
                    {
                        for (int c = 0; c < startColIdx; c++)
                            series[0].getName().getAsCells().add(chartData.getCell(range.getSheetName(), range.getStartColumn() + c, rowIdx));
                    }                    
                }                
                
                // Only the data columns of the current row, past the name columns.
                final CellRange2 oneRow = new CellRange2(range.getSheetName(), rowIdx, rowIdx, range.getStartColumn() + startColIdx, range.getEndColumn());
                
                // With at most two rows there is no row for bubble sizes; the Y writer below
                // checks for this setting and gives each point a literal size of 1.
                if (totalRows <= 2)
                	series[0].getDataPoints().setDataSourceTypeForBubbleSizes(2);

                if (secondTime)
                {
                    // The bubble-size row goes to the same series i as the Y row before it; only
                    // after this does i advance.
                    bindCells(chartData, defaultWorksheet.getSeries().get_Item(i), oneRow, new CellWriter()
                    {
                        @Override
                        public void writeCell(IChartDataCell cell, IChartDataPoint pnt)
                        {
                        	pnt.getBubbleSize().setAsCell(cell);
                        }
                    });
                    secondTime = false;
                    i++;
                }
                else
                {
                    bindCells(chartData, series[0], oneRow, new CellWriter()
                    {
                        @Override
                        public void writeCell(IChartDataCell cell, IChartDataPoint pnt)
                        {
                        	pnt.getYValue().setAsCell(cell);
                            // Any X cell from an earlier binding is cleared here, so when there is
                            // no category row the points are left without X cells.
                            if (pnt.getXValue().getAsCell() != null)
                            	pnt.getXValue().setAsCell(null);
                            if (series[0].getDataPoints().getDataSourceTypeForBubbleSizes() == 2)
                            	pnt.getBubbleSize().setAsLiteralDouble(1.000000);
                        }
                    });
                    
                    // The category row is bound after the Y values, so it sets the X cells that
                    // the Y writer just cleared.
                    if (catRange != null)
                    {
                        bindCells(chartData, series[0], catRange, new CellWriter()
                        {
                            @Override
                            public void writeCell(IChartDataCell cell, IChartDataPoint point)
                            {
                            	point.getXValue().setAsCell(cell);
                            }
                        });
                    }
                    // The next row is read as bubble sizes for this same series.
                    secondTime = true;
                }
            }
        }
    }
}
