package com.garrira.office.excel.framework.context.model;

import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.context.impl.ExcelContextImpl;
import com.garrira.office.excel.framework.context.impl.MutableExcelContext;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.model.ExportBook;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.model.ExportParams;
import com.garrira.office.excel.framework.exporter.model.impl.ExportEnvironment;
import com.garrira.office.excel.modules.definedNames.importer.DefinedName;
import com.garrira.office.excel.modules.picture.exporter.ExportPictureStore;
import com.garrira.office.excel.modules.table.model.CSTableStyle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * Workbook-level state of one export: params and response, the workbook being written, its
 * sheets by name, the sheets of the garrira file (export book) and what the sheet attributes
 * carry for the workbook-level handlers (defined names, pivot tables, slicers, table styles,
 * macro).
 */
public class ExportContext extends HandlerParams implements MutableExcelContext {

    private final ExcelContextImpl state;

    private ExportEnvironment environment;

    private ExportData response;

    private Workbook workbook;

    /**
     * Insertion order is the sheet order. Unlike sheetRows, fontPool and styleCache, this is a
     * plain map and not safe for concurrent writes.
     */
    private final Map<String, Sheet> sheets = new LinkedHashMap<>();

    /**
     * As a ConcurrentHashMap this refuses null keys and values, as do fontPool and styleCache. It
     * is emptied by finish.
     */
    private final Map<Sheet, List<Object>> sheetRows = new ConcurrentHashMap<>();

    private final ExportBook exportBook = new ExportBook();

    private final Map<String, Object> formulaRequests = new LinkedHashMap<>();

    private final Map<String, Object> formulaResults = new LinkedHashMap<>();

    private final Map<String, DefinedName> definedNames = new LinkedHashMap<>();

    private final Map<String, List<String>> pivotTables = new LinkedHashMap<>();

    private final Map<String, List<String>> slicers = new LinkedHashMap<>();

    private final Map<String, List<CSTableStyle>> tableStyles = new LinkedHashMap<>();

    private final Map<String, XSSFFont> fontPool = new ConcurrentHashMap<>();

    private final Map<String, XSSFCellStyle> styleCache = new ConcurrentHashMap<>();

    private final Map<String, Object> calculationRequests = new LinkedHashMap<>();

    private final CalcProgress calcProgress = new CalcProgress();

    private String macroText;

    /**
     * -1 means no active sheet has been chosen.
     */
    private int activeSheetIndex = -1;

    private ExportPictureStore pictureStore;

    /**
     * Volatile so getConditionFormats on another thread sees the latest sheet. Only classes in
     * this package can set it.
     */
    private volatile SheetExportContext currentSheet;

    public ExportContext(ExcelContextImpl state) {
        this.state = state;
    }

    // ---- set by the processor ----

    @Override
    public void setEnvironment(ExportEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public void setResponse(ExportData response) {
        this.response = response;
    }

    @Override
    public void setWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }

    void setCurrentSheet(SheetExportContext currentSheet) {
        this.currentSheet = currentSheet;
    }

    // ---- names of this object ----

    @Override
    public ExportContext getExportContext() {
        // Returns itself, which is why getParams and getResponse below must read the fields
        // directly: the inherited versions would call themselves without end.
        return this;
    }

    @Override
    public ExportParams getParams() {
        // The environment doubles as the params; it is null until setEnvironment.
        return environment;
    }

    @Override
    public ExportData getResponse() {
        return response;
    }

    public ExportConfig getConfig() {
        // Throws NullPointerException before setEnvironment.
        return environment.getConfig();
    }

    // ---- the workbook being written ----

    public Workbook getWorkbook() {
        return workbook;
    }

    /**
     * Sheets by the name the workbook gave them.
     */
    public Map<String, Sheet> getSheets() {
        return sheets;
    }

    /**
     * The sheets by name as the streaming sheets the workbook holds.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, SXSSFSheet> getSheetMap() {
        // An unchecked view of the same map, so writes through it land in sheets. A value that is
        // not an SXSSFSheet fails with ClassCastException only when it is read as one.
        return (Map) sheets;
    }

    public Map<Sheet, List<Object>> getSheetRows() {
        return sheetRows;
    }

    public int getActiveSheetIndex() {
        return activeSheetIndex;
    }

    public void setActiveSheetIndex(int activeSheetIndex) {
        this.activeSheetIndex = activeSheetIndex;
    }

    public Map<String, XSSFFont> getFontPool() {
        return fontPool;
    }

    public Map<String, XSSFCellStyle> getStyleCache() {
        return styleCache;
    }

    // ---- the garrira file ----

    public ExportBook getExportBook() {
        return exportBook;
    }

    public Map<String, Object> getFormulaRequests() {
        return formulaRequests;
    }

    public Map<String, Object> getFormulaResults() {
        return formulaResults;
    }

    /**
     * Cells and ranges each sheet needs calculated, by sheet key.
     */
    public Map<String, Object> getCalculationRequests() {
        return calculationRequests;
    }

    public CalcProgress getCalcProgress() {
        return calcProgress;
    }

    // ---- workbook-level data from the sheet attributes ----

    public Map<String, DefinedName> getDefinedNames() {
        return definedNames;
    }

    /**
     * Pivot table JSON by sheet name.
     */
    public Map<String, List<String>> getPivotTables() {
        return pivotTables;
    }

    /**
     * Slicer JSON by sheet name.
     */
    public Map<String, List<String>> getSlicers() {
        return slicers;
    }

    /**
     * Table styles by sheet name.
     */
    public Map<String, List<CSTableStyle>> getTableStyles() {
        return tableStyles;
    }

    public void addMarco(String macro) {
        // Replaces any earlier text; only the last call is kept.
        this.macroText = macro;
    }

    public String getMacroText() {
        return macroText;
    }

    /**
     * Condition formats of the sheet being exported.
     */
    public Map<String, String> getConditionFormats() {
        SheetExportContext sheet = currentSheet;
        // With no current sheet this is an immutable empty map, and writing to it throws
        // UnsupportedOperationException.
        return sheet == null ? Collections.emptyMap() : sheet.getMetadata().getConditionFormats();
    }

    public void register(ExportPictureStore pictureStore) {
        this.pictureStore = pictureStore;
    }

    public ExportPictureStore getPictureStore() {
        return pictureStore;
    }

    // ---- errors ----

    public void recordError(Class<?> clazz, String message, Throwable e) {
        // Errors are kept in the shared state and logged at error level; recordMessage logs at
        // warn.
        state.getErrors().add(message);
        logError(clazz, message, e);
    }

    public void recordMessage(Class<?> clazz, String message) {
        state.getMessages().add(message);
        logWarn(clazz, message);
    }

    /**
     * Ends the export context once resolving is over.
     */
    public void finish() {
        // Only the row lists and the current sheet are dropped; sheets, names, styles and the
        // other maps keep their contents.
        sheetRows.clear();
        currentSheet = null;
    }

    /**
     * Progress of the formula calculation the export waits for; none runs in this build, so
     * there is no progress to report.
     */
    public static class CalcProgress {

        private volatile int progress;

        public int getProgress() {
            return progress;
        }

        public void close() {
            // Resets to 0, the value it starts with.
            progress = 0;
        }
    }
}
