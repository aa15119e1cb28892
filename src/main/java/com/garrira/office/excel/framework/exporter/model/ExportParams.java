package com.garrira.office.excel.framework.exporter.model;

import com.garrira.model.element.ExcelElement;
import com.garrira.office.excel.framework.common.FileInfo;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;

import java.util.List;

/**
 * What one export works on: its settings and the elements of the garrira sheet file.
 */
public interface ExportParams {

    ExportConfig getConfig();

    List<ExcelElement> getElements();

    FileInfo getFileInfo();

    /**
     * Whether this export was already done (nothing to export again).
     */
    boolean isFinished();

    String getTaskId();

    /**
     * Both defaults go through getConfig, so getConfig must not return null.
     */
    default String getRequestId() {
        return getConfig().getRequestId();
    }

    default String getUserId() {
        return getConfig().getUserId();
    }

    /**
     * Keys of the cells the export limits itself to; empty means all cells.
     */
    List<String> getCellKeys();

    /**
     * The export context the params belong to.
     */
    Object getContext();

    /**
     * Frees the elements once the export is done.
     */
    void clear();
}
