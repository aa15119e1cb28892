/*
 * Declares the lifecycle callbacks an export runs through: workbook events before and after
 * resolving, and per-sheet events that the stream processor calls as beforeSheetHandle,
 * postSheetHandle and afterSheetHandle for each sheet. The two counters report how many listeners
 * and handlers are registered.
 */
package com.garrira.office.excel.framework.exporter.chain;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;

import org.jetbrains.annotations.NotNull;

public interface ExportChain {

    void beforeExcelResolve(ExportContext excelContext);

    void afterExcelResolve(ExportContext excelContext);

    void beforeSheetHandle(SheetExportContext sheetContext);

    void postSheetHandle(@NotNull SheetExportContext sheetContext);

    void afterSheetHandle(SheetExportContext sheetContext);

    /**
     * 注册的监听器数量
     *
     * @return int
     */
    int getListenerCount();

    /**
     * 注册的处理器数量
     *
     * @return int
     */
    int getSheetHandlerCount();




}
