/*
 * Reads the print-related elements of each imported sheet and caches them as JSON in the format
 * store's cache, keyed by the sheet context's key.
 */
package com.garrira.office.excel.modules.printSetting.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.printSetting.model.CSPrintSetting;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class ImportPrintSettingHandler implements ImportHandler {

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        XSSFSheet sheet = context.getSheet();
        CTWorksheet ctWorksheet = sheet.getCTWorksheet();
        // A missing CTWorksheet stores nothing. Otherwise an entry is always written, even when
        // the sheet has none of the four elements.
        if (ctWorksheet != null) {
            CSPrintSetting printSetting = CSPrintSetting.Factory.parse(ctWorksheet);
            context.getFormatStore().getStoreInfo().getStoreCache()
                    .put(context.getSheetContext().getKey(), printSetting.toJSON());
        }
    }
}
