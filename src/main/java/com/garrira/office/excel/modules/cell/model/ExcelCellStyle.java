/*
 * Stores a cell's style as a map from string keys to values. Each setter writes one key, and each
 * getter reads it back with a cast, returning null, -1 or false when the key is absent. Most
 * setters ignore null, a color rejected by isBlank or a font size of -1. Bold, italic, underline
 * and strike are written only when true, so an absent key stands for the default, while quote
 * prefix and link are written for false as well. equals and hashCode use the map alone, and
 * getStyleMap and setStyleMap hand out or replace that map directly.
 */
package com.garrira.office.excel.modules.cell.model;

import com.garrira.office.excel.common.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * excel 单元格样式
 */
@SuppressWarnings({"AliMissingHaveCode", "unused"})
public class ExcelCellStyle {
    // This class never writes the font defaults into styleMap, so getFontSize still returns -1 and
    // getFontFamily null until they are set.
    public static final short DEFAULT_FONT_SIZE = 9;
    public static final short MAC_DEFAULT_FONT_SIZE = 12;
    public static final String DEFAULT_FONT_NAME = "等线";
    /**
     * background
     */
    public static final String BACKGROUND_KEY = "background";
    /**
     * background pattern 背景图案的配置
     */
    public static final String BACKGROUND_PATTERN_KEY = "background-pattern";
    /**
     * color
     */
    public static final String COLOR_KEY = "color";
    /**
     * font-family
     */
    public static final String FONTFAMILY_KEY = "font-family";
    /**
     * font-size
     */
    public static final String FONTSIZE_KEY = "font-size";
    /**
     * align
     */
    public static final String ALIGN_KEY = "align";
    /**
     * vertical
     */
    public static final String VERTICAL_KEY = "vertical";
    /**
     * READINGORDER
     */
    public static final String READINGORDER_KEY = "readingorder";
    /**
     * BOLD
     */
    public static final String BOLD_KEY = "bold";
    /**
     * ITALIC
     */
    public static final String ITALIC_KEY = "italic";
    /**
     * UNDERLINE
     */
    public static final String UNDERLINE_KEY = "underline";
    /**
     * STRIKE
     */
    public static final String STRIKE_KEY = "strike";
    /**
     * BORDERLEFT
     */
    public static final String BORDERLEFT_KEY = "border-left";
    /**
     * BORDERRIGHT
     */
    public static final String BORDERRIGHT_KEY = "border-right";
    /**
     * BORDERTOP
     */
    public static final String BORDERTOP_KEY = "border-top";
    /**
     * BORDERBOTTOM
     */
    public static final String BORDERBOTTOM_KEY = "border-bottom";
    /**
     * BORDERWRAP
     */
    public static final String BORDERWRAP_KEY = "wrap";
    /**
     * QuotePrefix
     */
    public static final String QUOTEPREFIX_KEY = "quotePrefix";
    /**
     * 斜上框线
     */
    private static final String DIAGONALUP_KEY = "diagonal-up";
    /**
     * 斜下框线
     */
    private static final String DIAGONALDOWN_KEY = "diagonal-down";
    /**
     * 超链接
     */
    private static final String LINK_KEY = "link";
    /**
     * dateMentionTime
     */
    public static final String DATEMENTIONTIME_KEY = "dateMentionTime";
    /**
     * excel 单元格样式集合
     */
    private Map<String, Object> styleMap = new HashMap<>(25);

    // Like the other string setters, null is ignored rather than removing the entry, so a value
    // once set can only be cleared through getStyleMap().remove.
    public void setBackgroundPattern(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(BACKGROUND_PATTERN_KEY, val);
    }

    public void setFontFamily(String val) {

        if (val == null) {
            return;
        }

        styleMap.put(FONTFAMILY_KEY, val);
    }

    // Stores the value under READINGORDER_KEY; null leaves any earlier value in place.
    public void setReadingorderKey(String val) {
        if (val == null) {
            return;
        }

        styleMap.put(READINGORDER_KEY, val);
    }

    /**
     * setBackground
     *
     * @param val 属性值
     */
    public void setBackground(String val) {
        // Any non-null string is stored as given, with no format check.
        if (val == null) {
            return;
        }
        styleMap.put(BACKGROUND_KEY, val);
    }

    /**
     * setColor
     *
     * @param val 属性值
     */
    public void setColor(String val) {
        // Uses TextUtils.isBlank rather than the null check of the other string setters, so a
        // value it rejects leaves any earlier color in place.
        if (TextUtils.isBlank(val)) {
            return;
        }
        styleMap.put(COLOR_KEY, val);
    }

    /**
     * setFontSize
     *
     * @param val 属性值
     */
    public void setFontSize(int val) {
        // -1 is the unset marker that getFontSize returns for an absent key; every other int,
        // including 0 and other negatives, is stored as an Integer.
        if (val == -1) {
            return;
        }
        styleMap.put(FONTSIZE_KEY, val);
    }

    /**
     * setAlign
     *
     * @param val 属性值
     */
    public void setAlign(String val) {
        // No check that the value is a known alignment; any non-null string is stored.
        if (val == null) {
            return;
        }
        styleMap.put(ALIGN_KEY, val);
    }

    /**
     * setVertical
     *
     * @param val 属性值
     */
    public void setVertical(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(VERTICAL_KEY, val);
    }

    /**
     * setBold
     *
     * @param val 属性值
     */
    public void setBold(boolean val) {
        // Only true is written, so calling setBold(false) after setBold(true) leaves bold true;
        // the entry must be removed from the map to clear it.
        if (val) {
            styleMap.put(BOLD_KEY, true);
        }
    }

    /**
     * setItalic
     *
     * @param val 属性值
     */
    public void setItalic(boolean val) {
        // Same one-way rule as setBold: false never clears italic.
        if (val) {
            styleMap.put(ITALIC_KEY, true);
        }
    }

    /**
     * setUnderline
     *
     * @param val 属性值
     */
    public void setUnderline(boolean val) {
        // False never clears underline once it is set.
        if (val) {
            styleMap.put(UNDERLINE_KEY, true);
        }
    }

    /**
     * setStrike
     *
     * @param val 属性值
     */
    public void setStrike(boolean val) {
        // False never clears strike once it is set.
        if (val) {
            styleMap.put(STRIKE_KEY, true);
        }
    }

    /**
     * setBorderLeft
     *
     * @param val 属性值
     */
    public void setBorderLeft(String val) {
        // Each border side has its own key. The value string is stored unparsed, and null leaves
        // that side as it was.
        if (val == null) {
            return;
        }
        styleMap.put(BORDERLEFT_KEY, val);
    }

    /**
     * setBorderRight
     *
     * @param val 属性值
     */
    public void setBorderRight(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(BORDERRIGHT_KEY, val);
    }

    /**
     * setBorderTop
     *
     * @param val 属性值
     */
    public void setBorderTop(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(BORDERTOP_KEY, val);
    }

    /**
     * setBorderBottom
     *
     * @param val 属性值
     */
    public void setBorderBottom(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(BORDERBOTTOM_KEY, val);
    }

    // Writes the "wrap" key; null leaves an earlier value in place.
    public void setWrap(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(BORDERWRAP_KEY, val);
    }

    // The cast assumes a String. A value of another type put in through setStyleMap or getStyleMap
    // throws ClassCastException here, as it does in the other getters.
    public String getFontFamily() {
        Object val = styleMap.get(FONTFAMILY_KEY);
        if (val == null) {
            return null;
        }

        return (String) val;
    }

    // Uses a private key, so diagonal lines are reachable only through these accessors or through
    // the literal key in the map.
    public void setDiagonalUp(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(DIAGONALUP_KEY, val);
    }

    public void setDiagonalDown(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(DIAGONALDOWN_KEY, val);
    }

    // Null leaves an earlier date mention time in place.
    public void setDatementiontime(String val) {
        if (val == null) {
            return;
        }
        styleMap.put(DATEMENTIONTIME_KEY, val);
    }

    public String getDatementiontime() {
        Object val = styleMap.get(DATEMENTIONTIME_KEY);
        if (val == null) {
            return null;
        }

        return (String) val;
    }

    public String getDiagonalUp() {
        Object val = styleMap.get(DIAGONALUP_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    public String getDiagonalDown() {
        Object val = styleMap.get(DIAGONALDOWN_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    /**
     * getBackground
     *
     * @return 属性值
     */
    public String getBackground() {
        Object val = styleMap.get(BACKGROUND_KEY);
        if (val != null) {
            return (String) val;
        }
        return null;
    }

    /**
     * getColor
     *
     * @return 属性值
     */
    public String getColor() {
        Object val = styleMap.get(COLOR_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    /**
     * getFontSize
     *
     * @return 属性值
     */
    public int getFontSize() {
        // Returns -1 when unset, matching the marker that setFontSize ignores. The cast needs an
        // Integer, so a Long or a Double under "font-size" throws ClassCastException.
        Object val = styleMap.get(FONTSIZE_KEY);
        if (val == null) {
            return -1;
        }
        return (Integer) val;
    }

    /**
     * getAlign
     *
     * @return 属性值
     */
    public String getAlign() {
        Object val = styleMap.get(ALIGN_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    /**
     * getVertical
     *
     * @return 属性值
     */
    public String getVertical() {
        Object val = styleMap.get(VERTICAL_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    /**
     * isBold
     *
     * @return 属性值
     */
    public boolean isBold() {
        // Unboxing cast: an absent key reads as false, while a non-Boolean value throws.
        Object val = styleMap.get(BOLD_KEY);
        if (val != null) {
            return (boolean) val;
        }
        return false;
    }

    /**
     * isItalic
     *
     * @return 属性值
     */
    public boolean isItalic() {
        Object val = styleMap.get(ITALIC_KEY);
        if (val != null) {
            return (boolean) val;
        }
        return false;
    }

    /**
     * isUnderline
     *
     * @return 属性值
     */
    public boolean isUnderline() {
        Object val = styleMap.get(UNDERLINE_KEY);
        if (val != null) {
            return (boolean) val;
        }
        return false;
    }

    /**
     * isStrike
     *
     * @return 属性值
     */
    public boolean isStrike() {
        Object val = styleMap.get(STRIKE_KEY);
        if (val != null) {
            return (boolean) val;
        }
        return false;
    }

    /**
     * getBorderLeft
     *
     * @return 属性值
     */
    public String getBorderLeft() {
        Object val = styleMap.get(BORDERLEFT_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    /**
     * getBorderRight
     *
     * @return 属性值
     */
    public String getBorderRight() {
        Object val = styleMap.get(BORDERRIGHT_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    /**
     * getBorderTop
     *
     * @return 属性值
     */
    public String getBorderTop() {
        Object val = styleMap.get(BORDERTOP_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    /**
     * getBorderBottom
     *
     * @return 属性值
     */
    public String getBorderBottom() {
        Object val = styleMap.get(BORDERBOTTOM_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    public String getWrap() {
        Object val = styleMap.get(BORDERWRAP_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    public String getReadingorderKey() {
        Object val = styleMap.get(READINGORDER_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    public String getBackgroundPattern() {
        Object val = styleMap.get(BACKGROUND_PATTERN_KEY);
        if (val == null) {
            return null;
        }
        return (String) val;
    }

    // Returns the live map, not a copy; changes to it alter every getter, equals and hashCode.
    public Map<String, Object> getStyleMap() {
        return styleMap;
    }

    // getOrDefault gives false when the key is absent. setQuotePrefix(false) still writes an
    // entry, so a style set to false is not equal to one never set.
    public boolean isQuotePrefix() {
        return (boolean) styleMap.getOrDefault(QUOTEPREFIX_KEY, false);
    }

    public void setQuotePrefix(boolean quotePrefix) {
        styleMap.put(QUOTEPREFIX_KEY, quotePrefix);
    }

    // Writes the key for false as well, unlike setBold, so setLink(false) clears an earlier true.
    public void setLink(boolean val) {

        styleMap.put(LINK_KEY, val);
    }

    // An absent key reads as false; after setLink(false) the map holds an explicit false, which
    // this also reports as false.
    public boolean isLink() {
        Object val = styleMap.get(LINK_KEY);
        if (val != null) {
            return (boolean) val;
        }
        return false;
    }

    // Replaces the map by reference, so later getters and setters work on the caller's map; a null
    // map makes them throw NullPointerException.
    public void setStyleMap(Map<String, Object> styleMap) {
        this.styleMap = styleMap;
    }

    @Override
    public int hashCode() {
        // Hashes the style map, matching equals, so equal styles hash the same.
        return styleMap.hashCode();
    }

    // Two styles are equal exactly when their maps hold the same keys and values. An Integer 9 and
    // a Long 9 under font-size therefore differ, and so do a stored false and an absent key.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExcelCellStyle)) {
            return false;
        }
        ExcelCellStyle excelCellStyle = (ExcelCellStyle) obj;
        return this.styleMap.equals(excelCellStyle.styleMap);
    }
}
