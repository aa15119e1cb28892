package com.garrira.office.excel.common.utils.file;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichString;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichStyle;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichText;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.FontUnderline;
import org.apache.poi.xssf.model.ThemesTable;
import org.apache.poi.xssf.usermodel.XSSFFont;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A file in the garrira file's assets folder (file, path relative to the folder, uri); and the
 * font and text measuring rules of the sheets (pixels at 96 dpi).
 */
public class FileLocation {

    /** Font of a cell that names none. */
    public static final String DEFAULT_FONT = "等线";

    /** Font size (points) of a cell that names none. */
    public static final int DEFAULT_FONT_SIZE = 9;

    /** Excel's line height is about 1.36 times the font size. */
    private static final double LINE_HEIGHT_FACTOR = 1.36D;

    private final File file;
    private final String relativePath;
    private final String uri;

    public FileLocation(File file, String relativePath, String uri) {
        this.file = file;
        this.relativePath = relativePath;
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getUri() {
        return uri;
    }

    /**
     * String use of a location yields its uri.
     */
    @Override
    public String toString() {
        return uri;
    }

    // ---- fonts ----

    public static String getOrDefault(String value, String defaultValue) {
        return StringUtils.isNotBlank(value) ? value : defaultValue;
    }

    /** The font-family of a rich text run. */
    public static String toFontFamily(String font) {
        return getOrDefault(font, DEFAULT_FONT);
    }

    /**
     * A font as garrira style entries: font-family, font-size (points), bold, italic, underline,
     * strike, and color when it resolves.
     */
    public static Map<String, Object> toFontStyle(XSSFFont font, ThemesTable theme) {
        Map<String, Object> style = new HashMap<>();
        style.put("font-family", toFontFamily(font.getFontName()));
        // The cast truncates fractional sizes, so 10.5 points becomes 10.
        style.put("font-size", (int) font.getFontHeightInPoints());
        style.put("bold", font.getBold());
        style.put("italic", font.getItalic());
        // Any underline style other than none counts as true.
        style.put("underline", font.getUnderline() != FontUnderline.NONE.getByteValue());
        style.put("strike", font.getStrikeout());
        // Color is left out when it does not resolve, rather than stored as null.
        String color = ExcelUtils.colorToHex(font.getXSSFColor(), theme, null);
        if (color != null) {
            style.put("color", color);
        }
        return style;
    }

    // ---- measuring ----

    /** Pixel height of one line of text in a font of {@code fontSize} points. */
    public static int lineHeight(int fontSize) {
        // Points become pixels at 96 dpi, then the line factor applies; e.g. 9 pt: 9 * 96 / 72 =
        // 12, * 1.36 = 16.32, ceil 17.
        return (int) Math.ceil(fontSize * 96D / 72D * LINE_HEIGHT_FACTOR);
    }

    /** Pixel width of a single-byte character (half the em) in a font of {@code fontSize} points. */
    public static double charWidth(int fontSize) {
        // E.g. 9 pt gives 12 / 2 = 6.0 pixels.
        return fontSize * 96D / 72D / 2D;
    }

    /**
     * Pixel height of a rich text in a cell {@code width} pixels wide: its lines (line breaks,
     * and when {@code wrap} also wrapping at the width, a multi-byte character counting two
     * characters), each as high as the largest font on it.
     */
    public static int measureRichText(int width, ExcelRichText richText, boolean wrap) {
        int total = 0;
        double lineWidth = 0;
        int lineFont = 0;
        boolean lineEmpty = true;
        for (ExcelRichString run : richText.getRichStrings()) {
            String value = run.getValue();
            if (value == null) {
                continue;
            }
            int fontSize = fontSizeOf(run.getExcelRichStyle());
            double unit = charWidth(fontSize);
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '\n') {
                    // A break counts the run's own size too, so an empty line between breaks still
                    // has height.
                    total += lineHeight(Math.max(lineFont, fontSize));
                    lineWidth = 0;
                    lineFont = 0;
                    lineEmpty = true;
                    continue;
                }
                // A character needing more than one UTF-8 byte counts double, e.g. 12 pixels
                // instead of 6 at 9 pt.
                double w = String.valueOf(c).getBytes(StandardCharsets.UTF_8).length > 1 ? unit * 2 : unit;
                // A line never wraps while empty, so a character wider than the cell sits alone on
                // its line.
                if (wrap && !lineEmpty && lineWidth + w > width) {
                    total += lineHeight(lineFont);
                    lineWidth = 0;
                    lineFont = 0;
                }
                lineWidth += w;
                lineFont = Math.max(lineFont, fontSize);
                lineEmpty = false;
            }
        }
        // A trailing line counts only if it has text, so "a\n" is one line; empty text still gets
        // one line at the default size.
        if (!lineEmpty || total == 0) {
            total += lineHeight(lineFont > 0 ? lineFont : DEFAULT_FONT_SIZE);
        }
        return total;
    }

    /**
     * A missing style or a size of 0 or less falls back to 9 points.
     */
    private static int fontSizeOf(ExcelRichStyle style) {
        return style != null && style.getSize() > 0 ? style.getSize() : DEFAULT_FONT_SIZE;
    }
}
