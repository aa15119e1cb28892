/*
 * On export, marks a sheet as right-to-left when its metadata asks for it, by setting the flag on
 * the first sheet view in the worksheet XML.
 */
package com.garrira.office.excel.modules.righttoleft.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;

import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;

public class ExportRightToLeftHandler implements SheetHandler {

    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        SXSSFSheet sheet = (SXSSFSheet) context.getSheet();
        XSSFSheet xSheet = XSSFSheets.of(sheet);
        if (context.getMetadata().isRightToLeft()) {
            // Only the first sheet view changes. If the worksheet has no sheet views, get(0)
            // throws, and nothing in this method catches it.
            CTSheetView sheetView = xSheet.getCTWorksheet().getSheetViews().getSheetViewList().get(0);
            sheetView.setRightToLeft(true);
        }
    }
}
