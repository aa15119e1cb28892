/*
 * Ties one row index to its sheet context and reaches the export context through it; the POI row
 * is looked up once and then cached.
 */
package com.garrira.office.excel.framework.export.context;

import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * One row of the sheet being exported; the POI row is created on first use.
 */
public class RowHandleContext extends HandlerParams {

    private final SheetExportContext sheetContext;

    private final int rowIndex;

    private Row row;

    public RowHandleContext(SheetExportContext sheetContext, int rowIndex) {
        this.sheetContext = sheetContext;
        this.rowIndex = rowIndex;
    }

    @Override
    public ExportContext getExportContext() {
        return sheetContext.getExportContext();
    }

    public SheetExportContext getSheetExportContext() {
        return sheetContext;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public Row getRow() {
        // An existing row is reused so cells written earlier stay, and a new one is created only
        // if absent. setSheet must have run on the sheet context first, or the null sheet throws.
        if (row == null) {
            Sheet sheet = sheetContext.getSheet();
            row = sheet.getRow(rowIndex);
            if (row == null) {
                row = sheet.createRow(rowIndex);
            }
        }
        return row;
    }
}
