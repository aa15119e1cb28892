package com.garrira.office.excel.framework.exporter.chain.support;

import com.garrira.office.excel.framework.exporter.chain.ExportChain;
import com.garrira.office.excel.framework.exporter.model.ExportRequest;
import com.garrira.office.excel.framework.exporter.model.impl.ExportEnvironment;

/**
 * An exporter that works on a request read from a garrira sheet file: the request's elements
 * become the export params' elements.
 */
public abstract class AbstractExportProcessor extends AbstractExcelExporter {

    public AbstractExportProcessor(ExportRequest request, ExportChain exportChain) {
        // The request can only be attached after super runs. getRequest() must return an
        // ExportEnvironment, or the cast throws.
        super(request.getConfig(), exportChain);
        ((ExportEnvironment) getRequest()).setRequest(request);
    }
}
