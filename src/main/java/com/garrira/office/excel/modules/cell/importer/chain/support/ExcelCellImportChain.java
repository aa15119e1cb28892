/*
 * Runs a list of cell-import handlers in list order against one context, so each handler sees what
 * earlier ones wrote. A handler that returns false ends the run. A handler that throws is logged,
 * and the next handler still runs.
 */
package com.garrira.office.excel.modules.cell.importer.chain.support;

import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportChain;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;

import java.util.List;

public class ExcelCellImportChain implements CellImportChain {

    private List<CellImportHandler> cellImportHandlers;

    public ExcelCellImportChain(List<CellImportHandler> cellImportHandlers) {
        this.cellImportHandlers = cellImportHandlers;
    }


    @Override
    public void handle(CellImportContext context) {
        // A chain built with a null list does nothing.
        if (cellImportHandlers == null) {
            return;
        }
        for (CellImportHandler cellImportHandler : cellImportHandlers) {
            try {
                if (!cellImportHandler.handle(context)) {
                    break;
                }
            } catch (Exception e) {
                context.logError(cellImportHandler.getClass(), "单元格导出异常", e);
            }
        }
    }
}
