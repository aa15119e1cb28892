/*
 * Adapts one export context and its config to ExportParams. File info and task id are read from
 * the config, while elements are copied in from an ExportRequest by setRequest and dropped again
 * by clear. The cell-key list is always empty, which means the export covers all cells.
 */
package com.garrira.office.excel.framework.exporter.model.impl;

import com.garrira.model.element.ExcelElement;
import com.garrira.office.excel.framework.common.FileInfo;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.model.ExportParams;
import com.garrira.office.excel.framework.exporter.model.ExportRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The params of one export as its context sees them: settings and the request's elements.
 */
public class ExportEnvironment implements ExportParams {

    private final ExportContext context;

    private final ExportConfig config;

    private final List<ExcelElement> elements = new ArrayList<>();

    private boolean finished;

    public ExportEnvironment(ExportContext context, ExportConfig config, int limit) {
        this.context = context;
        this.config = config;
    }

    public void setRequest(ExportRequest request) {
        // Clearing first makes a second request replace the elements rather than append to them.
        elements.clear();
        elements.addAll(request.getElements());
    }

    @Override
    public ExportConfig getConfig() {
        return config;
    }

    @Override
    public List<ExcelElement> getElements() {
        return elements;
    }

    @Override
    public FileInfo getFileInfo() {
        return config.getFileInfo();
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public String getTaskId() {
        // The task id is the config's request id, so getTaskId and the default getRequestId return
        // the same value.
        return config.getRequestId();
    }

    @Override
    public List<String> getCellKeys() {
        return Collections.emptyList();
    }

    @Override
    public ExportContext getContext() {
        return context;
    }

    @Override
    public void clear() {
        // Only this copy is emptied; the ExportRequest keeps its own element list.
        elements.clear();
    }
}
