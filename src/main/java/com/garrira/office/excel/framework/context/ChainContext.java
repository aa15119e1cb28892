package com.garrira.office.excel.framework.context;

import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;

/**
 * What an import interceptor sees: the import config under its several names, and the workbook
 * context.
 */
public interface ChainContext {

    ImportContext getImportContext();

    default ImportHandlerContext getContext() {
        return getImportContext().getParams();
    }

    default ImportHandlerContext getParams() {
        return getImportContext().getParams();
    }

    default ImportHandlerContext getHandlerContext() {
        return getImportContext().getParams();
    }

    default ImportHandlerContext getRequest() {
        return getImportContext().getParams();
    }
}
