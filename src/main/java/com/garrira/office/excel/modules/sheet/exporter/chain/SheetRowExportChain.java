/*
 * Contract for an ordered list of row handlers that is run for a single row's context.
 */
package com.garrira.office.excel.modules.sheet.exporter.chain;

import com.garrira.office.excel.framework.export.context.RowHandleContext;

import java.util.List;

/**
 * 行
 */
public interface SheetRowExportChain {
    void setExportHandlers(List<SheetRowExportHandler> handlers);

    void postCellHandle(RowHandleContext context);
}
