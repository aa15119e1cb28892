package com.garrira.office.excel.framework.importer.handler;

import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.context.ChainContext;

/**
 * Import counterpart of SheetInterceptor: returning true skips this handler for the event.
 */
public interface ImportInterceptor {

    /**
     * Defaults to false, so no handler is skipped unless an implementation overrides this.
     */
    default boolean interceptHandler(ChainContext context, ExportEvent event) {
        return false;
    }
}
