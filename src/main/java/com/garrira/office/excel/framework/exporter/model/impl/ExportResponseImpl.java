/*
 * Carries the state of one export in volatile fields, so values written by the exporting thread
 * are visible to threads that poll it. begin resets progress and marks the time, and start records
 * the start time. finish sets progress to 1 only when no status was set, and clearErrors undoes a
 * failure so that the remaining steps run again. The status message in the export's language comes
 * from formatMessage.
 */
package com.garrira.office.excel.framework.exporter.model.impl;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.model.ExportParams;

import java.util.Map;
import java.util.MissingResourceException;

/**
 * Response of one export.
 */
public class ExportResponseImpl implements ExportData {

    private final ExportParams request;

    private volatile int status;

    private volatile String message;

    private volatile Object data;

    private volatile double progress;

    private volatile boolean finished;

    private volatile boolean failed;

    private volatile boolean formulaFailed;

    private volatile boolean calculating;

    private volatile double calculateTime;

    private volatile long startTime;

    private volatile long lastMark;

    private volatile int finishedSheets;

    public ExportResponseImpl(ExportParams request) {
        this.request = request;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String formatMessage(Map<String, String> parameters) {
        String lang = request.getConfig().getLang();
        try {
            // A null language is passed as the empty string. A status with no message in the
            // resource bundle yields null instead of an exception.
            return ExcelUtils.getExportMessage(status, lang == null ? "" : lang, parameters);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void markTime() {
        lastMark = System.currentTimeMillis();
    }

    @Override
    public void begin() {
        progress = 0;
        markTime();
    }

    @Override
    public void start() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void finish() {
        finished = true;
        // A failed export keeps its last progress instead of showing as complete; for example,
        // status 0 ends at progress 1.0, while status 203 keeps whatever was last set.
        if (status == 0) {
            progress = 1;
        }
    }

    @Override
    public void setProgress(double progress) {
        this.progress = progress;
    }

    @Override
    public void finishSheet() {
        finishedSheets++;
    }

    @Override
    public void clearErrors() {
        // formulaFailed is not reset here, so a formula failure still shows after the errors are
        // cleared.
        status = 0;
        message = null;
        failed = false;
    }

    @Override
    public void markFormulaFailed() {
        formulaFailed = true;
    }

    @Override
    public void markFailed() {
        failed = true;
    }

    @Override
    public boolean isCalculating() {
        return calculating;
    }

    @Override
    public void setCalculateTime(double calculateTime) {
        this.calculateTime = calculateTime;
    }

}
