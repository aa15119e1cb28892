/*
 * Binds a row-handler list to a shared executor, which runs the handlers in list order for each
 * row with the POST_CELL_HANDLE event. The list is held by reference, and a later
 * setExportHandlers call replaces it for all later rows.
 */
package com.garrira.office.excel.modules.sheet.exporter.chain.support;

import com.garrira.office.excel.framework.export.context.RowHandleContext;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.modules.sheet.exporter.chain.SheetRowExportChain;
import com.garrira.office.excel.modules.sheet.exporter.chain.SheetRowExportHandler;

import java.util.List;

/**
 * 行导出处理器链
 */
public class ExcelSheetRowExportChain implements SheetRowExportChain {
    /**
     * Used as given: an empty list makes every row a no-op.
     */
    private List<SheetRowExportHandler> cellExportHandlers;

    /**
     * The executor is stateless, so one static instance serves every chain.
     */
    private static final SheetRowExportHandlerExecutor<SheetRowExportHandler> HANDLER_EXECUTOR = new SheetRowExportHandlerExecutor<>();

    public ExcelSheetRowExportChain(List<SheetRowExportHandler> cellExportHandlers) {
        this.cellExportHandlers = cellExportHandlers;
    }

    @Override
    public void setExportHandlers(List<SheetRowExportHandler> cellExportHandlers) {
        this.cellExportHandlers = cellExportHandlers;
    }

    @Override
    public void postCellHandle(RowHandleContext context) {
        // Each handler is run through postSheetRowHandle; the executor decides interception,
        // skipping and early stop.
        HANDLER_EXECUTOR.execute(cellExportHandlers, context, ExportEvent.POST_CELL_HANDLE, SheetRowExportHandler::postSheetRowHandle);
    }
}
