/*
 * Turns an ExportConfig into a ResponseResult by running the export stream processor with the
 * chain registered for the run's online or offline mode, then logging and tracking the outcome.
 * The context the processor returns carries the status, message and data that are copied into the
 * result.
 */
package com.garrira.office.excel.framework;

import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.framework.bootstrap.ExcelBootstrap;
import com.garrira.office.excel.framework.common.ResponseResult;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.chain.support.ExportStreamProcessorSupport;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.model.ExportRequest;

import java.util.MissingResourceException;

/**
 * Runs one export: reads the garrira sheet file, runs the registered export chain over it and
 * returns the status, message and result data (where the file was written).
 */
public final class ExportService {

    private ExportService() {
    }

    public static ResponseResult export(ExportConfig config) {
        long start = System.currentTimeMillis();
        ExportRequest request = ExportRequest.read(config);
        ExportStreamProcessorSupport processor = new ExportStreamProcessorSupport(request,
                ExcelBootstrap.getInstance().getExportChain(config.isOnline()));
        ExportContext context = processor.process();
        ExportData response = context.getResponse();
        ResponseResult result = new ResponseResult();
        result.setStatus(response.getStatus());
        // Status 0 means success, and only then is data copied; any other status gets the
        // processor's message or, failing that, the localized message for the code.
        if (response.getStatus() == 0) {
            result.setData(response.getData());
        } else {
            result.setMessage(response.getMessage() != null ? response.getMessage() : message(response.getStatus(), config.getLang()));
        }
        Logger.exportFinish(config).put("status", result.getStatus()).print();
        // The elapsed milliseconds cover reading the request as well as processing it.
        Logger.track(config, result.getStatus() == 0 ? "true" : "false", config.getFileSize(),
                System.currentTimeMillis() - start, result.getStatus(), result.getMessage());
        return result;
    }

    private static String message(int status, String lang) {
        try {
            // A null lang is passed as "", and a code with no resource entry yields a null
            // message.
            return ExcelUtils.getExportMessage(status, lang == null ? "" : lang);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
