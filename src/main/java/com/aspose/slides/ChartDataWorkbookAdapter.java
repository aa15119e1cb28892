/*
 * Exposes a ChartDataWorkbook as a ChartWorkbook, building its worksheet collection and data cache
 * once in the constructor and reporting read-only while the workbook is calculating.
 */
package com.aspose.slides;

class ChartDataWorkbookAdapter implements ChartWorkbook
{
    private ChartDataWorkbook workbook;
    private final ChartWorksheetCollection worksheetCollection;
    private final ChartDataCache dataCache;

    @Override
    public final boolean isReadOnly()
    {
        return workbook.isCalculating();
    }

    @Override
    public final ChartWorksheetCollection getWorksheetCollection()
    {
        return worksheetCollection;
    }

    @Override
    public final ChartDataCache getDataCache()
    {
        return dataCache;
    }

    public ChartDataWorkbookAdapter(ChartDataWorkbook wb)
    {
        workbook = wb;
        worksheetCollection = new WorksheetCollectionAdapter(wb);
        // The cache receives this adapter before the constructor ends, so worksheetCollection is
        // assigned first.
        dataCache = new WorkbookDataCache(this);
    }

    @Override
    public final ChartWorksheet getWorksheetByName(String name)
    {
        // The lookup goes through the data workbook's own collection and returns that sheet's
        // chart view.
        return ((ChartDataWorksheetCollection)workbook.getWorksheets()).findByName(name).getChartWorksheet();
    }
}
