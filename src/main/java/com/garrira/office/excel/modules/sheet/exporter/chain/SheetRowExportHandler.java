/*
 * Callback invoked once for each row during sheet content export.
 */
package com.garrira.office.excel.modules.sheet.exporter.chain;

import com.garrira.office.excel.framework.export.context.RowHandleContext;

/**
 * 表格行处理器
 */
public interface SheetRowExportHandler {

    void postSheetRowHandle(RowHandleContext context);
}
