/*
 * Carries one rule's differential format as raw values: bold as a Boolean, italic and underline as
 * text, a font color given as theme or RGB, and a fill background given as RGB or as theme plus
 * tint. ConditionalFormattingUtil.buildNormalStyle reads these values to build the style array.
 */
package com.garrira.office.excel.modules.condition.utils;

public class DxfInfo {

    /**
     * Null means no bold setting, and buildNormalStyle then leaves bold at false.
     */
    private Boolean fontB;
    private String fontI;
    /**
     * Underline name, which switchUnderlineType maps to a code. Blank leaves the code at 0.
     */
    private String fontU;

    private String fontColorTheme;
    /**
     * Hex text whose first two characters are dropped when it is turned into a "#" color.
     */
    private String fontColorRgb;

    private String fillPatternFillBgColorRgb;
    /**
     * Theme index that getColor parses as an int. It is only consulted when the RGB fill is blank.
     */
    private String fillPatternFillBgColorTheme;
    /**
     * Tint that getColor parses as a double. Blank is treated as 0.0.
     */
    private String fillPatternFillBgColorTint;

    public Boolean getFontB() {
        return fontB;
    }

    public void setFontB(Boolean fontB) {
        this.fontB = fontB;
    }

    public String getFontI() {
        return fontI;
    }

    public void setFontI(String fontI) {
        this.fontI = fontI;
    }

    public String getFontU() {
        return fontU;
    }

    public void setFontU(String fontU) {
        this.fontU = fontU;
    }

    public String getFontColorTheme() {
        return fontColorTheme;
    }

    public void setFontColorTheme(String fontColorTheme) {
        this.fontColorTheme = fontColorTheme;
    }

    public String getFontColorRgb() {
        return fontColorRgb;
    }

    public void setFontColorRgb(String fontColorRgb) {
        this.fontColorRgb = fontColorRgb;
    }

    public String getFillPatternFillBgColorRgb() {
        return fillPatternFillBgColorRgb;
    }

    public void setFillPatternFillBgColorRgb(String fillPatternFillBgColorRgb) {
        this.fillPatternFillBgColorRgb = fillPatternFillBgColorRgb;
    }

    public String getFillPatternFillBgColorTheme() {
        return fillPatternFillBgColorTheme;
    }

    public void setFillPatternFillBgColorTheme(String fillPatternFillBgColorTheme) {
        this.fillPatternFillBgColorTheme = fillPatternFillBgColorTheme;
    }

    public String getFillPatternFillBgColorTint() {
        return fillPatternFillBgColorTint;
    }

    public void setFillPatternFillBgColorTint(String fillPatternFillBgColorTint) {
        this.fillPatternFillBgColorTint = fillPatternFillBgColorTint;
    }
}
