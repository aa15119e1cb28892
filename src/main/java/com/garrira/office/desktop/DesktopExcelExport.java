/*
 * Runs one Excel export offline. It maps a DesktopExportInfo into an ExportConfig, logs the start
 * and passes the config to ExportService, returning its result. Failures come back as a
 * ResponseResult instead of being thrown.
 */
package com.garrira.office.desktop;

import com.garrira.office.excel.common.exception.ExcelException;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.framework.ExportService;
import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.framework.common.ResponseResult;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.config.ExportConfigBuilder;

/**
 * 桌面端 Excel 导出入口
 */
public class DesktopExcelExport {

    public DesktopExcelExport() {
    }

    /**
     * 执行导出并返回结果
     *
     * @param exportInfo 导出信息
     */
    public static ResponseResult execute(DesktopExportInfo exportInfo) {
        ResponseResult res;
        // Stays null if the builder throws, so the error log then receives a null config.
        ExportConfig config = null;
        try {
            // The export info stores its fields under generic names: kind is the language, label
            // the request id, tag the token, note the client config and text the garrira file path.
            config = new ExportConfigBuilder()
                    .lang(exportInfo.getKind())
                    .offline(true)
                    .savePassword(exportInfo.getSavePassword())
                    .clientConfig(exportInfo.getNote())
                    .garriraFile(new GarriraFile(exportInfo.getText()))
                    .outputFilePath(exportInfo.getOutputOfficeFilePath())
                    .requestId(exportInfo.getLabel())
                    .token(exportInfo.getTag())
                    .build();

            Logger.exportStart(config).print();
            res = ExportService.export(config);
        } catch (ExcelException e) {
            // An ExcelException keeps its own code as the status, and the message is looked up
            // from that code and the language.
            res = new ResponseResult();
            res.setStatus(e.getCode());
            res.setMessage(ExcelUtils.getExportMessage(e.getCode(), exportInfo.getKind()));
            Logger.exportError(config).put("status", res.getStatus()).put("message", res.getMessage()).put(e).print();
        } catch (Exception e) {
            res = new ResponseResult();
            // Any other failure is reported as status 100 with the matching localized message.
            res.setStatus(100);
            res.setMessage(ExcelUtils.getExportMessage(100, exportInfo.getKind()));
            Logger.exportError(config).put("status", res.getStatus()).put("message", res.getMessage()).print();
        }
        return res;
    }

}
