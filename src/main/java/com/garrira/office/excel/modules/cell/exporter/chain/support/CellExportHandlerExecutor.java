/*
 * Runs a list of handlers in order against one cell context, using the invoker to call the right
 * method on each. It stops early when an interceptor asks it to or when the response status
 * becomes nonzero.
 */
package com.garrira.office.excel.modules.cell.exporter.chain.support;

import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.chain.HandlerInvoker;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;

import java.util.List;

/**
 * 单元格导出执行器
 */
public class CellExportHandlerExecutor<H> {

    /**
     * 执行
     *
     * @param handlers 处理器
     * @param context  上下文
     * @param event    事件
     * @param invoker  处理器调用方式
     */
    protected void execute(final List<H> handlers, final CellExportContext context,
                           final ExportEvent event, final HandlerInvoker<H, CellExportContext> invoker) {
        final ExportData response = context.getResponse();
        for (final H handler : handlers) {
            try {
                // Plain handlers always run. An interceptor runs only when interceptHandler
                // returns false, and if interceptNextHandler then returns true the rest are
                // skipped. With handlers A, B and C where B is such an interceptor, A and B run
                // and C does not.
                if (!(handler instanceof SheetInterceptor)) {
                    invoker.call(handler, context);
                } else {
                    final SheetInterceptor interceptor = (SheetInterceptor) handler;
                    if (!interceptor.interceptHandler(context, event)) {
                        invoker.call(handler, context);
                        // 是否终止处理器继续处理
                        if (interceptor.interceptNextHandler(context, event)) {
                            return;
                        }
                    }
                }
            } catch (final Exception exception) {
                // 记录异常并标记导出失败
                context.logError(handler.getClass(), "单元格导出异常", exception);
                // A failure sets status 100, which the check below turns into a stop.
                response.setStatus(100);
                response.setMessage(exception.getMessage());
            }
            // This also stops the loop when a handler set a nonzero status itself; a status
            // already nonzero on entry still lets the first handler run.
            if (response.getStatus() != 0) {
                break;
            }
        }
    }
}
