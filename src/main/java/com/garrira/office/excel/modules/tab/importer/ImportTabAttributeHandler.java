/*
 * For each imported sheet, copies its visibility and tab colour into the format store under the
 * sheet's index. Only non-visible sheets and sheets with a resolvable colour are written. The
 * colour is taken as RGB with tint, falling back to the workbook theme's colour when the tab
 * colour refers to a theme slot.
 */
package com.garrira.office.excel.modules.tab.importer;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;

import org.apache.poi.ss.usermodel.SheetVisibility;
import org.apache.poi.xssf.model.ThemesTable;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * Excel导入 tab相关逻辑
 */
public class ImportTabAttributeHandler implements ImportHandler {

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        FormatStore formatStore = context.getFormatStore();
        XSSFWorkbook workbook = context.getImportContext().getWorkbook();
        XSSFSheet sheet = context.getSheet();
        int sheetIndex = context.getSheetAttribute().getSheetIndex();
        // Both hidden and very-hidden sheets count as not visible.
        boolean visible = workbook.getSheetVisibility(sheetIndex) == SheetVisibility.VISIBLE;
        // 设置tab是否隐藏
        if (!visible) {
            formatStore.getSheets().getSheet().setVisible(sheetIndex, false);
        }
        String tabColor = this.getSheetTabColor(sheet, workbook);
        // 设置tab颜色设置
        if (tabColor != null) {
            formatStore.getSheets().getSheet().setTabColor(sheetIndex, tabColor);
        }
    }

    /**
     * 获取tab颜色
     * @param sheet     x表格
     * @param workbook  工作簿
     * @return          tab颜色
     */
    private String getSheetTabColor(XSSFSheet sheet, XSSFWorkbook workbook) {
        XSSFColor xssfColor = sheet.getTabColor();
        if (xssfColor == null) {
            return null;
        }
        // This is null for a colour given only as a theme reference, which triggers the theme
        // lookup below.
        byte[] color = xssfColor.getRGBWithTint();
        if (color == null) {
            ThemesTable theme = workbook.getTheme();
            // The theme slot index stored on the tab colour selects the theme colour. A null
            // result leaves color null.
            XSSFColor themeColor = theme.getThemeColor(xssfColor.getTheme());
            if (themeColor != null) {
                color = themeColor.getRGBWithTint();
            }
        }
        if (color != null) {
            // RGB bytes (tint already applied) become the hex text stored as the tab colour.
            return ExcelUtils.rgbToHex(color);
        }
        return null;
    }
}
