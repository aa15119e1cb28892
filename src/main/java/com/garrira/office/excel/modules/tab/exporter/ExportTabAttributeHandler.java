/*
 * Runs after each sheet is written during export and applies that sheet's metadata. It hides the
 * sheet when it is not visible and sets the tab colour from a hex string. It also picks the active
 * sheet and clears the tab-selected flag on every other sheet. The active index is shared through
 * the export context, so once one sheet sets it, sheets handled later keep it.
 */
package com.garrira.office.excel.modules.tab.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetViews;

/**
 * Excel 导出 tab页属性处理
 */
public class ExportTabAttributeHandler implements SheetHandler {

    @Override
    public void postSheetHandle(@NotNull SheetExportContext sheetContext) {
        ExportContext exportContext = sheetContext.getExportContext();
        Sheet sheet = sheetContext.getSheet();
        int currentSheetIndex = exportContext.getWorkbook().getSheetIndex(sheet);
        // 等于false时隐藏
        if (!sheetContext.getMetadata().isVisible()) {
            exportContext.getWorkbook().setSheetHidden(currentSheetIndex, true);
        }
        SXSSFSheet sxssfSheet = (SXSSFSheet)sheet;
        String tabColor = sheetContext.getMetadata().getTabColor();
        if (StringUtils.isNotEmpty(tabColor)) {
            // 去掉开头的#
            if (tabColor.startsWith("#")) {
                // A leading "#" is stripped before parsing, so "#FF0000" is passed on as "FF0000".
                tabColor = tabColor.substring(1);
            }
            XSSFColor color = new XSSFColor();
            color.setARGBHex(tabColor);
            sxssfSheet.setTabColor(color);
        }
        int activeSheetIndex = exportContext.getActiveSheetIndex();
        // 1.未获取到active
        if (activeSheetIndex < 0) {
            // With no active sheet yet, the first visible sheet whose entry in sheetRows is
            // missing or empty becomes active. Both the context and the workbook are updated.
            if (sheetContext.getMetadata().isVisible()) {
                if (exportContext.getSheetRows().get(sheet) == null || exportContext.getSheetRows().get(sheet).size() == 0) {
                    activeSheetIndex = currentSheetIndex;
                    exportContext.setActiveSheetIndex(activeSheetIndex);
                    exportContext.getWorkbook().setActiveSheet(currentSheetIndex);
                }
            }
        }
        // The active sheet keeps its selected state.
        if (activeSheetIndex == currentSheetIndex) {
            return ;
        }
        // 非active的sheet页，取消其选中状态
        CTSheetViews views = XSSFSheets.of(sxssfSheet).getCTWorksheet().getSheetViews();
        if (views == null) {
            return ;
        }
        List<CTSheetView> sheetViewList = views.getSheetViewList();
        // Only the first sheet view is changed; any further views keep their flag.
        if (sheetViewList.size() > 0) {
            CTSheetView sheetView = sheetViewList.get(0);
            if (sheetView.getTabSelected()) {
                sheetView.setTabSelected(false);
            }
        }
    }
}
