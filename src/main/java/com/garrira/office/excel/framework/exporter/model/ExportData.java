package com.garrira.office.excel.framework.exporter.model;

import java.util.Map;

/**
 * Status, message, progress and result data of one export. Status 0 means no failure so far;
 * the first non-zero status stops the remaining steps.
 */
public interface ExportData {

    int getStatus();

    void setStatus(int status);

    String getMessage();

    void setMessage(String message);

    /**
     * The message of the current status in the export's language, with ${name} placeholders
     * filled from the parameters.
     */
    String formatMessage(Map<String, String> parameters);

    Object getData();

    void setData(Object data);

    /**
     * Marks the time; called before and after each handler.
     */
    void markTime();

    void begin();

    void start();

    void finish();

    /**
     * In ExportResponseImpl, begin sets progress to 0, and finish sets it to 1 only while the
     * status is still 0.
     */
    void setProgress(double progress);

    void finishSheet();

    void clearErrors();

    /**
     * Kept apart from markFailed: clearErrors in ExportResponseImpl resets the failed flag but not
     * this one.
     */
    void markFormulaFailed();

    /**
     * The export goes on, but part of it failed.
     */
    void markFailed();

    boolean isCalculating();

    void setCalculateTime(double calculateTime);
}
