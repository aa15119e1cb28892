package com.garrira.office.excel.framework.context.cell;

import com.garrira.office.excel.framework.context.ContextLogger;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.modules.cell.model.ExcelCell;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The cell the cell chain is working on: the built ExcelCell (getExcelCell) and the POI
 * cell it came from (getPoiCell), inside its sheet context. One instance is reused per sheet,
 * so it is not shared between threads.
 */
public class CellImportContext extends ContextLogger {

    /**
     * Fixed for the life of this object; only the cell fields change.
     */
    private final ImportContext2 sheetContext;

    private ExcelCell excelCell;

    private XSSFCell poiCell;

    /**
     * Tells "not looked up yet" apart from "looked up and absent", which a null poiCell alone
     * cannot. A missing cell is then not searched for again.
     */
    private boolean poiCellSet;

    public CellImportContext(ImportContext2 sheetContext) {
        this.sheetContext = sheetContext;
    }

    public ExcelCell getExcelCell() {
        return excelCell;
    }

    /**
     * A new cell; its POI cell is looked up from the sheet unless setPoiCell gives it.
     */
    public void setExcelCell(ExcelCell excelCell) {
        // The instance is reused, so the previous cell's POI cell must be dropped here or it would
        // be returned for the new cell.
        this.excelCell = excelCell;
        this.poiCell = null;
        this.poiCellSet = false;
    }

    /**
     * Sets the POI cell of the current cell.
     */
    public void setPoiCell(XSSFCell cell) {
        // Passing null marks the cell as known to be absent; getPoiCell then does no lookup.
        this.poiCell = cell;
        this.poiCellSet = true;
    }

    public XSSFCell getPoiCell() {
        // The lookup happens at most once per cell. With no ExcelCell it returns null and stays
        // unmarked, so a later cell still gets looked up.
        if (!poiCellSet && excelCell != null) {
            Row row = sheetContext.getSheet().getRow(excelCell.getRow());
            // A missing row or cell gives null; the cast requires the sheet to hold XSSF cells.
            poiCell = row == null ? null : (XSSFCell) row.getCell(excelCell.getCol());
            poiCellSet = true;
        }
        return poiCell;
    }

    public XSSFWorkbook getWorkbook() {
        return sheetContext.getWorkbook();
    }

    public ImportContext2 getSheetContext() {
        return sheetContext;
    }

    public ImportContext getWorkbookContext() {
        return sheetContext.getImportContext();
    }

    public ImportHandlerContext getImportTask() {
        return sheetContext.getImportContext().getParams();
    }
}
