/*
 * Implements ExportChain by handing each event to one of two ChainDispatcher instances. Workbook
 * events go through the ResolveListener list and sheet events through the SheetHandler list, each
 * paired with the matching interface method as the invoker. Handlers run in list order, and a
 * failure stops the rest of that event's list, with the outcome recorded on the context's
 * response. The counts report the list sizes.
 */
package com.garrira.office.excel.framework.exporter.chain.support;

import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.ExportChain;
import com.garrira.office.excel.framework.exporter.chain.HandlerInvoker;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 调度链路实现，调度过程中，所有listener的执行先后顺序是按顺序的。
 * (有点类似  链表）
 */
public final class CompositeExportChain implements ExportChain {

    /**
     * ChainDispatcher has no fields, so one static instance per handler type serves every chain.
     */
    private static final ChainDispatcher<ResolveListener, ExportContext> EXCEL_CALLER = new ChainDispatcher<>();
    private static final ChainDispatcher<SheetHandler, SheetExportContext> SHEET_CALLER = new ChainDispatcher<>();

    private final List<ResolveListener> listeners;

    private final List<SheetHandler> sheetHandlers;

    /**
     * The lists are kept by reference and their order is the dispatch order; they must be non-null
     * because dispatch and the count methods use them directly.
     */
    public CompositeExportChain(List<ResolveListener> listeners, List<SheetHandler> sheetHandlers) {
        this.listeners = listeners;
        this.sheetHandlers = sheetHandlers;
    }

    private void dispatchExcelEvent(
            ExportContext excelContext,
            ExportEvent event,
            HandlerInvoker<ResolveListener, ExportContext> invoker) {
        // Because workbook event values are passed here, the dispatcher skips the sheet-name
        // lookup and labels errors with an empty name.
        EXCEL_CALLER.dispatch(listeners, excelContext, event, invoker);
    }

    private void dispatchSheetEvent(SheetExportContext sheetContext, ExportEvent event,
                                    HandlerInvoker<SheetHandler, SheetExportContext> invoker) {

        SHEET_CALLER.dispatch(sheetHandlers, sheetContext, event, invoker);
    }

    @Override
    public final void beforeExcelResolve(@NotNull ExportContext excelContext) {
        dispatchExcelEvent(excelContext, ExportEvent.BEFORE_EXCEL_RESOLVE, ResolveListener::beforeExcelResolve);
    }

    @Override
    public final void afterExcelResolve(@NotNull ExportContext excelContext) {
        dispatchExcelEvent(excelContext, ExportEvent.AFTER_EXCEL_RESOLVE, ResolveListener::afterExcelResolve);
    }

    @Override
    public final void beforeSheetHandle(@NotNull SheetExportContext sheetContext) {
        dispatchSheetEvent(sheetContext, ExportEvent.BEFORE_SHEET_HANDLE, SheetHandler::beforeSheetHandle);
    }

    @Override
    public final void postSheetHandle(@NotNull SheetExportContext sheetContext) {
        // postSheetHandle is the only SheetHandler method without a default, so this is the step
        // every handler implements.
        dispatchSheetEvent(sheetContext, ExportEvent.POST_SHEET_HANDLE, SheetHandler::postSheetHandle);
    }

    @Override
    public final void afterSheetHandle(@NotNull SheetExportContext sheetContext) {
        dispatchSheetEvent(sheetContext, ExportEvent.AFTER_SHEET_HANDLE, SheetHandler::afterSheetHandle);
    }

    @Override
    public final int getListenerCount() {
        return listeners.size();
    }

    @Override
    public final int getSheetHandlerCount() {
        return sheetHandlers.size();
    }
}
