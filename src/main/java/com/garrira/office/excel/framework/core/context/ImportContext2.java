package com.garrira.office.excel.framework.core.context;

import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.context.ContextLogger;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;
import com.garrira.office.excel.modules.definedNames.importer.DefinedName;
import com.garrira.office.excel.modules.sparkline.utils.SparklineGroupInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * State of one sheet during the import (the sheet context; SheetImportContext and
 * ImportSheetContext are this class). getSheet() is the POI sheet; the sheet's place and layout
 * are in getSheetAttribute().
 */
public class ImportContext2 extends ContextLogger implements ChainContext {

    private final ImportContext importContext;

    private final XSSFSheet sheet;

    private final SheetAttributes attributes;

    private final Map<String, XSSFComment> comments = new ConcurrentHashMap<>();

    private final Map<String, SparklineGroupInfo> sparklines = new ConcurrentHashMap<>();

    private final Map<String, XSSFHyperlink> hyperlinks = new ConcurrentHashMap<>();

    public ImportContext2(ImportContext importContext, XSSFSheet sheet, int sheetIndex, int sheetId, String sheetKey) {
        this.importContext = importContext;
        this.sheet = sheet;
        // Created before the placement attribute is added, because addAttribute merges into it.
        this.attributes = new SheetAttributes(sheet);
        SheetAttribute place = new com.garrira.office.excel.framework.pipeline.model.impl.SheetAttributeImpl();
        place.setSheetIndex(sheetIndex);
        place.setSheetId(sheetId);
        place.setSheetKey(sheetKey);
        // The files path is the sheet key itself, so the sheet's files are found under its key.
        place.setFilesPath(sheetKey);
        // This first attribute seeds the merged view with index, id and key. Attributes added
        // later merge after it.
        this.attributes.addAttribute(place);
    }

    @Override
    public ImportContext getImportContext() {
        return importContext;
    }

    public ChainContext getChain() {
        return this;
    }

    public ImportContext2 getSheetContext() {
        return this;
    }

    public XSSFSheet getSheet() {
        return sheet;
    }

    public XSSFWorkbook getWorkbook() {
        // Read through the import context on each call, so these are null until its setWorkbook
        // and setFormatStore have run.
        return importContext.getWorkbook();
    }

    public FormatStore getFormatStore() {
        return importContext.getFormatStore();
    }

    // ---- the sheet's attributes ----

    public SheetAttributes getAttributes() {
        return attributes;
    }

    public SheetAttribute getSheetAttribute() {
        return attributes.getMerged();
    }

    public int getSheetIndex() {
        return attributes.getSheetIndex();
    }

    /**
     * Key (guid) of the sheet in the garrira file.
     */
    public String getGuid() {
        return attributes.getSheetKey();
    }

    // ---- what the handlers collect for the cells of this sheet ----

    /**
     * Comments by "row_col".
     */
    public Map<String, XSSFComment> getComments() {
        return comments;
    }

    /**
     * Sparkline groups by "row_col" of their cell.
     */
    public Map<String, SparklineGroupInfo> getSparklines() {
        return sparklines;
    }

    /**
     * Hyperlinks by cell reference.
     */
    public Map<String, XSSFHyperlink> getHyperlinks() {
        return hyperlinks;
    }

    // ---- workbook-level data seen from the sheet ----

    /**
     * Store key of this sheet's print setting.
     */
    public String getKey() {
        // Guid "s1" gives "print-setting-s1"; a null guid gives "print-setting-null".
        return "print-setting-" + getGuid();
    }

    /**
     * These are the workbook-level objects, so every sheet shares them and sees the others'
     * additions.
     */
    public Map<String, String> getNameMap() {
        return importContext.getDefinedNames();
    }

    public List<DefinedName> getNameList() {
        return importContext.getNewDefinedNames();
    }
}
