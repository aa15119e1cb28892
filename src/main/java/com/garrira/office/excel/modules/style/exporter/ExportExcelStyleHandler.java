/*
 * Before export, rewrites the workbook's first font in place: 12 pt, Swiss family, minor scheme,
 * the given name, and no colour. In XLSX, font 0 is the default that unstyled cells use.
 */
package com.garrira.office.excel.modules.style.exporter;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;

import org.apache.poi.ss.usermodel.FontFamily;
import org.apache.poi.ss.usermodel.FontScheme;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * 导出excel默认样式的处理
 */
public class ExportExcelStyleHandler implements ResolveListener {

    @Override
    public void beforeExcelResolve(@NotNull ExportContext context) {
        // The context must hold a streaming workbook, or this cast throws. Fonts are edited on its
        // backing XSSFWorkbook.
        this.defaultFont(((SXSSFWorkbook) context.getWorkbook()).getXSSFWorkbook());
    }

    /**
     * 设置默认字体
     */
    private void defaultFont(XSSFWorkbook workbook) {
        XSSFFont font;
        // A font is created only when the workbook has none, so the new one lands at index 0.
        // Otherwise the existing font 0 is changed.
        font = workbook.getNumberOfFonts() == 0 ? workbook.createFont() : workbook.getFontAt((short)0);
        font.setFontHeightInPoints((short)12);
        font.setFontName("等线");
        font.setFamily(FontFamily.SWISS);
        font.setScheme(FontScheme.MINOR);
        // Clearing the colour list drops any explicit colour, so no colour is left on the default
        // font.
        if (font.getCTFont().getColorList() != null) {
            font.getCTFont().getColorList().clear();
        }
    }

}
