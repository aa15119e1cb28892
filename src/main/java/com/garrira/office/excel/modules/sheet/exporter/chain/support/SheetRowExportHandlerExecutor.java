/*
 * Runs a list of handlers in order for one row and stops at the first failure or on request from
 * an interceptor.
 */
package com.garrira.office.excel.modules.sheet.exporter.chain.support;

import com.garrira.office.excel.framework.export.context.RowHandleContext;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.chain.HandlerInvoker;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;

import java.util.List;

public class SheetRowExportHandlerExecutor<H> {

    /**
     * The handlerInvoker supplies the method to call on each handler, which keeps this loop
     * independent of the handler type.
     */
    protected void execute(List<H> handlers, RowHandleContext context, ExportEvent event, HandlerInvoker<H, RowHandleContext> handlerInvoker) {
        ExportData exportData = context.getResponse();
        for (H handler : handlers) {
            try {
                // A handler that is also a SheetInterceptor can veto its own call, and can
                // separately end the loop for all later handlers.
                if (handler instanceof SheetInterceptor) {
                    SheetInterceptor interceptor = (SheetInterceptor) handler;
                    // interceptHandler returning true skips only this handler's call; the
                    // next-handler check below still runs.
                    if (!interceptor.interceptHandler(context, event)) {
                        handlerInvoker.call(handler, context);
                    }
                    if (interceptor.interceptNextHandler(context, event)) {
                        break;
                    }
                } else {
                    handlerInvoker.call(handler, context);
                }
            } catch (Exception e) {
                // A handler exception is logged and turned into status 100 with the exception
                // message, which the status check then uses to stop the loop.
                context.logError(handler.getClass(), "行导出异常", e);
                exportData.setStatus(100);
                exportData.setMessage(e.getMessage());
            }
            // 非 0 状态表示导出已失败，停止后续处理器
            if (exportData.getStatus() != 0) {
                break;
            }
        }
    }
}
