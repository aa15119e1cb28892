package com.garrira.office.excel.framework.context.model;

import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.exporter.model.ExportBook;
import com.garrira.office.excel.framework.exporter.model.ExportMetadata;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.framework.exporter.model.sheet.SheetDescriptor;

import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * State of one sheet during the export: the POI sheet being written (getSheet), the sheet of
 * the garrira file (getSheetAccessor) and everything known about the sheet (getMetadata).
 * getExportContext gives the workbook-level export context.
 */
public class SheetExportContext extends HandlerParams {

    private final ExportContext exportContext;

    private final ExportMetadata metadata = new ExportMetadata();

    private Sheet sheet;

    private SheetAccessor sheetAccessor;

    private SheetDescriptor descriptor;

    public SheetExportContext(ExportContext exportContext) {
        this.exportContext = exportContext;
        // Registers itself as the export's current sheet, so each new sheet context replaces the
        // previous one there. The field is assigned first, so the export context never sees this
        // object without it.
        exportContext.setCurrentSheet(this);
    }

    @Override
    public ExportContext getExportContext() {
        return exportContext;
    }

    public SheetExportContext getSheetContext() {
        return this;
    }

    // ---- the POI sheet ----

    public Sheet getSheet() {
        return sheet;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    // ---- the garrira sheet ----

    public SheetAccessor getSheetAccessor() {
        return sheetAccessor;
    }

    public void setSheetAccessor(SheetAccessor sheetAccessor) {
        this.sheetAccessor = sheetAccessor;
    }

    /**
     * Requires setSheetAccessor first; with no accessor this throws NullPointerException.
     */
    public Map<String, Object> getProperties() {
        return sheetAccessor.getProperties();
    }

    public void setDescriptor(SheetDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    // ---- what is known about the sheet ----

    public ExportMetadata getMetadata() {
        return metadata;
    }

    /**
     * Where the sheets of the export and their cell files are found.
     */
    public Storage getStorage() {
        // Storage and CellFiles keep no state and read the export context on each call, so
        // creating a new instance each time is enough.
        return new Storage();
    }

    public class Storage {

        public ExportBook getSheetAccessors() {
            return exportContext.getExportBook();
        }

        public CellFiles getCellFiles() {
            return new CellFiles();
        }
    }

    public class CellFiles {

        /**
         * Cells of a combined sheet, kept beside the garrira file.
         */
        public String getFilePath(String sheetKey) {
            // For sheet key "abc" the file is "cells-abc.json", located through the garrira file.
            // A null key gives "cells-null.json".
            return exportContext.getConfig().getGarriraFile().locate("cells-" + sheetKey + ".json").getFile().getPath();
        }
    }
}
