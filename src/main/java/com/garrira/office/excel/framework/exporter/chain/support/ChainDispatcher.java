/*
 * Runs handlers in list order for one event through a HandlerInvoker, and records failures on the
 * context's response instead of throwing them. A handler that implements SheetInterceptor can skip
 * itself or stop the rest. A non-zero status after any handler ends the loop.
 */
package com.garrira.office.excel.framework.exporter.chain.support;

import com.google.common.collect.ImmutableMap;
import com.garrira.office.excel.common.exception.ExportException;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.HandlerInvoker;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;
import com.garrira.office.excel.framework.exporter.model.ExportData;

import java.util.List;

/**
 * 列表的多处理器调度器
 */
public final class ChainDispatcher<H, C extends HandlerParams> {

    protected final void dispatch(List<H> handlers, C context, ExportEvent event,
                                  HandlerInvoker<H, C> invoker) {

        // The name stays empty for workbook events and for contexts that are not a
        // SheetExportContext; it is used to label error messages.
        String sheetName  = "";
        if (event != ExportEvent.BEFORE_EXCEL_RESOLVE && event != ExportEvent.AFTER_EXCEL_RESOLVE) {
            if (context instanceof SheetExportContext) {
                SheetExportContext sheetContext = (SheetExportContext) context;
                sheetName = sheetContext.getSheet().getSheetName();
            }
        }


        ExportData result = context.getResponse();

        for (H handler : handlers) {
            SheetInterceptor interceptor = null;
            if (handler instanceof SheetInterceptor) {
                interceptor = (SheetInterceptor) handler;
            }
            // markTime brackets each handler, and the finally block makes the closing mark happen
            // even when the handler throws.
            result.markTime();
            String handlerName =
                    new StringBuilder().append(sheetName)
                            .append(">")
                            .append(handler.getClass().getSimpleName())
                            .append("-").append(event.name()).toString();
            try {
                // 被拦截的处理器跳过执行
                if (interceptor == null || !interceptor.interceptHandler(context, event)) {
                    invoker.call(handler, context);
                    // Only a handler that actually ran is asked whether to stop the chain; a
                    // skipped one never is.
                    if (interceptor != null && interceptor.interceptNextHandler(context, event)) {
                        break;
                    }
                }
            } catch (ExportException e) {
                context.logError(handler.getClass(), " 导出异常", e);
                // An ExportException supplies its own status code. The sheet name goes into its
                // message twice over: through the formatting map, and by literal replacement of
                // the ${sheetName} placeholder.
                result.setStatus(e.getCode());
                String message = result.formatMessage(ImmutableMap.of(
                                    "sheetName",
                                    sheetName));
                // 替换错误消息中的 sheetName 占位符
                message = (message != null) ?
                            message.replace("${sheetName}", sheetName) : null;
                result.setMessage(message);
            } catch (OutOfMemoryError e) {
                // Out-of-memory is recorded as status 201 without logging, before the general
                // Throwable branch can catch it.
                result.setStatus(201);
            } catch (Throwable e) {
                context.logError(handler.getClass(), " 导出异常", e);
                result.setStatus(100);
            } finally {
                result.markTime();
            }

            // Zero means success so far; any other status ends the loop, and the remaining
            // handlers are not called.
            if (result.getStatus() != 0) {
                break;
            }
        }
    }
}
