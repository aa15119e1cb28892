package com.garrira.office.excel.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.model.ThemesTable;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellBorder;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellBorder.BorderSide;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorderPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Border specs and sizes. A border is stored as the text {@code ["#rrggbb",code]}, the code being
 * POI's {@link BorderStyle#getCode()}; sizes of the garrira sheet are pixels.
 * <p>
 * An instance names the input file of an import.
 */
public class BorderStyleUtils {

    /** Colour of a border that sets none (Excel shows it black). */
    private static final String DEFAULT_BORDER_COLOR = "#000000";

    private final String path;

    public BorderStyleUtils(String path) {
        this.path = path;
    }

    public File getFile() {
        // A null path gives null, not a File.
        return path == null ? null : new File(path);
    }

    @Override
    public String toString() {
        return path;
    }

    // ---- borders ----

    /**
     * The border of a cell style as garrira style entries: border-top/-bottom/-left/-right and
     * diagonal-up/-down, each {@code ["#rrggbb",code]}; sides without a line are left out.
     */
    public static Map<String, Object> toBorderStyle(XSSFCellBorder border, ThemesTable theme) {
        Map<String, Object> styles = new HashMap<>();
        putSide(styles, "border-top", border, BorderSide.TOP, theme);
        putSide(styles, "border-bottom", border, BorderSide.BOTTOM, theme);
        putSide(styles, "border-left", border, BorderSide.LEFT, theme);
        putSide(styles, "border-right", border, BorderSide.RIGHT, theme);
        CTBorder ct = border.getCTBorder();
        // A diagonal is read only when it is flagged up or down. A diagonal line with neither flag
        // is dropped.
        if (ct.isSetDiagonal() && (ct.getDiagonalUp() || ct.getDiagonalDown())) {
            CTBorderPr pr = ct.getDiagonal();
            // STBorderStyle 1 means none, so only values above 1 are real lines. Subtracting 1
            // gives the POI code, e.g. 2 (thin) becomes 1.
            if (pr.isSetStyle() && pr.getStyle().intValue() > 1) {
                BorderStyle style = BorderStyle.valueOf((short) (pr.getStyle().intValue() - 1));
                // A diagonal without a colour is drawn black. The same spec serves both
                // directions.
                CTColor ctColor = pr.getColor();
                String color = ctColor == null ? DEFAULT_BORDER_COLOR
                        : ExcelUtils.colorToHex(new XSSFColor(ctColor, null), theme, DEFAULT_BORDER_COLOR);
                String spec = toSpec(color, style);
                if (ct.getDiagonalUp()) {
                    styles.put("diagonal-up", spec);
                }
                if (ct.getDiagonalDown()) {
                    styles.put("diagonal-down", spec);
                }
            }
        }
        return styles;
    }

    private static void putSide(Map<String, Object> styles, String key, XSSFCellBorder border, BorderSide side, ThemesTable theme) {
        BorderStyle style = border.getBorderStyle(side);
        // Unset and NONE sides are left out rather than stored as code 0.
        if (style == null || style == BorderStyle.NONE) {
            return;
        }
        XSSFColor color = border.getBorderColor(side);
        String hex = color == null ? DEFAULT_BORDER_COLOR : ExcelUtils.colorToHex(color, theme, DEFAULT_BORDER_COLOR);
        styles.put(key, toSpec(hex, style));
    }

    private static String toSpec(String color, BorderStyle style) {
        // For example, a black thin border gives ["#000000",1].
        return "[\"" + color + "\"," + toCssStyle(style) + "]";
    }

    /** The stored code of a border style. */
    public static String toCssStyle(BorderStyle style) {
        return String.valueOf(style.getCode());
    }

    /** {@code ["#rrggbb",code]} to {color, code}. */
    public static String[] splitBorderSpec(String spec) {
        // Accepts a JSON array or plain "color,code" text. The spec must not be null.
        String text = spec.trim();
        if (text.startsWith("[")) {
            JSONArray array = JSON.parseArray(text);
            String[] parts = new String[array.size()];
            for (int i = 0; i < parts.length; i++) {
                parts[i] = array.getString(i);
            }
            return parts;
        }
        // In the plain form, each part is trimmed and loses its quotes: "#fff", 2 gives #fff and
        // 2.
        String[] parts = text.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim().replace("\"", "");
        }
        return parts;
    }

    /** "#rrggbb", "#rgb" or "rgb(r, g, b)" as a colour. */
    public static XSSFColor parseBorderColor(String color) {
        return new XSSFColor(ExcelUtils.hexOrRgbToBytes(color), null);
    }

    // ---- sizes ----

    /** Points to pixels at 96 dpi. */
    public static int pointsToPixels(double points) {
        // For example, 12 pt gives 16 px, and 11 pt rounds 14.67 up to 15.
        return (int) Math.round(points * 96D / 72D);
    }

    /** Pixels to points at 96 dpi. */
    public static float pixelsToPoints(int pixels) {
        // For example, 15 px gives 11.25 pt.
        return (float) (pixels * 72D / 96D);
    }

    /** A garrira column width (pixels) in pixels. */
    public static int columnWidthToPixels(int width) {
        // Stored widths are already pixels, so the argument is returned unchanged.
        return width;
    }

    /** A garrira row height (pixels) in pixels. */
    public static int rowHeightToPixels(int height) {
        return height;
    }

    /** A garrira column width in the pixels the column width formula takes. */
    public static int convertPixelWidth(int width) {
        return width;
    }

    /**
     * Sets a row's height in pixels: into the sheet's height list, and onto the sheet row as a
     * custom height when {@code custom}.
     */
    public static void setRowHeight(Sheet sheet, int rowIndex, List<Integer> rowHeights, int heightInPixels, boolean custom) {
        // getRow gives null for a row that was never created, and that null is passed on as it is.
        ExcelSizeUtils.setRowHeight(sheet.getRow(rowIndex), rowIndex, rowHeights, heightInPixels, custom);
    }
}
