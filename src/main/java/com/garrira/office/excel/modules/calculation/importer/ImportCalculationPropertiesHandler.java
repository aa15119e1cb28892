/*
 * Reads the workbook's calcPr during import and hands its iteration settings to the format store's
 * calculation updater. As an interceptor it also marks the import params as loaded and prepares
 * the bootstrap.
 */
package com.garrira.office.excel.modules.calculation.importer;

import com.garrira.office.excel.framework.bootstrap.ExcelBootstrap;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.common.ExportEvent;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorkbook;

/**
 * 导入Sheet反算配置
 */
public class ImportCalculationPropertiesHandler implements ImportInterceptor, ImportHandler {

    /**
     * Runs both side effects on every call and always returns false.
     */
    @Override
    public boolean interceptHandler(ChainContext chainContext, ExportEvent exportEvent) {
        chainContext.getImportContext().getParams().markLoaded();
        ExcelBootstrap.prepare();
        return false;
    }

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        try {
            FormatStore formatStore = context.getFormatStore();
            // Only sheet flag 0 is handled, so the updater always receives 0 as its first
            // argument.
            int sheetFlag = context.getParams().getSheetFlag();
            if (sheetFlag != 0) {
                return;
            }

            XSSFWorkbook workbook = context.getImportContext().getWorkbook();
            CTWorkbook wb = workbook.getCTWorkbook();
            CTCalcPr calcPr = wb.getCalcPr();
            // A workbook without calcPr leaves both the iterative flag and the calculation
            // settings untouched.
            if (calcPr == null) {
                return;
            }
            boolean iterate = calcPr.getIterate();
            long iterateCount = calcPr.getIterateCount();
            double iterateDelta = calcPr.getIterateDelta();
            // The import context's iterative flag is only ever raised here, never cleared. The
            // updater still gets the raw values, including a false iterate.
            if (iterate) {
                context.getImportContext().setIterative(true);
            }
            formatStore.getCalcSettings().getUpdater().update(sheetFlag, iterate, iterateCount, iterateDelta);
        } catch (Exception e) {
            // Any failure is logged and not rethrown, so the import continues.
            context.logError(getClass(), "导入自定义名称post处理异常", e);
        }
    }
}
