/*
 * During import, reads every cell format (cellXfs entry) of an XSSF workbook and turns it into a
 * flat key/value style map. It builds each map by merging the alignment, font, fill and border
 * results in that order, so a later part overwrites an earlier one on the same key. beforeResolve
 * stores all maps in the context's styles, keyed by format index. The context sits in a
 * ThreadLocal only while beforeResolve runs, so the fill and border helpers can log their
 * exceptions. postHandle then sets style 0 on the format store's sheet entry, but only for the
 * sheet at index 0.
 */
package com.garrira.office.excel.modules.style.importer;

import com.google.common.collect.Maps;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;

import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.model.ThemesTable;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellBorder;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellFill;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellAlignment;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTXf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STHorizontalAlignment;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STPatternType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STVerticalAlignment;

/**
 * Excel导入 样式处理
 */
public class ImportExcelStyleHandler implements ImportHandler, ResolveListener {

    /**
     * Holds the current import context for this thread. It is set only inside beforeResolve, and
     * backColorStyle and borderStyle read it to log caught exceptions.
     */
    private ThreadLocal<ImportContext> contextThreadLocal = new ThreadLocal<>();

    @Override
    public void beforeResolve(@NotNull ImportContext context) {
        this.contextThreadLocal.set(context);
        try {
            Workbook workbook = context.getWorkbook();
            context.getStyles().putAll(this.excelStyle(workbook));
        } finally {
            // Removed in finally so the thread does not keep the context after the call, even when
            // style loading throws.
            this.contextThreadLocal.remove();
        }
    }

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        int sheetIndex = context.getSheetAttribute().getSheetIndex();
        // Only the sheet at index 0 gets this reset. Other sheets leave the format store untouched
        // here.
        if (sheetIndex == 0) {
            context.getFormatStore().getSheets().getSheet().setStyle(0);
        }
    }

    /**
     * 加载excel样式信息
     * @param workbook excel抽象
     * @return 单元格样式
     */
    public Map<Integer, Map<String, Object>> excelStyle(Workbook workbook) {
        // Requires an XSSF workbook; any other Workbook type makes the cast throw.
        XSSFWorkbook book = (XSSFWorkbook)workbook;
        ThemesTable theme = book.getTheme();
        StylesTable styleSource = book.getStylesSource();
        Map<Integer, Map<String, Object>> styleMap = Maps.newHashMap();
        // getNumCellStyles counts the cellXfs entries, so the keys run from 0 to n-1. These are
        // the same indices that cells use to refer to their format.
        for (int num = 0; num < styleSource.getNumCellStyles(); num++) {
            CTXf cellXf = styleSource.getCellXfAt(num);
            Map<String, Object> style = Maps.newHashMap();
            // 1.获取对齐方式、换行、排列方向 （水平对齐、垂直对齐、换行...）
            style.putAll(this.alignmentStyle(cellXf));
            // 2.获取字体样式（字体名称、字体大小、颜色...）
            style.putAll(this.fontStyle(cellXf, styleSource, theme));
            // 3.获取背景色图案
            style.putAll(this.backColorStyle(cellXf, styleSource, theme));
            // 4.获取边框样式
            style.putAll(this.borderStyle(cellXf, styleSource, theme));
            styleMap.put(num, style);
        }
        return styleMap;
    }

    /**
     * 获取对齐样式
     */
    private Map<String, Object> alignmentStyle(CTXf cellXf) {
        Map<String, Object> style = Maps.newHashMap();
        STHorizontalAlignment.Enum hor = null;
        String horAlign = null;
        STVerticalAlignment.Enum ver = null;
        String verAlign = null;
        String wrap = null;
        String direction = null;
        long readingOrder = 0;
        // When the xf has no alignment element, hor and ver stay null, there is no wrap, and
        // readingOrder stays 0.
        CTCellAlignment alignment = cellXf.getAlignment();
        if (alignment != null) {
            ver = alignment.getVertical();
            hor = alignment.getHorizontal();
            if (alignment.getWrapText()) {
                wrap = "text-wrap";
            }
            readingOrder = alignment.getReadingOrder();
        }
        // 计算水平和垂直对齐方式
        if (hor != null) {
            // Several values collapse into three outputs. Centre-continuous and distributed become
            // "center", and fill becomes "left". Justify, general and unknown values give null,
            // meaning no explicit alignment.
            switch (hor.intValue()) {
                case STHorizontalAlignment.INT_CENTER_CONTINUOUS:
                case STHorizontalAlignment.INT_CENTER:
                case STHorizontalAlignment.INT_DISTRIBUTED:
                    horAlign = "center";
                    break;
                case STHorizontalAlignment.INT_RIGHT:
                    horAlign = "right";
                    break;
                case STHorizontalAlignment.INT_LEFT:
                case STHorizontalAlignment.INT_FILL:
                    horAlign = "left";
                    break;
                case STHorizontalAlignment.INT_JUSTIFY:
                case STHorizontalAlignment.INT_GENERAL:
                    horAlign = null;
                    break;
                default:
                    horAlign = null;
                    break;
            }
        }
        if (ver != null) {
            // Only top and centre are kept. Every other value, and a missing alignment, becomes
            // "bottom", so "vertical" always has a value.
            switch (ver.intValue()) {
                case STVerticalAlignment.INT_TOP:
                    verAlign = "top";
                    break;
                case STVerticalAlignment.INT_CENTER:
                    verAlign = "center";
                    break;
                case STVerticalAlignment.INT_JUSTIFY:
                case STVerticalAlignment.INT_BOTTOM:
                case STVerticalAlignment.INT_DISTRIBUTED:
                default:
                    verAlign = "bottom";
                    break;
            }
        } else {
            verAlign = "bottom";
        }
        // 计算排列方向（1：从左到右，2：从右到左）
        if (readingOrder == 1L) {
            direction = "ltr";
        } else if (readingOrder == 2L) {
            direction = "rtl";
        }
        style.put("vertical", verAlign);
        // "align" is put even when horAlign is null, so the key exists with a null value.
        style.put("align", horAlign);
        if (wrap != null) {
            style.put("wrap", wrap);
        }
        if (direction != null) {
            style.put("direction", direction);
        }
        return style;
    }

    /**
     * 获取字体样式
     */
    private Map<String, Object> fontStyle(CTXf cellXf, StylesTable styleSource, ThemesTable theme) {
        // 获取字体样式
        int styleTabId = cellXf.isSetXfId() ? (int)cellXf.getXfId() : 0;

        // 字体样式
        XSSFFont font = styleSource.getFontAt(cellXf.isSetFontId() ? (int)cellXf.getFontId() : (int)styleSource.getCellStyleXfAt(styleTabId).getFontId());
        // The font id comes from the xf's own fontId when it is set. Otherwise it comes from the
        // parent cell-style xf named by xfId, with 0 used when xfId is absent. The font is then
        // converted together with the theme into style entries.
        return FileLocation.toFontStyle(font, theme);

    }

    /**
     * 获取背景颜色、图案样式
     */
    private Map<String,Object> backColorStyle(CTXf cellXf, StylesTable styleSource, ThemesTable theme) {
        // "background" is always put, and it stays null when there is no fill pattern or an
        // exception occurs first.
        Map<String, Object> backColor = Maps.newHashMap();
        String col = null;
        String pattern = null;
        String foreCol = null;
        try {
            XSSFCellFill cellFill = styleSource.getFillAt((int)cellXf.getFillId());
            // A missing pattern or pattern "none" means no fill, so col and pattern stay null.
            if (cellFill != null && cellFill.getPatternType() != null && cellFill.getPatternType() != STPatternType.NONE) {
                pattern = cellFill.getPatternType().toString();
                foreCol = ExcelUtils.colorToHex(cellFill.getFillForegroundColor(), theme, null);
                String bgCol = ExcelUtils.colorToHex(cellFill.getFillBackgroundColor(), theme, null);
                // In OOXML a solid fill paints its foreground colour. So that colour becomes the
                // background, and foreCol takes the background colour. For other patterns the
                // background colour is the base, and foreCol keeps the pattern colour.
                if (cellFill.getPatternType() == STPatternType.SOLID) {
                    col = foreCol;
                    foreCol = bgCol;
                } else {
                    col = bgCol;
                }
            }
        } catch (Exception e) {
            // The exception is only logged. Any values assigned before it are still used below;
            // for example, pattern may be set while col is still null.
            this.contextThreadLocal.get().logError(ImportExcelStyleHandler.class, "backColorStyle 异常", e);
        }
        backColor.put("background", col);
        if (TextUtils.isNotBlank(pattern)) {
            // Written as JSON-like text. For example, pattern gray125 with foreCol X gives
            // ["gray125","X"], and a blank foreCol gives ["gray125",""].
            backColor.put("background-pattern", "[\"" + pattern + "\",\"" + (TextUtils.isNotBlank(foreCol) ? foreCol : "") + "\"]");
        }
        return backColor;
    }

    /**
     * 获取边框样式
     */
    private Map<String,Object> borderStyle(CTXf cellXf, StylesTable styleSource, ThemesTable theme) {
        Map<String, Object> borderStyle = Maps.newHashMap();
        try {
            // The border is read unless applyBorder is explicitly set to false.
            if (!cellXf.isSetApplyBorder() || cellXf.getApplyBorder()) {
                XSSFCellBorder border = styleSource.getBorderAt((int)cellXf.getBorderId());
                if (border != null) {
                    borderStyle.putAll(BorderStyleUtils.toBorderStyle(border, theme));
                }
            }
        } catch (Exception e) {
            // The exception is logged, and whatever was added so far, possibly nothing, is
            // returned.
            this.contextThreadLocal.get().logError(ImportExcelStyleHandler.class, "borderStyle 异常", e);
        }
        return borderStyle;
    }
}
