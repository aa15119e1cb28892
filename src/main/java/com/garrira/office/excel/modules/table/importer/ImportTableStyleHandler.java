/*
 * Runs after a sheet is imported and converts each table on the sheet into a `CSTableStyle`. It
 * maps the table id to a `documentId@styleId` key in the import context, then stores the style's
 * JSON in the sheet attributes under the sheet index and style id. If one table fails, the error
 * is logged and the loop moves on to the next table. `preHandle` does nothing.
 */
package com.garrira.office.excel.modules.table.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.table.model.CSTableStyle;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.jetbrains.annotations.NotNull;

public class ImportTableStyleHandler implements ImportHandler {

    @Override
    public void preHandle(@NotNull ImportContext2 importContext) {

    }

    @Override
    public void postHandle(@NotNull ImportContext2 importContext) {
        XSSFSheet sheet = importContext.getSheet();

        if (sheet.getTables() != null) {

            for (XSSFTable table : sheet.getTables()) {

                try {
                    CSTableStyle tableStyle = CSTableStyleFactory.newFromXSSFTable(table);
                    // For example, document `d1` and style id `sheet-style-abc` give the key
                    // `d1@sheet-style-abc`.
                    String tableStyleKey = String.format("%s%s", importContext.getImportContext().getParams().getDocumentId() + "@", tableStyle.getId());
                    importContext.getImportContext().getTableRefIdMap().put(tableStyle.getTableId(), tableStyleKey);
                    //创建表格样式
                    importContext.getFormatStore().getSheetStore().getSheetAttributes()
                            .setTableStyle(importContext.getSheetAttribute().getSheetIndex(), tableStyle.getId(), tableStyle.toJSON());
                } catch (Exception e) {
                    importContext.logError(this.getClass(), "import-table-style failed.", e);
                }
            }
        }
    }
}
