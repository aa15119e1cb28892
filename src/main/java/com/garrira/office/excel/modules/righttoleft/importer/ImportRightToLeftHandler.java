/*
 * Reads the sheet's right-to-left view flag during import and records it, as the key "rtl" or
 * "ltr", in the format store's sheet attributes under this sheet's index, next to the sheet's
 * other imported attributes.
 */
package com.garrira.office.excel.modules.righttoleft.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;

import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetViews;

public class ImportRightToLeftHandler implements ImportHandler {
    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        XSSFSheet sheet = context.getSheet();
        FormatStore formatStore = context.getFormatStore();

        int sheetIndex = context.getSheetAttribute().getSheetIndex();

        CTSheetViews sheetViews = sheet.getCTWorksheet().getSheetViews();
        // A sheet whose worksheet has no sheetViews element gets no direction recorded at all, not
        // a default of "ltr".
        if (sheetViews != null) {
            List<CTSheetView> sheetViewList = sheetViews.getSheetViewList();
            // Only the first sheet view decides the direction, and an empty view list would make
            // get(0) throw.
            CTSheetView ctSheetView = sheetViewList.get(0);
            boolean rightToLeft = ctSheetView.getRightToLeft();
            String rightToLeftKey = rightToLeft ? "rtl" : "ltr";
            formatStore.getSheetStore().getSheetAttributes().setDirection(sheetIndex, rightToLeftKey);
        }
    }
}
