/*
 * After a sheet is imported, reads its frozen rows and columns through ExcelFixed. It records them
 * in the shared format store's view format under the sheet's index. Errors are logged and do not
 * stop the import.
 */
package com.garrira.office.excel.modules.fixed.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;

import org.apache.poi.ss.usermodel.Sheet;
import org.jetbrains.annotations.NotNull;

/**
 * 导入时处理冻结信息
 */
public class ImportBuildFixHandler implements ImportHandler {
    @Override
    public void postHandle(@NotNull ImportContext2 sheetImportContext) {
        try {
            Sheet sheet = sheetImportContext.getSheet();
            ExcelFixed excelFixed = new ExcelFixed(sheet).build();
            FormatStore formatStore = sheetImportContext.getFormatStore();
            // Arguments go in as rows and then columns, the reverse of the
            // createFreezePane(columns, rows) order used on export.
            formatStore.getSheetFormat().getViewFormat().setFreeze(sheetImportContext.getSheetContext().getSheetIndex(), excelFixed.getFixedRowsTop(), excelFixed.getFixedColumnsLeft());
        } catch (Exception e) {
            sheetImportContext.logError(this.getClass(), "导入冻结行列post处理异常", e);
        }
    }
}
