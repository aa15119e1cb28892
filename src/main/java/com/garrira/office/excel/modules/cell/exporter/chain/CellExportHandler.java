/*
 * Step that ExcelCellExportChain runs, through the shared executor, on each cell context.
 */
package com.garrira.office.excel.modules.cell.exporter.chain;

import com.garrira.office.excel.framework.context.impl.CellExportContext;

public interface CellExportHandler {

    /**
     * 导出 数据
     *
     * @param context 上下文
     */
    void postCellHandle(CellExportContext context);

}
