/*
 * Holds a chart's series, series groups, primary and secondary categories, and a workbook manager
 * that owns the chart's data workbook. All workbook, stream and external-link access goes through
 * that manager. Loading a stream with file format 2 runs refreshChartData, which re-binds series
 * names, point values and categories to cells of the newly loaded workbook. getRange turns the
 * workbook's data bounds into an absolute sheet range, and setRange parses a formula and applies
 * it with a writer picked by chart type. switchRowColumn swaps series and categories by rebuilding
 * the series either from rows or from columns.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 Chart Data Object
 
 */
public class ChartData extends DomObject<Chart> implements IChartData
{
    /**
     * Created in the constructor as a ChartWorkbookManager for the owning chart; every workbook,
     * stream, data-source-type and external-path call in this class goes through
     * getWorkbookManager to reach it.
     */
    private final ChartDataWorkbook2 workbookManager;

    /**
     * Starts false; it decides whether getSecondaryCategories exposes its collection and whether
     * refreshChartData loads second-axis series' categories into secondaryCategories.
     */
    private boolean useSecondaryCategories;

    /**
     * Get Chart Table Data Book Manager.
     * 
     * @return The chart data workbook.
     */
    @Override
    public final IChartDataWorkbook getChartDataWorkbook()
    {
        return getWorkbookManager().getWorkbook();
    }

    private final ChartSeriesCollection series;

    /** 
     Gets the series.
     
    */
    @Override
    public final IChartSeriesCollection getSeries()
    {
        return series;
    }

    private final SeriesGroupManager seriesGroups;

    /** 
     Gets the series groups.
     
    */
    @Override
    public final IChartSeriesGroupCollection getSeriesGroups()
    {
        return seriesGroups;
    }

    /**
     * Primary categories; refreshChartData reloads them from workbook cells only when getUseCells
     * is true.
     */
    private final ChartCategoryCollection categories = new ChartCategoryCollection(this);

    /**
     * Get workbook categories.
     * 
     * @return The categories.
     */
    @Override
    public final IChartCategoryCollection getCategories()
    {
        return categories;
    }

    /**
     * Get or set flag; If true use secondary axis Categories.
     * 
     * @return boolean
     */

    @Override
    public final boolean getUseSecondaryCategories()
    {
        return useSecondaryCategories;
    }

    /**
     * Get or Set secondary axis Categories.
     * 
     * @param value True to value.
     */

    @Override
    public final void setUseSecondaryCategories(boolean value)
    {
        useSecondaryCategories = value;
    }

    /**
     * Kept whether or not the flag is set, so its contents survive turning useSecondaryCategories
     * off and on again; only the getter hides it.
     */
    private final ChartCategoryCollection secondaryCategories = new ChartCategoryCollection(this);

    /** 
     Gets the secondary axis categories.
     
    */
    @Override
    public final IChartCategoryCollection getSecondaryCategories()
    {
        // Returns null, not an empty collection, while the secondary flag is false.
        if (!useSecondaryCategories)
            return null;
        return secondaryCategories;
    }

    /**
     * Get Chart Table Data Book Stream.
     * 
     * @return The Byte array.
     */
    @Override
    public final byte[] readWorkbookStream()
    {
        return getWorkbookStream().toArray();
    }

    com.aspose.slides.internal.io.MemoryStream2 getWorkbookStream()
    {
        return getWorkbookManager().getStream();
    }

    @Override
    public final void writeWorkbookStream(byte[] ms)
    {
        // Wraps the bytes in a new stream and hands it to loadWorkbookStream, so writing bytes can
        // also trigger a refresh.
        loadWorkbookStream(new com.aspose.slides.internal.io.MemoryStream2(ms));
    }

    void loadWorkbookStream(com.aspose.slides.internal.io.MemoryStream2 value)
    {
        // The stream is stored before the refresh so refreshChartData reads cells from the new
        // workbook; for any file format other than 2 the existing cell bindings are left as they
        // are.
        getWorkbookManager().setStream(value);
        if (getWorkbookManager().getFileFormat() == 2)
            refreshChartData();
    }

    @Override
    public final int getDataSourceType()
    {
        return getWorkbookManager().getDataSourceType();
    }
    /**
     * Gets external workbook file name
     */
    @Override
    public final String getExternalWorkbookPath()
    {
        return getWorkbookManager().getFileName();
    }

    @Override
    public final String getRange()
    {
        int startRow=0;
        int startColumn=0;
        int endRow=0;
        int endColumn=0;
        // Single-element arrays serve as out parameters for computeDataBounds; the results are
        // copied back into the locals afterwards.
        int[] startRowRef = {startRow};
        int[] startColumnRef = {startColumn};
        int[] endRowRef = {endRow};
        int[] endColumnRef = {endColumn};
        (com.aspose.slides.internal.events2.TypeChecks.cast(getChartDataWorkbook(),ChartDataWorkbook.class)).computeDataBounds(startRowRef, startColumnRef, endRowRef, endColumnRef);
        startRow = startRowRef[0];
        startColumn = startColumnRef[0];
        endRow = endRowRef[0];
        endColumn = endColumnRef[0];

        // Finds the worksheet that holds this chart's data; when none is found the method falls
        // through to the exception below.
        ChartDataWorksheet ws = (com.aspose.slides.internal.events2.TypeChecks.cast(getChartDataWorkbook(),ChartDataWorkbook.class)).findDataWorksheet(this);
        
        if (ws != null)
        {
            String cellCode = ws.getCells().getCell(startColumn, startRow).getReference();
            String startCellCode = 
                com.aspose.slides.ms.System.StringUtil.toUpperInvariant(cellCode);
            // make the row part absolute
            for (int c = 0; c < startCellCode.length(); c++)
            {
                if (com.aspose.slides.ms.System.CharUtil.isDigit(cellCode.charAt(c)))
                {
                    startCellCode = com.aspose.slides.ms.System.StringUtil.insertAt(startCellCode, c, "$");
                    break;
                }
            }
            cellCode = ws.getCells().getCell(endColumn, endRow).getReference();
            String endCellCode = 
                com.aspose.slides.ms.System.StringUtil.toUpperInvariant(cellCode);
            for (int c = 0; c < endCellCode.length(); c++)
            {
                if (com.aspose.slides.ms.System.CharUtil.isDigit(cellCode.charAt(c)))
                {
                    endCellCode = com.aspose.slides.ms.System.StringUtil.insertAt(endCellCode, c, "$");
                    break;
                }
            }
            // Prefixes "$" to make the column absolute as well; for start B2 and end D5 on a sheet
            // named Sheet1 the result is Sheet1!$B$2:$D$5.
            return com.aspose.slides.ms.System.StringUtil.concatAll(ws.getName(),"!",com.aspose.slides.ms.System.StringUtil.insertAt(startCellCode, 0, "$"),":") + com.aspose.slides.ms.System.StringUtil.insertAt(endCellCode, 0, "$");
        }
        throw new InvalidOperationException("Chart data doesn't have workbook reference.");
    }

    @Override
    public final void setRange(String formula) 
    {
        // A null formula raises ArgumentNullException and an empty one raises ArgumentException,
        // both before the chart is examined.
        if (formula == null)
            throw new ArgumentNullException("formula");
        if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(formula, com.aspose.slides.ms.System.StringUtil.empty))
            throw new ArgumentException("Formula couldn't be empty", "formula");                

        int chartType = chart.getType();
        // For chart type 73 the first series' type chooses the writer, so at least one series must
        // exist in that case.
        if (chartType == 73)
        {
            chartType = getSeries().get_Item(0).getType();
        }

        ChartSeriesFormula parser = new ChartSeriesFormula(formula, this);


        // Bubble is tested before scatter, so a type that passes both tests gets the bubble
        // writer; every other type uses the default writer.
        if (ChartTypeCharacterizer.isChartTypeBubble(chartType))
        {
            parser.applyFormula(new BubbleChartDataWriter());
        }
        else if (ChartTypeCharacterizer.isChartTypeScatter(chartType))
        {
            parser.applyFormula(new ScatterChartDataWriter());
        }
        else
        {
            parser.applyFormula(new DefaultChartDataWriter());
        }
    }

    @Override
    public final void setExternalWorkbook(String workbookPath)
    {
        // This overload always asks the manager to update chart data from the linked workbook.
        getWorkbookManager().setSourceLink(workbookPath, true);
    }

    @Override
    public final void setExternalWorkbook(String workbookPath, boolean updateChartData) {
        getWorkbookManager().setSourceLink(workbookPath, updateChartData);
    }

    final ChartDataWorkbook2 getWorkbookManager()
    {
        return workbookManager;
    }

    /**
     Represents Chart Table Data
     
     @param chart Chart
     */
    ChartData(Chart chart)
    {
        super(chart);

        // Field initializers have already created both category collections by the time these
        // lines run; series, groups and the workbook manager all take this object or the chart as
        // owner.
        series = new ChartSeriesCollection(this);
        seriesGroups = new SeriesGroupManager(this);
        workbookManager = new ChartWorkbookManager(chart);
    }

    /** 
     Re-binds series names, data point cells and categories to the cells of the current workbook.
    */
    final void refreshChartData()
    {
        // Cells are looked up through the concrete workbook type, because refreshed bindings must
        // point at this workbook's own cells.
        ChartDataWorkbook workbook = (ChartDataWorkbook)(getChartDataWorkbook());

        // These flags make sure each category collection is loaded at most once per refresh, by
        // the first series routed to it.
        boolean primaryCategoriesSet = false;
        boolean secondaryCategoriesSet = false;
        boolean plotVisibleCellsOnly = chart.getPlotVisibleCellsOnly();

        Iterator seriesIterator = series.iterator();
        try
        {
            while (seriesIterator.hasNext())
            {
                IChartSeries s = (IChartSeries) seriesIterator.next();
                // Only names whose data source type is 0 are re-bound: their stored address is
                // resolved to a cell collection in the current workbook, and a null or empty
                // address leaves the name unchanged.
                if (s.getName().getDataSourceType() == 0)
                {
                    String address = s.getName().getAsCells().getCellsAddress();
                    if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(address))
                    {
                        IChartCellCollection area = workbook.getCellCollection(address, false);
                        s.getName().setAsCells(area);
                    }
                }

                Iterator pointIterator = s.getDataPoints().iterator();
                try
                {
                    while (pointIterator.hasNext())
                    {
                        IChartDataPoint point = (IChartDataPoint) pointIterator.next();
                        // Each value kind is re-bound separately when the collection's source type
                        // for it is 0; the old cell provides a worksheet index and reference, and
                        // the cell at that position in the current workbook replaces it, while
                        // null cells are skipped.
                        if (s.getDataPoints().getDataSourceTypeForValues() == 0)
                        {
                            ChartDataCell dumpC = (ChartDataCell)(point.getValue().getAsCell());
                            if (dumpC != null)
                                point.getValue().setAsCell(workbook.getCell(dumpC.getChartDataWorksheet().getIndex(), dumpC.getReference()));
                        }

                        if (s.getDataPoints().getDataSourceTypeForXValues() == 0)
                        {
                            ChartDataCell dumpC = (ChartDataCell)(point.getXValue().getAsCell());
                            if (dumpC != null)
                                point.getXValue().setAsCell(workbook.getCell(dumpC.getChartDataWorksheet().getIndex(), dumpC.getReference()));
                        }

                        if (s.getDataPoints().getDataSourceTypeForYValues() == 0)
                        {
                            ChartDataCell dumpC = (ChartDataCell)(point.getYValue().getAsCell());
                            if (dumpC != null)
                                point.getYValue().setAsCell(workbook.getCell(dumpC.getChartDataWorksheet().getIndex(), dumpC.getReference()));
                        }

                        if (s.getDataPoints().getDataSourceTypeForBubbleSizes() == 0)
                        {
                            ChartDataCell dumpC = (ChartDataCell)(point.getBubbleSize().getAsCell());
                            if (dumpC != null)
                                point.getBubbleSize().setAsCell(workbook.getCell(dumpC.getChartDataWorksheet().getIndex(), dumpC.getReference()));
                        }

                        // bubble chart types also carry a size value
                        if (s.getType() == 75 || s.getType() == 74)
                        {
                            // Size values are re-bound the same way, by worksheet index and
                            // reference.
                            ChartDataCell dumpC = (ChartDataCell)((point.getSizeValue().getAsCell()));
                            if (dumpC != null)
                                point.getSizeValue().setAsCell(workbook.getCell(dumpC.getChartDataWorksheet().getIndex(), dumpC.getReference()));
                        }
                    }
                }
                finally
                {
                    // The iterator is disposed only when it implements IDisposable; the finally
                    // block runs even if re-binding throws.
                    if (com.aspose.slides.internal.events2.TypeChecks.isInstance(pointIterator, IDisposable.class))
                        ((IDisposable) pointIterator).dispose();
                }

                // Hidden points are removed after re-binding, so isHidden is read from the new
                // workbook's cells. Decrementing i makes up for the shift after a removal: with
                // points 0 to 3 and point 1 hidden, i drops back to 0 and the next pass looks at
                // the point that used to be 2.
                for (int i = 0; i < s.getDataPoints().size(); i++)
                {
                    IChartDataPoint point = s.getDataPoints().get_Item(i);
                    IChartDataCell c = point.getValue().getAsCell();

                    if (plotVisibleCellsOnly && c != null && c.isHidden())
                    {
                        point.remove();
                        i--;
                    }
                }

                // A series uses the primary categories unless it is plotted on the second axis and
                // secondary categories are enabled.
                if ((!s.getPlotOnSecondAxis()) || (!useSecondaryCategories))
                {
                    if (!primaryCategoriesSet && categories.getUseCells())
                    {
                        // More than one grouping level loads the categories from the worksheet
                        // with that level count; otherwise they are loaded as plain cells.
                        if (categories.getGroupingLevelCount() > 1)
                        {
                            ChartCategoryBuilder.loadFromWorksheet(categories, categories.buildCellsAddress(), workbook, categories.getGroupingLevelCount());
                        }
                        else
                        {
                            ChartCategoryBuilder.loadCells(categories, categories.buildCellsAddress(), workbook, false);
                        }
                        primaryCategoriesSet = true;
                    }
                }
                else
                {
                    if (!secondaryCategoriesSet && secondaryCategories.getUseCells())
                    {
                        if (secondaryCategories.getGroupingLevelCount() > 1)
                        {
                            ChartCategoryBuilder.loadFromWorksheet(secondaryCategories, secondaryCategories.buildCellsAddress(), workbook, secondaryCategories.getGroupingLevelCount());
                        }
                        else
                        {
                            ChartCategoryBuilder.loadCells(secondaryCategories, secondaryCategories.buildCellsAddress(), workbook, false);
                        }
                        secondaryCategoriesSet = true;

                    }
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.events2.TypeChecks.isInstance(seriesIterator, IDisposable.class))
                ((IDisposable) seriesIterator).dispose();
        }
    }

    @Override
    public final void switchRowColumn()
    {
        // The first series' type group decides the strategy: group 5 is rebuilt from rows and any
        // other group from columns. A series must exist.
        if (ChartTypeCharacterizer.getChartTypeGroup(getSeries().get_Item(0).getType()) == 5)
        {
            rebuildSeriesFromRows();
        }
        else
        {
            rebuildSeriesFromColumns();
        }
    }

    private void rebuildSeriesFromRows()
    {
        // Series names are taken to be present when the first point's X and Y cells lie on
        // different rows; this reads the first series' first point and needs both values to be
        // cell-backed.
        boolean hasSeriesNames = getSeries().get_Item(0).getDataPoints().get_Item(0).getXValue().getAsCell().getRow() != getSeries().get_Item(0).getDataPoints().get_Item(0).getYValue().getAsCell().getRow();

        // Bounds start inverted so that the first cell seen sets them; expandBounds then only
        // widens them.
        int minRow = Integer.MAX_VALUE, maxRow = 0, minColumn = Integer.MAX_VALUE, maxColumn = 0;
        int type = getSeries().get_Item(0).getType();
        boolean isBubble = ChartTypeCharacterizer.isChartTypeBubble(type);
        // Scans every name cell and every X, Y and, for bubble types, size cell to find the
        // rectangle the data occupies.
        Iterator seriesIterator = getSeries().iterator();
        try
        {
            while (seriesIterator.hasNext())
            {
                IChartSeries s = (IChartSeries) seriesIterator.next();
                if (s.getName().getAsCells() != null)
                {
                    Iterator cellIterator = s.getName().getAsCells().iterator();
                    try
                    {
                        while (cellIterator.hasNext())
                        {
                            IChartDataCell c = (IChartDataCell) cellIterator.next();
                            int[] minRowRef = {minRow};
                            int[] maxRowRef = {maxRow};
                            int[] minColumnRef = {minColumn};
                            int[] maxColumnRef = {maxColumn};
                            expandBounds(c, minRowRef, maxRowRef, minColumnRef, maxColumnRef);
                            minRow = minRowRef[0];
                            maxRow = maxRowRef[0];
                            minColumn = minColumnRef[0];
                            maxColumn = maxColumnRef[0];
                        }
                    }
                    finally
                    {
                        if (com.aspose.slides.internal.events2.TypeChecks.isInstance(cellIterator, IDisposable.class))
                            ((IDisposable) cellIterator).dispose();
                    }
                }

                Iterator pointIterator = s.getDataPoints().iterator();
                try
                {
                    while (pointIterator.hasNext())
                    {
                        IChartDataPoint dp = (IChartDataPoint) pointIterator.next();
                        int[] minRowRef = {minRow};
                        int[] maxRowRef = {maxRow};
                        int[] minColumnRef = {minColumn};
                        int[] maxColumnRef = {maxColumn};
                        expandBounds(dp.getXValue().getAsCell(), minRowRef, maxRowRef, minColumnRef, maxColumnRef);
                        expandBounds(dp.getYValue().getAsCell(), minRowRef, maxRowRef, minColumnRef, maxColumnRef);
                        if (isBubble)
                        {
                            expandBounds(dp.getBubbleSize().getAsCell(), minRowRef, maxRowRef, minColumnRef, maxColumnRef);
                        }
                        minRow = minRowRef[0];
                        maxRow = maxRowRef[0];
                        minColumn = minColumnRef[0];
                        maxColumn = maxColumnRef[0];
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.events2.TypeChecks.isInstance(pointIterator, IDisposable.class))
                        ((IDisposable) pointIterator).dispose();
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.events2.TypeChecks.isInstance(seriesIterator, IDisposable.class))
                ((IDisposable) seriesIterator).dispose();
        }

        // The series are cleared only after the scan, because the scan reads the old series'
        // cells.
        getSeries().clear();
        // Bubble data takes two rows per series, a Y row followed by a size row, while other types
        // take one.
        int dataShift = isBubble ? 2 : 1;
        // colShift stays 0 and is passed to getPointValue as the value index for each new point.
        int colShift = 0;

        if (hasSeriesNames)
        {
            // With names present a single series is built, named by the cell at (minRow,
            // minColumn+1). Each data row gives a point with its first value in minColumn, Y in
            // minColumn+1 and bubble size in minColumn+2; for minRow 0 and maxRow 3 without
            // bubbles, rows 1, 2 and 3 give three points.
            IChartSeries newSeries = getSeries().add(getChartDataWorkbook().getCell(0, minRow, minColumn + 1), type);
            for (int i = 0, j = minRow + 1; j <= maxRow; i++, j = j + dataShift)
            {
                // The masked long turns the loop counter into the unsigned point index expected by
                // getOrCreateDataPointByIdx.
                long intVar_i = i & 0xffffffffL;
                ChartSeriesWriter.getPointValue((com.aspose.slides.internal.events2.TypeChecks.cast(newSeries.getDataPoints(),ChartDataPointCollection.class)).getOrCreateDataPointByIdx(intVar_i), colShift).setAsCell(getChartDataWorkbook().getCell(0, j, minColumn));
                // Sets values on the last point of the new series.
                newSeries.getDataPoints().get_Item(newSeries.getDataPoints().size() - 1).getYValue().setAsCell(getChartDataWorkbook().getCell(0, j, minColumn + 1));

                newSeries.getDataPoints().get_Item(newSeries.getDataPoints().size() - 1).getBubbleSize().setAsCell(getChartDataWorkbook().getCell(0, j, (minColumn + 2)));
            }
        }
        else
        {
            // Without names, each data row becomes a series and each column a point: the header
            // row minRow supplies the first value, row ix supplies Y, and for bubbles row ix+1
            // supplies size if it is within bounds. For bubbles with minRow 0 and maxRow 4, ix
            // takes the values 1 and 3, giving two series with sizes from rows 2 and 4.
            for (int ix = minRow + 1; ix <= maxRow; ix = ix + dataShift)
            {
                IChartSeries newSeries = getSeries().add(type);
                for (int i = 0, iy = minColumn; iy <= maxColumn; i++, iy++)
                {
                    long intVar_i = i & 0xffffffffL;
                    ChartSeriesWriter.getPointValue((com.aspose.slides.internal.events2.TypeChecks.cast(newSeries.getDataPoints(),ChartDataPointCollection.class)).getOrCreateDataPointByIdx(intVar_i), colShift).setAsCell(getChartDataWorkbook().getCell(0, minRow, iy));
                    newSeries.getDataPoints().get_Item(newSeries.getDataPoints().size() - 1).getYValue().setAsCell(getChartDataWorkbook().getCell(0, ix, iy));
                    if (ChartTypeCharacterizer.isChartTypeBubble(type) && ix + 1 <= maxRow)
                        newSeries.getDataPoints().get_Item(newSeries.getDataPoints().size() - 1).getBubbleSize().setAsCell(getChartDataWorkbook().getCell(0, ix + 1, iy));
                }
            }
        }
    }

    /**
     * A null cell leaves the bounds unchanged; the arrays act as in-out parameters shared with the
     * caller's running bounds.
     */
    private void expandBounds(IChartDataCell c, int[] minRow, int[] maxRow, int[] minColumn, int[] maxColumn)
    {
        if (c == null)
            return;
        if (c.getRow() < minRow[0])
            minRow[0] = c.getRow();

        if (c.getRow() > maxRow[0])
            maxRow[0] = c.getRow();

        if (c.getColumn() < minColumn[0])
            minColumn[0] = c.getColumn();

        if (c.getColumn() > maxColumn[0])
            maxColumn[0] = c.getColumn();
    }

    private void rebuildSeriesFromColumns()
    {
        // The old series are copied into an array before the collection is cleared, so their
        // names, types and point cells can still be read.
        IChartSeries[] oldSeries = new IChartSeries[getSeries().size()];
        getSeries().copyTo(com.aspose.slides.ms.System.ArrayHolder.wrap(oldSeries), 0);
        getSeries().clear();
        // Each category becomes a series named by the category's cell plus its grouping-level
        // cells from level 1 to getMaxLevel.
        for (int i = 0; i < getCategories().size(); i++)
    {
        // When there are more categories than old series, the last old series' type is reused; at
        // least one old series must exist.
        int seriesType = i < oldSeries.length ? oldSeries[i].getType() : oldSeries[oldSeries.length - 1].getType();
        IChartSeries newSeries = getSeries().add(getCategories().get_Item(i).getAsCell(), seriesType);
        ChartCategoryLevelsManager levels = (ChartCategoryLevelsManager)(getCategories().get_Item(i).getGroupingLevels());
        for (int j = 1; j <= levels.getMaxLevel(); j++)
        {
            newSeries.getName().getAsCells().add(levels.get_Item(j));
        }

        for (int j = 0; j < oldSeries.length; j++)
        {
            // The same value index 3 is used for reading and writing, so old series j's point i
            // supplies new series i's point j, which transposes the grid.
            int idx = 3;
            ChartSeriesWriter.getPointValue((com.aspose.slides.internal.events2.TypeChecks.cast(newSeries.getDataPoints(),ChartDataPointCollection.class)).getOrCreateDataPointByIdx(j & 0xffffffffL), idx).setAsCell(ChartSeriesWriter.getPointValue(oldSeries[j].getDataPoints().get_Item(i), idx).getAsCell());
        }
    }

        // Categories are cleared only after the new series are built, because the loop above reads
        // them.
        getCategories().clear();
        for (int i = 0; i < oldSeries.length; i++)
    {

        // A name spanning several cells is sorted: the first cell becomes the category and each
        // later cell j is set as the grouping item at level j.
        if (oldSeries[i].getName().getAsCells() != null && oldSeries[i].getName().getAsCells().getCount() > 1)
        {
            IChartDataCell[] refs = new ChartDataCell[oldSeries[i].getName().getAsCells().getCount()];
            for (int j = 0; j < oldSeries[i].getName().getAsCells().getCount(); j++)
                refs[j] = oldSeries[i].getName().getAsCells().get_Item(j);
            com.aspose.slides.ms.System.ArrayHolder.sort(com.aspose.slides.ms.System.ArrayHolder.wrap(refs));
            IChartCategory category = getCategories().add(refs[0]);
            for (int j = 1; j < refs.length; j++)
            {
                int l = j;
                category.getGroupingLevels().setGroupingItem(l, refs[j]);
            }

            continue;
        }

        // A single-cell name becomes a plain category; a name with no cells adds none, so there
        // can be fewer categories than old series.
        if (oldSeries[i].getName().getAsCells() != null && oldSeries[i].getName().getAsCells().getCount() > 0)
        {
            getCategories().add(oldSeries[i].getName().getAsCells().get_Item(0));
        }
    }
    }

    /**
     * Gives package code access to the chart that owns this data object.
     */
    final Chart getChart()
    {
        return chart;
    }
}
