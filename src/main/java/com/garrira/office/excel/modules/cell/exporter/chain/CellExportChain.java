package com.garrira.office.excel.modules.cell.exporter.chain;

import com.garrira.office.excel.framework.context.impl.CellExportContext;

import java.util.List;

/**
 * 单元格导出 处理链
 */
public interface CellExportChain {

    /**
     * 设置 处理器
     *
     * @param handlers 处理器
     */
    void setExportHandlers(List<CellExportHandler> handlers);

    /**
     * 单元格导出后处理
     *
     * @param context 上下文
     */
    void postCellHandle(CellExportContext context);
}
