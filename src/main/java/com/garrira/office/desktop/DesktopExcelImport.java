/*
 * Runs one Excel import offline. It builds an ImportContext from the input file, then an
 * ImportHandlerContext carrying the password, language, garrira file path, request id, token and
 * that context. It logs the start and passes the result to ImportService. Failures come back as a
 * ResponseResult rather than an exception.
 */
package com.garrira.office.desktop;

import com.garrira.office.excel.common.exception.ExcelException;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.framework.ImportService;
import com.garrira.office.excel.framework.importer.config.ImportConfigBuilder;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.importer.config.ImportContextBuilder;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.framework.common.ResponseResult;

/**
 * 桌面端 Excel 导入入口
 */
public class DesktopExcelImport {

    /**
     * 执行导入并返回结果
     *
     * @param importInfo 导入信息
     */
    public static ResponseResult execute(DesktopImportInfo importInfo) {
        ResponseResult res;
        // Assigned only once the config is fully built, so an error raised while building leaves
        // it null for the error log.
        ImportHandlerContext handlerContext = null;
        try {
            ImportContext importContext = new ImportContextBuilder()
                    .source(new BorderStyleUtils(importInfo.getInputOfficeFilePath()))
                    .build();

            ImportHandlerContext importConfig = new ImportConfigBuilder()
                    .loadPassword(importInfo.getLoadPassword())
                    .lang(importInfo.getKind())
                    .offline(true)
                    .garriraFilePath(importInfo.getText())
                    .requestId(importInfo.getLabel())
                    .token(importInfo.getTag())
                    .context(importContext)
                    .build();
            handlerContext = importConfig;
            Logger.importStart(importConfig).print();
            res = ImportService.doImport(importConfig);
        } catch (ExcelException e) {
            res = new ResponseResult();
            // ExcelException codes pass through as the status; the message is looked up by code
            // and language.
            res.setStatus(e.getCode());
            res.setMessage(ExcelUtils.getImportMessage(e.getCode(), importInfo.getKind()));
            Logger.importError(handlerContext).put("status", res.getStatus()).put("message", res.getMessage()).put(e).print();
        } catch (Exception e) {
            res = new ResponseResult();
            // Every other exception maps to status 100, and the exception is still attached to the
            // log entry.
            res.setStatus(100);
            res.setMessage(ExcelUtils.getImportMessage(100, importInfo.getKind()));
            Logger.importError(handlerContext).put("status", res.getStatus()).put("message", res.getMessage()).put(e).print();
        }
        return res;
    }

}
