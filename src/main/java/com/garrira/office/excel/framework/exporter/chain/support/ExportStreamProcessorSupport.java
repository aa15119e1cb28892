/*
 * Drives one export request. It estimates the request's cost and takes a limiter slot, then
 * rebuilds the request's sheet elements into an ExportBook of SheetAccessor cell maps, collecting
 * cells whose formulas need conversion. Conversion requests are gathered per sheet into the
 * context during rebuilding and converted once all sheets are done, so results exist before any
 * sheet handler runs. Then a POI sheet is created per book entry and passed through the export
 * chain. A request already marked finished skips the whole pipeline.
 */
package com.garrira.office.excel.framework.exporter.chain.support;

import com.alibaba.fastjson.JSONObject;
import com.garrira.model.Changeset;
import com.garrira.model.cell.CellData;
import com.garrira.model.element.CellValue;
import com.garrira.model.element.ExcelElement;
import com.garrira.model.element.FormulaCellSink;
import com.garrira.model.iterator.ElementIterator;
import com.garrira.office.excel.common.constant.ExcelConstants;
import com.garrira.office.excel.common.convert.FormulaConverter;
import com.garrira.office.excel.common.convert.exprtoformula.SheetCsExprToFormulaRequest;
import com.garrira.office.excel.common.convert.formulatoexpr.SheetParam;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.common.utils.StringHelper;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.ExportChain;
import com.garrira.office.excel.framework.exporter.helper.CellRangeHelper;
import com.garrira.office.excel.framework.exporter.model.ExportBook;
import com.garrira.office.excel.framework.exporter.model.ExportRequest;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.framework.exporter.model.sheet.SheetDescriptor;
import com.garrira.office.shark.utils.CellFilters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 集合 导出处理
 */
public class ExportStreamProcessorSupport extends AbstractExportProcessor {

    public ExportStreamProcessorSupport(ExportRequest req, ExportChain exportChain) {
        super(req, exportChain);
    }

    @Override
    public ExportContext process() {
        getResponse().start();
        // A finished request still gets its response started and finished; 502 records that the
        // file info reports failure.
        if (getRequest().isFinished()) {
            if (!getRequest().getFileInfo().isSuccess()) {
                getResponse().setStatus(502);
            }
            getResponse().finish();
            return getExcelContext();
        }
        return super.process();
    }

    @Override
    protected int doPreProcess() {
        try {
            // Cells per sheet are rows times the summed column spans, e.g. 100 rows with column
            // spans 3 and 2 give 500 cells, and totals add across sheets.
            int sheetCount = 0;
            long totalCell = 0;
            for (ExcelElement element : getRequest().getElements()) {
                if (element instanceof FormulaCellSink) {
                    sheetCount++;
                    FormulaCellSink sheet = (FormulaCellSink) element;
                    int maxRow = sheet.getRowInfo().getCount();
                    int[] columnCount = {0};
                    sheet.getColumnInfo().eachColumn(column -> columnCount[0] += column.getSpan());
                    int maxColumn = columnCount[0];
                    totalCell += maxColumn * maxRow;
                }
            }
            // The total cell count is scaled by the two cost constants and rounded up, so any
            // small positive product still costs one unit.
            int complexity = (int) Math.ceil((ExcelConstants.EXPORT_CELL_COST / 10000D) * totalCell * ExcelConstants.EXPORT_COST_FACTOR);
            // Integer division truncates, e.g. 3,500,000 bytes gives 3417 KB and then 3 MB, so
            // large priority applies only strictly above the threshold in whole megabytes.
            int fileSizeMb = (int) ((getRequest().getFileInfo().getFileSize() / 1024) / 1024);
            if (fileSizeMb > ExcelConstants.LARGE_FILE_THRESHOLD_MB) {
                getAccessLimiter().acquire("export", com.garrira.office.excel.framework.limit.AccessPriority.LARGE, 0, complexity);
            } else {
                getAccessLimiter().acquire("export", com.garrira.office.excel.framework.limit.AccessPriority.NORMAL, 0, complexity);
            }
            Logger.printExportInfo(getRequest().getTaskId(), getRequest().getFileInfo().getName(), sheetCount, totalCell);
            // 0 signals success and 100 any failure, including a failure to acquire the limiter;
            // the exception is logged, not rethrown.
            return 0;
        } catch (Exception e) {
            getExcelContext().logError(getClass(), "export-doPreProcess-exception", e);
            return 100;
        }
    }

    /**
     * 重组导出数据，并收集需要转换的公式
     */
    private ExportBook doRebuildExcelData() {
        try {
            // First pass: a SheetParam is gathered for every sheet element, so each per-sheet
            // conversion request below carries the full sheet list.
            List<SheetParam> sheets = new ArrayList<>();
            for (int i = 0; i < getRequest().getElements().size(); i++) {
                ExcelElement element = getRequest().getElements().get(i);
                if (element instanceof FormulaCellSink) {
                    FormulaCellSink sheetSink = (FormulaCellSink) element;
                    SheetParam sheetParam = new SheetParam();
                    sheetParam.setName(sheetSink.getAttributes().get("name").toString());

                    Object guid = sheetSink.getAttributes().get("id");
                    Object index = sheetSink.getAttributes().get("_index");
                    // A sheet without an id whose _index is 0 gets the guid "undefined".
                    if (guid == null && index != null && ((Integer) index == 0)) {
                        sheetParam.setGuid("undefined");
                    } else {
                        sheetParam.setGuid(guid.toString());
                    }
                    sheets.add(sheetParam);
                }
            }
            // One skip filter, built from the file's skip config, serves every sheet.
            CellFilters.SkipFilter skipFilter = new CellFilters.SkipFilter(getRequest().getFileInfo().getSkipConfig());
            for (ExcelElement element : getRequest().getElements()) {
                if (element instanceof FormulaCellSink) {
                    FormulaCellSink sheetSink = (FormulaCellSink) element;
                    // Second pass: each sheet element becomes a SheetAccessor registered in the
                    // export book, and its changesets become cells.
                    SheetAccessor sheetAccessor = new SheetAccessor(sheetSink.getColumnInfo().getValues(), sheetSink.getRowInfo().getValues());
                    sheetAccessor.setProperties(sheetSink.getAttributes());
                    getExcelContext().getExportBook().addSheet(sheetAccessor);
                    JSONObject cellsObjectMap = new JSONObject();
                    CellRangeHelper formulaBuilder = CellRangeHelper.create(getExcelContext(), sheetAccessor.getSheetGuid());
                    ElementIterator it = sheetSink.getChangesets();
                    while (it.hasNext()) {
                        Changeset changeset = it.next();
                        // Empty changesets are ignored, and only the first item of each is read as
                        // the cell.
                        if (changeset == null || changeset.getCount() == 0) {
                            continue;
                        }
                        CellData cellData = (CellData) changeset.getItem(0);
                        if (skipFilter.shouldSkip(cellData)) {
                            continue;
                        }
                        // A cell with repeat n fills n adjacent columns. The first pass keeps its
                        // column and each later pass moves the same CellData one column right,
                        // e.g. column 4 with repeat 3 writes columns 4, 5 and 6 with the same
                        // properties.
                        int count = cellData.getRepeat();
                        int i = 0;
                        while (i < count) {
                            if (i == 0) {
                                cellData.setColumn(cellData.getColumn());
                            } else {
                                cellData.setColumn(cellData.getColumn() + 1);
                            }
                            int column = cellData.getColumn();
                            int row = cellData.getRow();
                            Map<String, Object> value = cellData.getProperties();
                            // The first value, when it is a CellValue, fills cellValue only if the
                            // properties lack it; an existing entry wins.
                            if (!value.containsKey("cellValue")) {
                                value.put("cellValue", getValueObject(cellData));
                            }
                            String csExpr = MapUtils.getString(value, "csExpr");
                            String format = MapUtils.getString(value, "format");
                            String formula = MapUtils.getString(value, "formula");
                            String eformula = MapUtils.getString(value, "eformula");
                            // 计算节点请求
                            if ((StringHelper.isNotBlank(csExpr) && StringHelper.isBlank(formula) && StringHelper.isBlank(eformula)) || StringHelper.isNotBlank(formula)) {
                                // 判断是否需要 JS 计算
                                boolean isCustomFormula = FormulaHelper.isCustomFormula(csExpr) || FormulaHelper.isCustomFormula(formula);
                                // A cell qualifies when it has a formula, or a csExpr with neither
                                // formula nor eformula; getCells still records it only if csExpr
                                // is present.
                                getCells(cellData, cellsObjectMap);
                                // Custom formulas take precedence, so such a cell is never also
                                // registered as a format cell.
                                if (isCustomFormula) {
                                    formulaBuilder.addCustomCell(column, row);
                                } else if (FormulaHelper.needProcessFormat(format)) {
                                    formulaBuilder.addFormatCell(column, row);
                                }
                            }
                            sheetAccessor.putCell(column, row, value);
                            i++;
                        }
                    }
                    // Only sheets with at least one csExpr cell get a conversion request, stored
                    // under the sheet guid.
                    if (cellsObjectMap.size() > 0) {
                        ((ExportContext) getRequest().getContext()).getFormulaRequests().put(sheetAccessor.getSheetGuid(), getCsExprToFormula(sheets, cellsObjectMap));
                    }
                    // apply is called once per sheet, after every cell of that sheet has been
                    // registered.
                    formulaBuilder.apply();
                }
            }
            // Conversion runs only after the request of every sheet has been collected.
            setFormulaResultMap(getExcelContext());
        } catch (Exception e) {
            // Any failure while rebuilding is rethrown unchecked with its cause, unlike
            // doPreProcess, which returns a status.
            throw new RuntimeException("导出重组数据异常", e);
        }
        return getExcelContext().getExportBook();
    }

    /**
     * Each sheet's request is sent on its own as a one-element list. An empty result stores
     * nothing for that sheet, and the elapsed time is logged even when nothing was converted.
     */
    public void setFormulaResultMap(ExportContext excelContext) {
        Long beginCalcTime = System.currentTimeMillis();
        Map<?, ?> objectMap = excelContext.getFormulaRequests();
        // The conversion is a remote call, so offline exports keep the stored formulas.
        if (objectMap != null && objectMap.size() > 0 && excelContext.getConfig().isOnline()) {
            for (Map.Entry<?, ?> next : objectMap.entrySet()) {
                List req = new ArrayList<>();
                req.add(next.getValue());
                List<?> result = FormulaConverter.convert(req, excelContext.getConfig().getGuid());
                if (CollectionUtils.isNotEmpty(result)) {
                    ((Map) excelContext.getFormulaResults()).put(next.getKey(), result);
                }
            }
        }
        Long endCalcTime = System.currentTimeMillis();
        Logger.exportFormulaNodeJS(excelContext.getConfig()).put("CsExprToFoumula-nodejs-time", (endCalcTime - beginCalcTime)).print();
    }

    /**
     * Adds the cell's conversion fields to a map nested by column, then row, and returns the same
     * object; a cell without csExpr leaves the map unchanged.
     */
    public JSONObject getCells(CellData cellData, JSONObject cells) {
        Map<String, Object> cellValue = cellData.getProperties();
        if (StringHelper.isBlank(MapUtils.getString(cellValue, "csExpr"))) {
            return cells;
        }
        JSONObject cellObject = new JSONObject();
        cellObject.put("fcacheKey", MapUtils.getString(cellValue, "fcacheKey"));
        cellObject.put("csExpr", MapUtils.getString(cellValue, "csExpr"));
        cellObject.put("refs", MapUtils.getString(cellValue, "refs"));
        cellObject.put("fcc", MapUtils.getString(cellValue, "fcc"));
        cellObject.put("frc", MapUtils.getString(cellValue, "frc"));
        // Existing column entries are reused so rows accumulate, e.g. cells at column 2, rows 5
        // and 7, end up as cells["2"]["5"] and cells["2"]["7"].
        JSONObject cell = cells.getJSONObject(cellData.getColumn() + "");
        if (cell == null) {
            cell = new JSONObject();
        }
        cell.put(cellData.getRow() + "", cellObject);
        cells.put(cellData.getColumn() + "", cell);
        return cells;
    }

    /**
     * Pairs the full sheet list with one sheet's cell map to form that sheet's conversion request.
     */
    public SheetCsExprToFormulaRequest getCsExprToFormula(List<SheetParam> sheets, JSONObject cells) {
        SheetCsExprToFormulaRequest sheetCsExprToFormula = new SheetCsExprToFormulaRequest();
        sheetCsExprToFormula.setSheets(sheets);
        sheetCsExprToFormula.setCells(cells);
        return sheetCsExprToFormula;
    }

    @Override
    protected void doResolveOperators() {
        // Rebuilding fills the export book iterated below and finishes formula conversion before
        // any handler is called.
        ExportBook excelBook = doRebuildExcelData();
        int sheetFirstIndex = 1;
        for (String key : excelBook.getSheetKeys()) {
            SheetAccessor sheetAccessor = excelBook.getSheet(key);
            Map<String, Object> sheetProp = sheetAccessor.getProperties();
            // sheetFirstIndex counts every book entry from 1, so an unnamed third sheet becomes
            // 工作表3 even if earlier sheets were named.
            String defaultSheetName = "工作表" + sheetFirstIndex;
            String sheetName = sheetProp == null ? defaultSheetName : (String) sheetProp.getOrDefault("name", defaultSheetName);
            // The created sheet may carry a different name than requested, so it is registered
            // under sheet.getSheetName().
            Sheet sheet = getExcelCreator().createSheet(sheetName);
            SheetExportContext sheetContext = new SheetExportContext(getExcelContext());
            getExcelContext().getSheets().put(sheet.getSheetName(), sheet);
            sheetContext.setSheet(sheet);
            sheetContext.setSheetAccessor(sheetAccessor);
            //提供sheet的基础信息
            SheetDescriptor descriptor = new SheetDescriptor(key);
            descriptor.setMeta(sheetAccessor.getProperties());
            sheetContext.setDescriptor(descriptor);
            // Each sheet goes through the chain's before, post and after steps in this fixed order
            // before the next sheet is created.
            getExportChain().beforeSheetHandle(sheetContext);
            getExportChain().postSheetHandle(sheetContext);
            getExportChain().afterSheetHandle(sheetContext);
            sheetFirstIndex++;
        }
    }

    @Override
    protected void doProcess() {
        try {
            super.doProcess();
        } catch (Throwable e) {
            // When the response is calculating, the calculate time is copied onto it on failure
            // and on success alike; the failure is rethrown unchanged.
            if (getResponse().isCalculating()) {
                getResponse().setCalculateTime(getCalculateTime());
            }
            throw e;
        }
        if (getResponse().isCalculating()) {
            getResponse().setCalculateTime(getCalculateTime());
            return;
        }
    }

    /**
     * 获取计算进度
     */
    private double getCalculateTime() {
        // A progress of zero or below yields the default 0.5 and a read failure yields 0;
        // otherwise, e.g. 90 gives 1.5.
        int progress;
        try {
            progress = getExcelContext().getCalcProgress().getProgress();
            // 未获取到进度时使用默认值
            if (progress <= 0) {
                return 0.5;
            }
        } catch (Exception e) {
            getExcelContext().logWarn(getClass(), "获取计算进度异常>" + e.getMessage());
            return 0d;
        }
        // 返回分钟数
        return progress / 60d;
    }

    private Object getValueObject(CellData cellData) {
        Object object = null;
        // Returns null unless the first value is a CellValue.
        if (cellData.getValues() != null && cellData.getValues().size() > 0 && cellData.getValues().get(0) instanceof CellValue) {
            CellValue value = (CellValue) cellData.getValues().get(0);
            object = value.getValue();
        }
        return object;
    }

    @Override
    protected void clearCache() {
        super.clearCache();
        // The progress tracker is closed after the base cleanup.
        getExcelContext().getCalcProgress().close();
    }
}
