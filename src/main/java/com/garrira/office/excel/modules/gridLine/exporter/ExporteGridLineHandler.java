/*
 * When the export metadata asks for hidden grid lines, turns grid lines off in the exported
 * sheet's first sheet view. The streaming sheet is unwrapped to its XSSF sheet so the worksheet's
 * XML beans can be edited.
 */
package com.garrira.office.excel.modules.gridLine.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;

import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;

/**
 * 导出时处理网格线
 */
public class ExporteGridLineHandler implements SheetHandler {
    @Override
    public void postSheetHandle(@NotNull SheetExportContext sheetExportContext) {
        // The cast expects the export to produce streaming sheets; any other sheet type throws
        // ClassCastException here.
        SXSSFSheet sheet = (SXSSFSheet) sheetExportContext.getSheet();
        XSSFSheet xssfSheet = XSSFSheets.of(sheet);
        //true的话，自动隐藏网格线
        if (sheetExportContext.getMetadata().isHideGridLine()) {
            //网格线隐藏
            CTSheetView ctsheetView = xssfSheet.getCTWorksheet().getSheetViews().getSheetViewList().get(0);
            // Only the first view is changed, and sheets whose metadata does not ask for hiding
            // are left at their default.
            ctsheetView.setShowGridLines(false);
        }
    }
}
