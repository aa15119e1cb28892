/*
 * Exports the workbook's pivot tables once the sheets are resolved. afterExcelResolve first runs
 * calcPivotTitleCellValue over every pivot's JSON. It then parses each JSON again, builds an
 * OOPivotTable from it and hands it to processPivotTable. processPivotTable creates the POI pivot
 * through createPivotTable, fills in its fields through addPivotTable, then corrects the page
 * counts of its location. The export context supplies the pivot JSON keyed by sheet name, the
 * export book and the sheet map. addChartFormats separately adds a column chart bound to a named
 * pivot.
 */
package com.garrira.office.excel.modules.pivottable.exporter;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.helper.CellRangeHelper;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OODataField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPageField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheDefinition;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTable;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTableDefinition;
import com.garrira.office.excel.modules.pivottable.model.pivot.PivotTable;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.charts.AxisPosition;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.charts.XSSFCategoryAxis;
import org.apache.poi.xssf.usermodel.charts.XSSFValueAxis;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheFields;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTCatAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartSpace;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPivotSource;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTValAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.STBarDir;
import org.openxmlformats.schemas.drawingml.x2006.chart.STCrossBetween;
import org.openxmlformats.schemas.drawingml.x2006.chart.STLblAlgn;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.STCompoundLine;
import org.openxmlformats.schemas.drawingml.x2006.main.STLineCap;
import org.openxmlformats.schemas.drawingml.x2006.main.STPenAlignment;
import org.openxmlformats.schemas.drawingml.x2006.main.STSchemeColorVal;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTLocation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotTableDefinition;

/**
 * @Description 主要用于处理导出的pivottable
 */
@SuppressWarnings("all")
public class ExportPivotTableHandler implements ResolveListener {

    /**
     * Runs in two passes over the same JSON: fastjson in the first, Gson in the second. A failure
     * in the first pass reaches the outer catch, which records only a message and exports no
     * pivot. In the second pass each pivot has its own catch, so one bad pivot is recorded as an
     * error and the others are still exported.
     */
    @Override
    public void afterExcelResolve(@NotNull ExportContext exportContext) {
        try {
            // calc
            calcPivotTitleCellValue(exportContext);

            // export
            Gson gson = new Gson();
            for (String sheetName : exportContext.getPivotTables().keySet()) {
                List<String> pivotTableList = exportContext.getPivotTables().get(sheetName);
                for(String pivotTableText :pivotTableList){
                    try {
                        // A null parse result, or a null from the builder below, skips the pivot
                        // without recording anything.
                        PivotTable pivotTable = gson.fromJson(pivotTableText, PivotTable.class);
                        if (null != pivotTable) {
                            OOPivotTable ooPivotTable = OOPivotTableBuilder.build(pivotTable, exportContext.getExportBook(), sheetName);
                            if (ooPivotTable != null) {
                                // The pivot is placed on its own sheet, taken from the sheet map.
                                // The whole map is passed on so that a source range naming another
                                // sheet can be resolved among the same sheets.
                                processPivotTable(XSSFSheets.of(exportContext.getSheetMap().get(sheetName)), ooPivotTable, exportContext.getSheetMap());
                            }
                        }
                    }catch (Exception e){
                        exportContext.recordError(this.getClass(), "导出数据透视表异常", e);
                    }
                }
            }
        }catch(Exception exception){
            exportContext.recordMessage(this.getClass(), "导出数据透视表异常>"+exception.getMessage());
        }
    }

     /**
      * Runs for every pivot before any pivot is created, so every source header row has been
      * processed before POI reads it. It requires getSource().getSheetSource() to be a valid area
      * in Excel 2007 limits.
      */
     private void  calcPivotTitleCellValue(@NotNull ExportContext exportContext){
        for (String sheetName : exportContext.getPivotTables().keySet()) {
            List<String> pivotTableList = exportContext.getPivotTables().get(sheetName);
            for(String pivotTableText :pivotTableList){
                PivotTable pivotTable = JSON.parseObject(pivotTableText, PivotTable.class);
                if (null != pivotTable) {
                    // The first cell's sheet name selects the sheet data below; without one the
                    // source lies on the pivot's own sheet.
                    AreaReference sourceCellRange = new AreaReference(pivotTable.getSource().getSheetSource(), SpreadsheetVersion.EXCEL2007);
                    String sourceSheetName = sourceCellRange.getFirstCell().getSheetName();
                    if (sourceSheetName == null) {
                        sourceSheetName = sheetName;
                    }
                    CellRangeHelper cellRangeHelper = CellRangeHelper.create(exportContext, exportContext.getExportBook().getSheetAccessor(sourceSheetName).getSheet());
                    // Only the header row is covered, from the first to the last column. For
                    // example, "Data!B3:F40" resolves to sheet Data and gives the range (2, 1, 2,
                    // 5) in zero-based row and column indexes.
                    cellRangeHelper.setRange(
                            sourceCellRange.getFirstCell().getRow(),
                            sourceCellRange.getFirstCell().getCol(),
                            sourceCellRange.getFirstCell().getRow(),
                            sourceCellRange.getLastCell().getCol());
                    cellRangeHelper.apply();
                }
            }
        }

    }

    /**
     * 给Excel添加透视表
     *
     * @param poiSheet       POI Sheet 页
     * @param ooPivotTable   oopivottable
     * @param sxssSheetMap
     */
    public void processPivotTable(@NotNull XSSFSheet poiSheet, @NotNull OOPivotTable ooPivotTable, @Nullable Map<String, ? extends Sheet> sxssSheetMap) {
        // The location text from the model, such as "H5", becomes the pivot's top-left cell.
        XSSFPivotTable poiPivotTable = createPivotTable(poiSheet, ooPivotTable.getSource(),
                new CellReference(ooPivotTable.getPivotTableDefinition().getLocation()), sxssSheetMap, ooPivotTable);
        // The fields are added before the location is adjusted, so the page-field count read below
        // includes those just added.
        addPivotTable(poiPivotTable, ooPivotTable);

        CTLocation location = poiPivotTable.getCTPivotTableDefinition().getLocation();
        location.setColPageCount(1);
        CTPageFields poiPivotPageFields = poiPivotTable.getCTPivotTableDefinition().getPageFields();
        if (poiPivotPageFields != null) {
            // The row page count equals the number of page fields, so two page fields give 2. When
            // there are no page fields, the value POI set is kept.
            location.setRowPageCount(poiPivotPageFields.sizeOfPageFieldArray());
        }
    }

    /**
     * 根据原数据位置及透视表标题位置，创建POI透视表
     *
     * @param poiSheet        POI Sheet页
     * @param pivotCellRange  透视表数据范围
     * @param pivotTitleStart 透视表标题开始位置
     * @param sxssSheetMap
     * @return POI透视表结构
     */
    private XSSFPivotTable createPivotTable(@NotNull XSSFSheet poiSheet, @NotNull AreaReference pivotCellRange, @NotNull CellReference pivotTitleStart, @Nullable Map<String, ? extends Sheet> sxssSheetMap, @NotNull OOPivotTable ooPivotTable) {
        // The sheet name is null when the source range has no sheet prefix.
        String sheetName = pivotCellRange.getFirstCell().getSheetName();
        XSSFSheet destSheet = null;
        if (sheetName != null) {
            // The sheet map entry is preferred. The workbook lookup is used when no map is given
            // or when the map yields no sheet.
            if (sxssSheetMap != null) {
                destSheet = XSSFSheets.of(sxssSheetMap.get(sheetName));
            } else {
                destSheet = poiSheet.getWorkbook().getSheet(sheetName);
            }
            if (destSheet == null ) {
                destSheet = poiSheet.getWorkbook().getSheet(sheetName);
            }
        }
        if (sheetName == null) {
            destSheet = poiSheet;
        }
        // POI reads the cache field names from the header row of the source sheet, but the rows of a
        // streamed sheet are not in its XSSF sheet: a scratch sheet of the same name carries them
        int headerRow = pivotCellRange.getFirstCell().getRow();
        // The scratch sheet is built only when the header row is absent. It gets one cell per
        // cache field, starting at the source's first column. For example, first column C with
        // fields [Region, Amount] puts Region in C and Amount in D.
        if (destSheet.getRow(headerRow) == null) {
            // A fresh workbook is created on each call. It only serves as the place POI reads the
            // header from.
            XSSFSheet headerSheet = new XSSFWorkbook().createSheet(destSheet.getSheetName());
            Row row = headerSheet.createRow(headerRow);
            List<OOPivotCacheField> fields = ooPivotTable.getPivotCacheDefinition().getCacheFieldList();
            for (int i = 0; i < fields.size(); i++) {
                row.createCell(pivotCellRange.getFirstCell().getCol() + i).setCellValue(fields.get(i).getName());
            }
            destSheet = headerSheet;
        }
        // The pivot is created on poiSheet, and its source range is read from destSheet.
        return poiSheet.createPivotTable(pivotCellRange, pivotTitleStart, destSheet);
    }

    /**
     * POI Sheet页添加数据透视表
     *
     * @param poiPivotTable  POI透视表结构
     * @param pivotTableInfo 透视表模型
     */
    private void addPivotTable(@NotNull XSSFPivotTable poiPivotTable, @NotNull OOPivotTable pivotTableInfo) {
        // The steps run in a fixed order. Cache fields come first, because the pivot, row, column
        // and data fields below refer to them by index. Page fields follow, and
        // autoAddValueColumnField comes last.
        CTPivotTableDefinition ctPivotTableDefinition = poiPivotTable.getCTPivotTableDefinition();
        OOPivotCacheDefinition pivotCacheDefinition = pivotTableInfo.getPivotCacheDefinition();
        OOPivotTableDefinition ooPivotTableDefinition = pivotTableInfo.getPivotTableDefinition();
        // Every exported pivot gets the same fixed data caption.
        ctPivotTableDefinition.setDataCaption("值");
        // Grand totals are only switched off. When the model wants them, POI's setting is left as
        // it is.
        if (!ooPivotTableDefinition.isRowGrandTotals()) {
            ctPivotTableDefinition.setRowGrandTotals(false);
        }
        if (!ooPivotTableDefinition.isColGrandTotals()) {
            ctPivotTableDefinition.setColGrandTotals(false);
        }

        // 字段列表
        List<OOPivotCacheField> cacheFieldList = pivotCacheDefinition.getCacheFieldList();
        if (cacheFieldList != null) {
            CTPivotCacheDefinition ctPivotCacheDefinition = poiPivotTable.getPivotCacheDefinition().getCTPivotCacheDefinition();
            // the model's fields replace the ones POI made from the header row
            CTCacheFields poiCacheFields = ctPivotCacheDefinition.getCacheFields();
            // The entries are removed one at a time at index 0 until none remain.
            while (poiCacheFields != null && poiCacheFields.sizeOfCacheFieldArray() > 0) {
                poiCacheFields.removeCacheField(0);
            }
            for (int i = 0, len = cacheFieldList.size(); i < len; i++) {
                // The fields are appended in model order, so cache field i matches entry i of
                // cacheFieldList.
                ExportPivotTableHelper.addCacheField(ctPivotCacheDefinition, cacheFieldList.get(i));
            }
        }
        // 字段列表 对应聚合列表
        List<OOPivotField> pivotFieldList = ooPivotTableDefinition.getPivotFieldList();
        if (pivotFieldList != null) {
            for (int i = 0, len = pivotFieldList.size(); i < len; i++) {
                // Index i is passed along so that pivot field i lines up with cache field i.
                ExportPivotTableHelper.addPivotField(ctPivotTableDefinition, i, pivotFieldList.get(i));
            }
        }
        // 添加行字段
        List<Integer> rowFieldList = ooPivotTableDefinition.getRowFieldList();
        if (rowFieldList != null) {
            for (Integer fld : rowFieldList) {
                // Each fld value is an index into the cache field list.
                ExportPivotTableHelper.addRowField(poiPivotTable, fld);
            }
        }

        // 添加列字段
        List<Integer> colFieldList = ooPivotTableDefinition.getColFieldList();
        if (colFieldList != null) {
            for (Integer fld : colFieldList) {
                ExportPivotTableHelper.addColumnField(poiPivotTable, fld);
            }
        }

        // 添加数据字段
        List<OODataField> dataFieldList = ooPivotTableDefinition.getDataFieldList();
        if (dataFieldList != null) {
            for (OODataField dataField : dataFieldList) {
                String columnName = "";
                if (cacheFieldList != null) {
                    // The data field's fld indexes the cache fields to find its column name. For
                    // example, fld 2 with [Region, Month, Amount] gives "Amount". When there is no
                    // cache field list, the name stays "".
                    columnName = cacheFieldList.get((int)dataField.getFld()).getName();
                }
                ExportPivotTableHelper.addDataField(poiPivotTable, dataField, columnName);
            }
        }

        //添加页字段
        List<OOPageField> pageFieldList = ooPivotTableDefinition.getPageFieldList();
        if (pageFieldList != null) {
            for (OOPageField pageField: pageFieldList) {
                ExportPivotTableHelper.addPageField(poiPivotTable, pageField);
            }
        }

        //自动添加数值字段
        ExportPivotTableHelper.autoAddValueColumnField(poiPivotTable);
    }

    /**
     * 数据透视表添加图表
     *
     * @param poiSheet
     * @param sheetName 当前页名称
     * @param pivotName 透视表名称
     */
    public void addChartFormats(@NotNull XSSFSheet poiSheet, String sheetName, String pivotName) {
        // An existing drawing is reused, so charts on a sheet share one patriarch.
        XSSFDrawing drawing = poiSheet.getDrawingPatriarch();
        if (drawing == null) {
            drawing = poiSheet.createDrawingPatriarch();
        }

        // The chart spans zero-based columns 17 to 25 and rows 29 to 45, which is columns R to Z
        // and rows 30 to 46.
        XSSFClientAnchor anchor = drawing.createAnchor(0, 0, 0, 0, 17, 29, 25, 45);

        XSSFChart xssfChart = drawing.createChart(anchor);
        CTChartSpace ctChartSpace = xssfChart.getCTChartSpace();
        ctChartSpace.addNewRoundedCorners().setVal(false);

        CTPivotSource ctPivotSource = ctChartSpace.addNewPivotSource();
        // The name takes the form "[sheetName]sheet!pivot". For example, "Book", "Sheet1" and
        // "PT1" give "[Book]Sheet1!PT1".
        ctPivotSource.setName("[" + sheetName + "]" + poiSheet.getSheetName() + "!" + pivotName);
        ctPivotSource.addNewFmtId().setVal(0);

        CTChart ctChart = xssfChart.getCTChart();
        ctChart.addNewAutoTitleDeleted().setVal(false);

        CTPlotArea ctPlotArea = ctChart.getPlotArea();
        XSSFCategoryAxis cAx = xssfChart.createCategoryAxis(AxisPosition.BOTTOM);
        // This is the first category axis of the plot area, which on a new chart is the one just
        // created.
        CTCatAx ctCatAx = ctPlotArea.getCatAxList().get(0);
        ctCatAx.addNewAuto().setVal(true);
        ctCatAx.addNewLblAlgn().setVal(STLblAlgn.CTR);
        ctCatAx.addNewLblOffset().setVal(100);
        ctCatAx.addNewNoMultiLvlLbl().setVal(false);

        XSSFValueAxis vAx = xssfChart.createValueAxis(AxisPosition.LEFT);
        CTValAx ctValAx = ctPlotArea.getValAxList().get(0);
        CTShapeProperties ctShapeProperties = ctValAx.addNewMajorGridlines().addNewSpPr();

        CTLineProperties ln = ctShapeProperties.addNewLn();
        // The width is 9525 EMU, which is 0.75 pt at 12700 EMU per point.
        ln.setW(9525);
        ln.setCap(STLineCap.FLAT);
        ln.setCmpd(STCompoundLine.SNG);
        ln.setAlgn(STPenAlignment.CTR);
        CTSchemeColor schemeColor = ln.addNewSolidFill().addNewSchemeClr();
        schemeColor.setVal(STSchemeColorVal.TX_1);
        // DrawingML percentages are given in thousandths of a percent. 15000 and 85000 mean 15%
        // and 85%, a light tint of the text colour for the gridlines.
        schemeColor.addNewLumMod().setVal(15000);
        schemeColor.addNewLumOff().setVal(85000);

        // The value axis line itself is hidden by giving both its shape and its line no fill.
        ctShapeProperties = ctValAx.addNewSpPr();
        ctShapeProperties.addNewNoFill();
        ln = ctShapeProperties.addNewLn();
        ln.addNewNoFill();
        // The getter relies on crossBetween having been created by createValueAxis. BETWEEN places
        // values between the category ticks.
        ctValAx.getCrossBetween().setVal(STCrossBetween.BETWEEN);

        // This is a bar chart; BarDir COL makes vertical columns.
        CTBarChart barChart = ctPlotArea.addNewBarChart();
        barChart.addNewBarDir().setVal(STBarDir.COL);
        // Both axis IDs tie the bar chart to the axes created above.
        barChart.addNewAxId().setVal(cAx.getId());
        barChart.addNewAxId().setVal(vAx.getId());

        // A legend is created if the chart has none.
        xssfChart.getOrCreateLegend();
    }

}
