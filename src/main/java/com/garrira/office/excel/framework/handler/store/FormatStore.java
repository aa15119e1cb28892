/*
 * Collects what an import produces into FormulaCellSink sheets, kept by index in a TreeMap, and
 * writes them out as one garrira sheet file through getSource().getContent(). beginSheet must run
 * before any call that targets the current sheet. It creates or reuses the sink for an index, maps
 * the workbook sheetId to that index, and makes it current until SheetTable.release resets it. The
 * small inner classes are fresh views returned on each getter call; they hold no state and write
 * straight into the shared sheet attributes, mostly as prefixed keys, through the synchronized
 * helpers.
 */
package com.garrira.office.excel.framework.handler.store;

import com.alibaba.fastjson.JSON;
import com.garrira.model.GarriraSheetCodec;
import com.garrira.model.cell.CellData;
import com.garrira.model.element.CellValue;
import com.garrira.model.element.ColumnInfo;
import com.garrira.model.element.FormulaCellSink;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;
import com.garrira.office.excel.modules.cell.model.richtext.STRichText;
import com.garrira.office.excel.modules.definedNames.importer.DefinedName;
import com.garrira.office.excel.modules.picture.importer.model.PictureChangeset;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the import produces: the sheets of the garrira sheet file being built. Each store below
 * writes into one sheet (by index, by workbook sheetId, or the sheet being handled) as sheet
 * attributes, using the attribute keys the export reads (e.g. "chart-", "picture-",
 * "condition-format-", "validation-rule-"). getSource().getContent() gives the file.
 */
public class FormatStore {

    /** document type of the sheet content handler that the import uses */
    public static final String DOC_TYPE_MOSHEET = "mosheet";

    private final ImportHandlerContext options;

    private final String docType;

    private final boolean concurrentEnabled;

    /** sheets by index */
    private final TreeMap<Integer, FormulaCellSink> sheets = new TreeMap<>();

    /** workbook sheetId -> sheet index */
    private final Map<Integer, Integer> sheetIds = new LinkedHashMap<>();

    /**
     * -1 means no current sheet. -1 is never a sheet index, so currentSheet then fails with
     * IllegalStateException. The field is volatile so that release on one thread is seen by
     * currentSheet on another.
     */
    private volatile int currentIndex = -1;

    /**
     * One counter is shared by all sheets and kinds, so the keys from nextKey for charts, pictures
     * and shapes stay distinct within a store.
     */
    private int counter;

    public FormatStore(ImportHandlerContext options, String docType, boolean concurrentEnabled) {
        this.options = options;
        this.docType = docType;
        this.concurrentEnabled = concurrentEnabled;
    }

    // ---- sheets ----

    /**
     * Registers the sheet the handlers are about to read; later calls without a sheet argument
     * write into it.
     */
    public synchronized FormulaCellSink beginSheet(String key, String name, int index, int sheetId) {
        // Reusing an existing sink means a second beginSheet for the same index keeps the cells
        // and attributes already stored.
        FormulaCellSink sink = sheets.get(index);
        if (sink == null) {
            sink = new FormulaCellSink(key, name, index);
            sheets.put(index, sink);
        }
        // A sheetId seen again is remapped to the newest index.
        sheetIds.put(sheetId, index);
        currentIndex = index;
        return sink;
    }

    public synchronized FormulaCellSink sheetByIndex(int index) {
        FormulaCellSink sink = sheets.get(index);
        if (sink == null) {
            // Both index -1 (no current sheet) and indexes never begun end here.
            throw new IllegalStateException("no sheet with index " + index);
        }
        return sink;
    }

    public synchronized FormulaCellSink sheetById(int sheetId) {
        Integer index = sheetIds.get(sheetId);
        if (index == null) {
            throw new IllegalStateException("no sheet with id " + sheetId);
        }
        return sheets.get(index);
    }

    public FormulaCellSink currentSheet() {
        return sheetByIndex(currentIndex);
    }

    public synchronized List<FormulaCellSink> getSheetList() {
        // Returns a copy in ascending index order, so callers can iterate it while sheets are
        // still being added.
        return new ArrayList<>(sheets.values());
    }

    /**
     * Row heights and column widths (pixels) of a sheet; equal adjacent widths become one run.
     */
    public synchronized void setSheetLayout(int index, List<Integer> rowHeights, List<Integer> columnWidths) {
        FormulaCellSink sink = sheetByIndex(index);
        // This replaces rather than merges: earlier heights and columns of the sheet are dropped,
        // and a null list leaves that side empty.
        sink.getRowHeights().clear();
        if (rowHeights != null) {
            sink.getRowHeights().addAll(rowHeights);
        }
        sink.getColumns().clear();
        if (columnWidths != null) {
            // Run-length grouping: widths [64,64,80] give Column(2,{width:64}) then
            // Column(1,{width:80}). At i=0, j moves to 1 because the next width is equal, giving
            // span 2. At i=2, j stays at 2, giving span 1, and i=3 ends the loop. equals compares
            // by value, so widths outside the Integer cache still merge.
            int i = 0;
            while (i < columnWidths.size()) {
                int j = i;
                while (j + 1 < columnWidths.size() && columnWidths.get(j + 1).equals(columnWidths.get(i))) {
                    j++;
                }
                Map<String, Object> attributes = new LinkedHashMap<>();
                attributes.put("width", columnWidths.get(i));
                sink.getColumns().add(new ColumnInfo.Column(j - i + 1, attributes));
                i = j + 1;
            }
        }
    }

    /**
     * All attribute writes in this class go through here, under the store's lock.
     */
    private synchronized void putAttribute(FormulaCellSink sink, String key, Object value) {
        sink.getAttributes().put(key, value);
    }

    private synchronized String nextKey() {
        return Integer.toString(++counter);
    }

    private static String text(Object value) {
        // Strings pass through unchanged and null stays null. Anything else is serialized with
        // fastjson, so a map becomes the text of its JSON object.
        if (value == null || value instanceof String) {
            return (String) value;
        }
        return JSON.toJSONString(value);
    }

    // ---- cells ----

    /**
     * The cell as the export reads it: its style keys, "cellValue", rich text runs, spans, formula
     * and the cached formula result, format, link, remarks and sparkline.
     */
    public static Map<String, Object> toProperties(ExcelCell cell) {
        Map<String, Object> map = new LinkedHashMap<>();
        ExcelCellStyle style = cell.getExcelCellStyle();
        if (style != null && style.getStyleMap() != null) {
            for (Map.Entry<String, Object> e : style.getStyleMap().entrySet()) {
                // Null style values are left out, so the key is absent rather than mapped to null.
                if (e.getValue() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
            // quotePrefix is recorded only when the style has a style map.
            if (style.isQuotePrefix()) {
                map.put("quotePrefix", true);
            }
        }
        if (cell.getText() != null) {
            map.put("cellValue", cellValue(cell));
        }
        if (cell.getRichText() != null) {
            map.put("richText", STRichText.Factory.parse(cell.getRichText()).toJSON().toJSONString());
        }
        // A span of 1 is the default and is not stored.
        if (cell.getRowspan() > 1) {
            map.put("rowspan", cell.getRowspan());
        }
        if (cell.getColspan() > 1) {
            map.put("colspan", cell.getColspan());
        }
        if (cell.getFormula() != null) {
            map.put("formula", cell.getFormula());
            // The cached result is written only for formula cells that have a result value.
            if (cell.getFormulaResultValue() != null) {
                map.put("formulaResult", cell.getFormulaResult());
            }
        }
        putIfNotNull(map, "format", cell.getFormat());
        // A precision of 0 or less is omitted.
        if (cell.getPrecision() > 0) {
            map.put("precision", cell.getPrecision());
        }
        putIfNotNull(map, "link", cell.getLink());
        putIfNotNull(map, "csExpr", cell.getCsExpr());
        putIfNotNull(map, "fcacheKey", cell.getFcacheKey());
        putIfNotNull(map, "refs", cell.getRefs());
        putIfNotNull(map, "frc", cell.getFrc());
        putIfNotNull(map, "fcc", cell.getFcc());
        putIfNotNull(map, "eformula", cell.getEformula());
        putIfNotNull(map, "backgroundImage", cell.getBackgroundImage());
        if (cell.getRemark() != null) {
            // The remark is stored as the JSON produced by its own toJson.
            map.put("remarks", cell.getRemark().toJson());
        }
        if (cell.getSparklineChangeset() != null) {
            // The sparkline changeset is stored as fastjson text, not as an object.
            map.put("sparklines", JSON.toJSONString(cell.getSparklineChangeset()));
        }
        return map;
    }

    /**
     * Numbers and booleans are kept as such, so the export writes them back as numbers and
     * booleans, not as text.
     */
    private static Object cellValue(ExcelCell cell) {
        String text = cell.getText();
        // For example, a NUMERIC cell with text "1.50" becomes BigDecimal 1.50 and keeps its
        // scale, while text that does not parse, such as "abc", stays a string.
        if (cell.getCellType() == ExcelCellType.NUMERIC) {
            try {
                return new BigDecimal(text);
            } catch (NumberFormatException e) {
                return text;
            }
        }
        if (cell.getCellType() == ExcelCellType.BOOLEAN) {
            // parseBoolean is true only for "true" in any case, so text such as "1" or "yes"
            // becomes false.
            return Boolean.parseBoolean(text);
        }
        return text;
    }

    private static void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private static void addCell(FormulaCellSink sink, ExcelCell cell, int row, int col) {
        Map<String, Object> properties = toProperties(cell);
        List<Object> values = new ArrayList<>();
        // The same value goes both into the properties and, as a CellValue, into the value list; a
        // cell without text gets an empty list.
        if (properties.containsKey("cellValue")) {
            values.add(new CellValue(properties.get("cellValue")));
        }
        sink.putCell(new CellData(row, col, 1, properties, values));
    }

    public class CellFormat {

        /**
         * The cells of one row of the sheet being handled.
         */
        public void addRowCells(List<ExcelCell> cells) {
            // Each cell's own row and column are used. This fails with IllegalStateException if no
            // sheet is current.
            FormulaCellSink sink = currentSheet();
            for (ExcelCell cell : cells) {
                addCell(sink, cell, cell.getRow(), cell.getCol());
            }
        }

        /**
         * The cells of one column; a cell with length n stands for n equal cells downwards. The
         * column attributes (width) are kept with the column.
         */
        public void addColumnCells(int colIndex, List<ExcelCell> cells, Map<String, Object> attributes, boolean concurrent) {
            FormulaCellSink sink = currentSheet();
            for (ExcelCell cell : cells) {
                // A length of 0 or less still writes one cell. For example, a cell at row 4 with
                // length 3 fills rows 4, 5 and 6 of colIndex, and each gets its own property map
                // from toProperties. The column always comes from colIndex, not from the cell.
                int length = Math.max(1, cell.getLength());
                for (int i = 0; i < length; i++) {
                    addCell(sink, cell, cell.getRow() + i, colIndex);
                }
            }
        }
    }

    public class FormulaFormat {

        public List<FormulaCellSink> getFormulaSinks() {
            // This is the copy from getSheetList, so it lists only the sheets begun so far.
            return getSheetList();
        }
    }

    public class ViewFormat {

        public void setFreeze(int sheetIndex, int fixedRowsTop, int fixedColumnsLeft) {
            FormulaCellSink sink = sheetByIndex(sheetIndex);
            // These are the keys SheetBuilder.addSheet also writes (there only when above 0), so
            // whichever call runs later wins.
            putAttribute(sink, "fixedRowsTop", fixedRowsTop);
            putAttribute(sink, "fixedColumnsLeft", fixedColumnsLeft);
        }

        /**
         * @param hidden true when the sheet hides its grid lines
         */
        public void setHideGridLine(int sheetIndex, boolean hidden) {
            putAttribute(sheetByIndex(sheetIndex), "hideGridLine", hidden);
        }
    }

    public class SheetFormat {

        public CellFormat getCellFormat() {
            return new CellFormat();
        }

        public FormulaFormat getFormulaFormat() {
            return new FormulaFormat();
        }

        public ViewFormat getViewFormat() {
            return new ViewFormat();
        }
    }

    public SheetFormat getSheetFormat() {
        return new SheetFormat();
    }

    // ---- sheet level stores ----

    public class SheetBuilder {

        public SheetBuilder addSheet(String id, String name, int index, int rowCount, int colCount,
                                     int frozenRows, int frozenCols, String state) {
            FormulaCellSink sink = sheetByIndex(index);
            // A null id leaves any earlier "id" attribute of the sheet unchanged.
            if (id != null) {
                putAttribute(sink, "id", id);
            }
            putAttribute(sink, "name", name);
            putAttribute(sink, "rowCount", rowCount);
            putAttribute(sink, "colCount", colCount);
            if (frozenRows > 0) {
                putAttribute(sink, "fixedRowsTop", frozenRows);
            }
            if (frozenCols > 0) {
                putAttribute(sink, "fixedColumnsLeft", frozenCols);
            }
            // Only the states "hidden" and "veryHidden" hide the sheet; null or any other state,
            // such as "visible", gives true.
            putAttribute(sink, "sheetVisible", !"hidden".equals(state) && !"veryHidden".equals(state));
            return this;
        }

        /**
         * Hidden rows as runs "[[a,b],...]", or the row outlines as a JSON object of outline
         * entries; each outline entry becomes an "outline-" attribute.
         */
        public SheetBuilder setRowAttributes(int index, String value) {
            // Text starting with "{" is treated as outlines, and "[]" means no hidden rows and
            // writes nothing. Any other non-empty text is stored verbatim as "rowVisible".
            if (value == null || value.isEmpty()) {
                return this;
            }
            if (value.startsWith("{")) {
                putOutlines(index, value);
            } else if (!"[]".equals(value)) {
                putAttribute(sheetByIndex(index), "rowVisible", value);
            }
            return this;
        }

        public SheetBuilder setHiddenColumns(int index, String value) {
            if (value != null && !value.isEmpty() && !"[]".equals(value)) {
                putAttribute(sheetByIndex(index), "colVisible", value);
            }
            return this;
        }

        public SheetBuilder setColumnOutlines(int index, String value) {
            // Only text starting with "{" is taken; null or any other text is ignored.
            if (value != null && value.startsWith("{")) {
                putOutlines(index, value);
            }
            return this;
        }

        private void putOutlines(int index, String json) {
            FormulaCellSink sink = sheetByIndex(index);
            // Each top-level entry becomes its own attribute. For example, {"2":{"level":1}}
            // writes "outline-2" with the text {"level":1}, while string values are kept as they
            // are. Text that is not valid JSON fails in fastjson.
            Map<String, Object> outlines = JSON.parseObject(json);
            for (Map.Entry<String, Object> e : outlines.entrySet()) {
                putAttribute(sink, "outline-" + e.getKey(), text(e.getValue()));
            }
        }
    }

    public class SheetTable {

        public SheetBuilder getSheetBuilder() {
            return new SheetBuilder();
        }

        /**
         * The sheet being handled is done; calls without a sheet argument no longer reach it.
         */
        public void release() {
            // After this, currentSheet, CellFormat, StoreInfo, SheetsView.setStyle and
            // Names.insert all throw until the next beginSheet.
            currentIndex = -1;
        }
    }

    public SheetTable getSheetTable() {
        return new SheetTable();
    }

    public class SheetsView {

        /**
         * Default cell style of the workbook (cellXfs index).
         */
        public void setStyle(int style) {
            // This writes to the current sheet, so it must run between beginSheet and release.
            putAttribute(currentSheet(), "style", style);
        }

        public void setTabColor(int sheetIndex, String tabColor) {
            putAttribute(sheetByIndex(sheetIndex), "tabColor", tabColor);
        }

        public void setVisible(int sheetIndex, boolean visible) {
            putAttribute(sheetByIndex(sheetIndex), "sheetVisible", visible);
        }
    }

    public class Sheets {

        public SheetsView getSheet() {
            return new SheetsView();
        }
    }

    public Sheets getSheets() {
        return new Sheets();
    }

    public class FilterStore {

        public void putFilter(int sheetId, String filterData) {
            if (filterData != null && !filterData.isEmpty()) {
                // Null or empty filter data leaves any earlier "filter" attribute in place. The
                // sheet is found by workbook sheetId, which beginSheet must already have mapped.
                putAttribute(sheetById(sheetId), "filter", filterData);
            }
        }
    }

    public class SheetAttributesStore {

        public void setDirection(int sheetIndex, String direction) {
            putAttribute(sheetByIndex(sheetIndex), "direction", direction);
        }

        /**
         * A table style of the sheet (read back by the table style export).
         */
        public void setTableStyle(int sheetIndex, String id, String tableStyleJson) {
            // A repeated id overwrites the earlier table style of that sheet.
            putAttribute(sheetByIndex(sheetIndex), "sheet-style-" + id, tableStyleJson);
        }

        public void setSlicer(int sheetIndex, String id, String slicerJson) {
            putAttribute(sheetByIndex(sheetIndex), "slicer-" + id, slicerJson);
        }

        public void setShapes(int sheetIndex, List<?> shapes) {
            FormulaCellSink sink = sheetByIndex(sheetIndex);
            for (Object shape : shapes) {
                // Each shape gets a fresh counter key, so shapes never overwrite each other;
                // shapes that are not strings are stored as JSON text.
                putAttribute(sink, "shape-" + nextKey(), text(shape));
            }
        }
    }

    public class SheetStore {

        public FilterStore getFilterStore() {
            return new FilterStore();
        }

        public SheetAttributesStore getSheetAttributes() {
            return new SheetAttributesStore();
        }
    }

    public SheetStore getSheetStore() {
        return new SheetStore();
    }

    /**
     * Attributes of the sheet being handled, by their full key (e.g. "print-setting-...").
     */
    public class StoreInfo {

        public Map<String, Object> getStoreCache() {
            // This returns the live attribute map of the current sheet, so callers write into it
            // directly, outside the store's lock.
            return currentSheet().getAttributes();
        }
    }

    public StoreInfo getStoreInfo() {
        return new StoreInfo();
    }

    public class DataValidationStore {

        /**
         * @param keyMap       range uid -> rule name
         * @param conditionMap rule name -> rule
         */
        public void addDataValidations(int sheetId, Map<String, String> keyMap, Map<String, String> conditionMap) {
            FormulaCellSink sink = sheetById(sheetId);
            // Rules are written before ranges, and both maps must be non-null. Each range's value
            // is the rule name that links it to its "validation-rule-" attribute.
            conditionMap.forEach((rule, condition) -> putAttribute(sink, "validation-rule-" + rule, condition));
            keyMap.forEach((range, rule) -> putAttribute(sink, "validation-range-" + range, rule));
        }
    }

    public class ModelStore {

        public DataValidationStore getDataValidationStore() {
            return new DataValidationStore();
        }
    }

    public ModelStore getModelStore() {
        return new ModelStore();
    }

    public class ChartStore {

        public void saveCharts(int sheetId, List<String> charts) {
            FormulaCellSink sink = sheetById(sheetId);
            for (String chart : charts) {
                // Keys come from the shared counter, so passing the same chart twice stores it
                // twice.
                putAttribute(sink, "chart-" + nextKey(), chart);
            }
        }
    }

    public class Repository {

        public ChartStore getChartStore() {
            return new ChartStore();
        }
    }

    public Repository getRepository() {
        return new Repository();
    }

    public class PictureStore {

        public void addPictures(int sheetId, List<?> pictures) {
            FormulaCellSink sink = sheetById(sheetId);
            for (Object picture : pictures) {
                // Each picture is stored as its toString; a null element fails with
                // NullPointerException.
                putAttribute(sink, "picture-" + nextKey(), picture.toString());
            }
        }
    }

    public class PivotTableStore {

        public void putPivotTables(int sheetId, Map<String, String> pivotTables) {
            FormulaCellSink sink = sheetById(sheetId);
            // Keys use the given id, so a repeated id replaces the earlier pivot table.
            pivotTables.forEach((id, json) -> putAttribute(sink, "pivot-table-" + id, json));
        }
    }

    public class WorkbookStore {

        public PictureStore getPictureStore() {
            return new PictureStore();
        }

        public PivotTableStore getPivotTableStore() {
            return new PivotTableStore();
        }
    }

    public WorkbookStore getWorkbookStore() {
        return new WorkbookStore();
    }

    public class ConditionalFormats {

        /**
         * @param rules condition format index -> rule
         */
        public void putSheetRules(int sheetId, Map<String, String> rules) {
            FormulaCellSink sink = sheetById(sheetId);
            rules.forEach((index, rule) -> putAttribute(sink, "condition-format-" + index, rule));
        }
    }

    public class WorkbookData {

        public ConditionalFormats getConditionalFormats() {
            return new ConditionalFormats();
        }
    }

    public WorkbookData getWorkbookData() {
        return new WorkbookData();
    }

    /**
     * Calculation settings go to the first sheet, where the export reads them.
     */
    public class CalcUpdater {

        public void update(int sheetFlag, boolean iterate, long iterateCount, double iterateDelta) {
            // The lowest sheet index is always used. If no sheet has been begun, firstKey throws
            // NoSuchElementException.
            FormulaCellSink sink = sheetByIndex(sheets.firstKey());
            putAttribute(sink, "spread-custom-iterate", iterate);
            putAttribute(sink, "spread-custom-iterateCount", iterateCount);
            putAttribute(sink, "spread-custom-iterateDelta", iterateDelta);
        }
    }

    public class CalcSettings {

        public CalcUpdater getUpdater() {
            return new CalcUpdater();
        }
    }

    public CalcSettings getCalcSettings() {
        return new CalcSettings();
    }

    /**
     * Defined names: sheet names by "custom-name-", workbook names by the given key prefix.
     */
    public class Names {

        public void write(int sheetIndex, Map<String, String> names) {
            FormulaCellSink sink = sheetByIndex(sheetIndex);
            // Names are written to the sheet with the given index, not to the current sheet.
            names.forEach((name, formula) -> putAttribute(sink, "custom-name-" + name, formula));
        }

        public void insert(int position, String keyPrefix, DefinedName name) {
            // This goes to the current sheet. The key joins prefix, name and base sheet index with
            // no separator, so prefix "n-", name "Total" and index 2 give "n-Total2".
            putAttribute(currentSheet(), keyPrefix + name.getName() + name.getBaseSheetIndex(), JSON.toJSONString(name));
        }
    }

    public class Writer {

        public Names getNames() {
            return new Names();
        }
    }

    public Writer getWriter() {
        return new Writer();
    }

    /**
     * Where the picture changes of a sheet go: the sheet attributes of the document built here.
     */
    public class PictureApi {

        public void pushChangesets(int sheetIndex, List<PictureChangeset> changesets) {
            FormulaCellSink sink = sheetByIndex(sheetIndex);
            for (PictureChangeset changeset : changesets) {
                // The changeset supplies the full attribute key, so no prefix is added here.
                putAttribute(sink, changeset.getKey(), changeset.getValue());
            }
        }
    }

    public class Remote {

        public PictureApi getPictureApi() {
            return new PictureApi();
        }
    }

    public Remote getRemote() {
        return new Remote();
    }

    // ---- the result ----

    public class Source {

        public String getContent() {
            // Serializes the sheets in index order at call time, so calling it again after more
            // writes gives the newer content.
            return GarriraSheetCodec.write(getSheetList());
        }
    }

    public Source getSource() {
        return new Source();
    }

    // ---- settings ----

    public ImportHandlerContext getOptions() {
        return options;
    }

    public String getToken() {
        return options.getToken();
    }

    public String getUserId() {
        return options.getUserId();
    }

    public String getFileGuid() {
        // The file guid is the document id of the import context.
        return options.getDocumentId();
    }

    public class TaskInfo {

        public String getUserId() {
            return options.getUserId();
        }
    }

    public TaskInfo getTaskInfo() {
        return new TaskInfo();
    }

    public class ParseOptions {

        public boolean isConcurrentEnabled() {
            return concurrentEnabled;
        }
    }

    public class ImportOptions {

        public String getDocType() {
            return docType;
        }

        public ParseOptions getParseOptions() {
            return new ParseOptions();
        }
    }

    public ImportOptions getImportOptions() {
        return new ImportOptions();
    }

    /**
     * Workbook-level values that handlers keep by sheet index (e.g. the macro of the workbook),
     * written as "marco-" attributes of that sheet.
     */
    public void putMetadata(Map<Integer, String> metadata) {
        // Each entry goes to the sheet with its own index, and that index is also the key suffix;
        // for example, index 1 writes "marco-1" on sheet 1. An index that was never begun throws
        // IllegalStateException.
        metadata.forEach((index, value) -> putAttribute(sheetByIndex(index), "marco-" + index, value));
    }
}
