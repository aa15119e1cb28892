/*
 * Keeps the workbook-level state of one import in one object that every handler reaches through
 * getImportContext, and that each sheet context (ImportContext2) reads for the workbook, format
 * store and defined names. Most collections are concurrent maps or synchronized lists, so handlers
 * on different threads can add to them at once. The workbook, params, format store and picture
 * store are plain fields set through setters. getXfStyleMap derives a cached text copy of the
 * styles and rebuilds it whenever the number of styles has changed.
 */
package com.garrira.office.excel.framework.core.context;

import com.garrira.office.excel.common.convert.formulatoexpr.SheetParam;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.context.ContextLogger;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.framework.importer.model.ImportResultHolder;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.definedNames.importer.DefinedName;
import com.garrira.office.excel.modules.picture.importer.store.ImportPictureStore;
import com.garrira.office.excel.modules.slicer.model.SlicerAttribute;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Workbook-level state of one import: the source file and opened workbook, the settings, the
 * result store and what the workbook-level handlers collect for the sheet handlers.
 * getImportContext gives this object.
 */
public class ImportContext extends ContextLogger implements ChainContext {

    private final File source;

    private ImportHandlerContext params;

    private XSSFWorkbook workbook;

    private FormatStore formatStore;

    /**
     * Created with the context and final, so getResultHolder never returns null.
     */
    private final ImportResultHolder resultHolder = new ImportResultHolder();

    /**
     * A ConcurrentHashMap rejects null keys and values, so each cellXfs index must map to a
     * non-null style map.
     */
    private final Map<Integer, Map<String, Object>> styles = new ConcurrentHashMap<>();

    /**
     * Cache of getXfStyleMap; volatile so a map published by one thread is seen whole by the
     * others.
     */
    private volatile Map<Integer, Map<String, String>> xfStyleMap;

    private final Map<String, String> definedNames = new ConcurrentHashMap<>();

    /**
     * Single adds and reads are synchronized, but a caller iterating this or the other
     * synchronized lists must lock the list itself.
     */
    private final List<DefinedName> newDefinedNames = Collections.synchronizedList(new ArrayList<>());

    private ImportPictureStore pictureStore;

    private final Map<String, String> pivotRefIdMap = new ConcurrentHashMap<>();


    private final Map<Integer, List<SlicerAttribute>> slicerAttributeMap = new ConcurrentHashMap<>();

    private final Map<String, List<ExcelCell>> formulaCellMap = new ConcurrentHashMap<>();

    private final List<ExcelCell> formulaCells = Collections.synchronizedList(new ArrayList<>());

    private final List<SheetParam> sheetParams = Collections.synchronizedList(new ArrayList<>());

    private final Map<Integer, Map<String, List<String>>> pivotCacheRefMap = new ConcurrentHashMap<>();

    private final Map<Long, String> tableIds = new ConcurrentHashMap<>();

    private boolean excelDateEnabled = true;

    private boolean iterativeCalculation;

    private boolean date1904;

    /**
     * Only the source is set here; workbook, params, format store and picture store stay null
     * until their setters run, and their getters return null before then.
     */
    public ImportContext(File source) {
        this.source = source;
    }

    public File getSource() {
        return source;
    }

    // ---- names of this object ----

    @Override
    public ImportContext getImportContext() {
        return this;
    }

    @Override
    public ImportHandlerContext getParams() {
        return params;
    }

    public void setParams(ImportHandlerContext params) {
        this.params = params;
    }

    public XSSFWorkbook getWorkbook() {
        return workbook;
    }

    public void setWorkbook(XSSFWorkbook workbook) {
        this.workbook = workbook;
    }

    public FormatStore getFormatStore() {
        return formatStore;
    }

    public void setFormatStore(FormatStore formatStore) {
        this.formatStore = formatStore;
    }

    public ImportResultHolder getResultHolder() {
        return resultHolder;
    }

    /**
     * Cell styles by cellXfs index, filled before the sheets are read.
     */
    public Map<Integer, Map<String, Object>> getStyles() {
        return styles;
    }

    /**
     * The cell styles as text, by cellXfs index.
     */
    public Map<Integer, Map<String, String>> getXfStyleMap() {
        // Read the volatile field once, so the check and the return use the same map.
        Map<Integer, Map<String, String>> map = xfStyleMap;
        // A rebuild happens only when the entry count differs, so replacing the style of an
        // existing index keeps the old text.
        if (map == null || map.size() != styles.size()) {
            synchronized (this) {
                map = new HashMap<>();
                for (Map.Entry<Integer, Map<String, Object>> e : styles.entrySet()) {
                    Map<String, String> style = new HashMap<>();
                    for (Map.Entry<String, Object> s : e.getValue().entrySet()) {
                        // Values become text with String.valueOf and nulls stay null; for example
                        // {bold=true, size=11} becomes {bold="true", size="11"}.
                        style.put(s.getKey(), s.getValue() == null ? null : String.valueOf(s.getValue()));
                    }
                    map.put(e.getKey(), style);
                }
                // The new map is published only after it is fully built, so readers never see a
                // half-filled cache.
                xfStyleMap = map;
            }
        }
        return map;
    }

    public Map<String, String> getDefinedNames() {
        return definedNames;
    }

    public List<DefinedName> getNewDefinedNames() {
        return newDefinedNames;
    }

    public ImportPictureStore getPictureStore() {
        return pictureStore;
    }

    public void setPictureStore(ImportPictureStore pictureStore) {
        this.pictureStore = pictureStore;
    }

    public Map<String, String> getPivotRefIdMap() {
        return pivotRefIdMap;
    }

    /**
     * Style keys of the tables by workbook table id (what slicers link to).
     */
    public Map<Long, String> getTableRefIdMap() {
        return tableIds;
    }

    public Map<Integer, List<SlicerAttribute>> getSlicerAttributeMap() {
        return slicerAttributeMap;
    }

    public Map<String, List<ExcelCell>> getFormulaCellMap() {
        return formulaCellMap;
    }

    public List<ExcelCell> getFormulaCells() {
        return formulaCells;
    }

    public List<SheetParam> getSheetParams() {
        return sheetParams;
    }

    public Map<Integer, Map<String, List<String>>> getPivotCacheRefMap() {
        return pivotCacheRefMap;
    }

    public boolean isExcelDateEnabled() {
        return excelDateEnabled;
    }

    public boolean isIterativeCalculation() {
        return iterativeCalculation;
    }

    /**
     * Sets the flag that isIterativeCalculation reports.
     */
    public void setIterative(boolean iterative) {
        this.iterativeCalculation = iterative;
    }

    public boolean isDate1904() {
        return date1904;
    }

    public void setDate1904(boolean date1904) {
        this.date1904 = date1904;
    }
}
