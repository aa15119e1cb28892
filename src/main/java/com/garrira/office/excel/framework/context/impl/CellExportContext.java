package com.garrira.office.excel.framework.context.impl;

import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.export.context.RowHandleContext;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.modules.cell.model.ExcelCell;

import org.apache.poi.ss.usermodel.Cell;

/**
 * One cell of the sheet being exported: the cell built from the garrira file (getCell) and the
 * POI cell written for it, in its row and sheet.
 */
public class CellExportContext extends HandlerParams {

    /**
     * All export-wide state comes through the row context, so this context is only valid inside
     * its row.
     */
    private final RowHandleContext rowContext;

    private ExcelCell cell;

    private Cell poiCell;

    public CellExportContext(RowHandleContext rowContext) {
        this.rowContext = rowContext;
    }

    @Override
    public ExportContext getExportContext() {
        return rowContext.getExportContext();
    }

    public RowHandleContext getRowContext() {
        return rowContext;
    }

    public SheetExportContext getSheetContext() {
        return rowContext.getSheetExportContext();
    }

    public ExcelCell getCell() {
        return cell;
    }

    /**
     * Nothing clears cell or poiCell between cells; a caller that sets only one keeps the other
     * from the previous cell.
     */
    public void setCell(ExcelCell cell) {
        this.cell = cell;
    }

    public Cell getPoiCell() {
        return poiCell;
    }

    public void setPoiCell(Cell poiCell) {
        this.poiCell = poiCell;
    }

    /**
     * The export settings (file guid, whether links get it appended).
     */
    public ExportConfig getTask() {
        return getExportContext().getConfig();
    }

    /**
     * A part of the cell could not be written; the export goes on and is marked failed.
     */
    public void addError(Class<?> clazz, String message, Throwable e) {
        // The message reaches only the log, not the response. However many calls there are, the
        // result is the same single failed mark.
        logError(clazz, message, e);
        getResponse().markFailed();
    }

    public void addWarning(Class<?> clazz, String message) {
        // A warning only logs; the response status is left as it is.
        logWarn(clazz, message);
    }
}
