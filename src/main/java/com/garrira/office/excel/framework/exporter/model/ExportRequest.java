package com.garrira.office.excel.framework.exporter.model;

import com.garrira.model.GarriraSheetCodec;
import com.garrira.model.element.ExcelElement;
import com.garrira.office.excel.common.exception.BizException;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The export request: its settings and the elements read from the garrira sheet file.
 */
public class ExportRequest {

    private final ExportConfig config;

    /**
     * add only appends; elements are never replaced or removed here.
     */
    private final List<ExcelElement> elements = new ArrayList<>();

    public ExportRequest(ExportConfig config) {
        this.config = config;
    }

    /**
     * Reads the garrira sheet file of the config; a file that is missing or not a garrira sheet
     * file fails with code 203.
     */
    public static ExportRequest read(ExportConfig config) {
        ExportRequest request = new ExportRequest(config);
        // An IOException from reading the file and any RuntimeException from parsing both become
        // BizException 203, with the cause kept. The request is returned only when every element
        // was added.
        try {
            request.add(GarriraSheetCodec.read(config.getGarriraFile().read()));
        } catch (IOException | RuntimeException e) {
            throw new BizException(203, e);
        }
        return request;
    }

    public ExportConfig getConfig() {
        return config;
    }

    public void add(List<ExcelElement> list) {
        elements.addAll(list);
    }

    public List<ExcelElement> getElements() {
        return elements;
    }
}
