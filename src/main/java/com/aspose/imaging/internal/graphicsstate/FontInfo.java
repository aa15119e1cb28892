/*
 * Holds a font name and integer size, which TextRunFactory passes to FontFactory when it builds
 * metrics; copy gives a new object with the same name and size.
 */
package com.aspose.imaging.internal.graphicsstate;

/**
 * Font name and size.
 */
public class FontInfo {
    private String fontName;
    private int fontSize;

    public final String getFontName() {
        return fontName;
    }

    public final void setFontName(String value) {
        fontName = value;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final void setFontSize(int value) {
        fontSize = value;
    }

    public final FontInfo copy() {
        FontInfo info = new FontInfo();
        info.setFontName(getFontName());
        info.setFontSize(getFontSize());
        return info;
    }
}
