/*
 * Cell export chain that runs its handler list through a shared executor, invoking each handler's
 * postCellHandle under the POST_CELL_HANDLE event.
 */
package com.garrira.office.excel.modules.cell.exporter.chain.support;

import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportChain;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportHandler;

import java.util.List;

/**
 * 单元格导出处理链
 */
public class ExcelCellExportChain implements CellExportChain {

    /**
     * Held as given, not copied; setExportHandlers replaces it for later calls.
     */
    private List<CellExportHandler> cellExportHandlers;

    /**
     * Shared by all instances; the executor has no fields, so one instance is enough.
     */
    private static final CellExportHandlerExecutor<CellExportHandler> CELL_EXPORT_HANDLER_EXECUTOR = new CellExportHandlerExecutor<>();

    public ExcelCellExportChain(final List<CellExportHandler> cellExportHandlers) {
        this.cellExportHandlers = cellExportHandlers;
    }

    @Override
    public void setExportHandlers(final List<CellExportHandler> cellExportHandlers) {
        this.cellExportHandlers = cellExportHandlers;
    }

    @Override
    public void postCellHandle(final CellExportContext context) {
        // The method reference is the invoker the executor applies to each handler.
        CELL_EXPORT_HANDLER_EXECUTOR.execute(this.cellExportHandlers, context, ExportEvent.POST_CELL_HANDLE,
                CellExportHandler::postCellHandle);
    }
}
