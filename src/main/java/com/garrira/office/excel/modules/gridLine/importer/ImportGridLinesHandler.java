/*
 * Reads whether a sheet's grid lines are hidden during import and records that flag in the shared
 * format store's view format under the sheet's index. This mirrors what the export grid line
 * handler writes.
 */
package com.garrira.office.excel.modules.gridLine.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;

import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetViews;

/**
 * 导入是处理网格线
 */
public class ImportGridLinesHandler implements ImportHandler {
    /**
     * Reads the grid-line flag from the first sheet view and stores it in the view format, keyed
     * by sheet index.
     */
    @Override
    public void postHandle(@NotNull ImportContext2 sheetImportContext) {
        XSSFSheet xssfSheet = sheetImportContext.getSheet();
        FormatStore formatStore = sheetImportContext.getFormatStore();
        int sheetIndex = sheetImportContext.getSheetContext().getSheetIndex();
        // A worksheet with no sheetViews element records nothing for its index.
        CTSheetViews ctSheetViews = xssfSheet.getCTWorksheet().getSheetViews();
        if (ctSheetViews != null) {
            List<CTSheetView> ctSheetViewList = ctSheetViews.getSheetViewList();
            // Only the first view is read. The stored flag is the negation of showGridLines, so
            // showGridLines false is stored as hidden true.
            CTSheetView ctSheetView = ctSheetViewList.get(0);
            //excel 是否隐藏gridLines
            boolean hiddenGridlines = !ctSheetView.getShowGridLines();
            //设置isHiddenGridlines
            formatStore.getSheetFormat().getViewFormat().setHideGridLine(sheetIndex, hiddenGridlines);
        }
    }
}
