/*
 * Optional mix-in for handlers. ChainDispatcher asks interceptHandler whether to skip this handler
 * and interceptNextHandler whether to stop the rest; both default to false.
 */
package com.garrira.office.excel.framework.exporter.chain;

import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.context.HandlerParams;

public interface SheetInterceptor {

    default boolean interceptHandler(HandlerParams input, ExportEvent event) {
        return false;
    }

    @SuppressWarnings("unused")
    default boolean interceptNextHandler(HandlerParams input, ExportEvent event) {
        return false;
    }
}
