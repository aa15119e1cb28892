package com.garrira.office.excel.framework.context;

import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;

/**
 * What an import interceptor sees: the import config (getParams) and the workbook context.
 */
public interface ChainContext {

    ImportContext getImportContext();

    default ImportHandlerContext getParams() {
        // Implementations only supply getImportContext; the params are reached through it on each
        // call.
        return getImportContext().getParams();
    }
}
