package com.garrira.office.excel.framework.context;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.model.ExportParams;

/**
 * What every export handler and interceptor is given (workbook, sheet, row or cell context):
 * the export's params and its response.
 */
public abstract class HandlerParams extends ContextLogger {

    public abstract ExportContext getExportContext();

    /**
     * Both resolve through getExportContext on each call, so values set on the export context
     * later are seen. ExportContext must override both, since it returns itself here.
     */
    public ExportData getResponse() {
        return getExportContext().getResponse();
    }

    public ExportParams getParams() {
        return getExportContext().getParams();
    }
}
