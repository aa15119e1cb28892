/*
 * Maps system color names such as "windowText" or "3dDkShadow" to integer codes and back through
 * one static NameIndexTable.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class ColorValueConverter {
    /**
     * Unlike the other name tables, this one is built from the names alone, with no leading
     * numeric argument.
     */
    private static final NameIndexTable systemColorNames = new NameIndexTable(new String[] {
            "scrollBar",
            "background",
            "activeCaption",
            "inactiveCaption",
            "menu",
            "window",
            "windowFrame",
            "menuText",
            "windowText",
            "captionText",
            "activeBorder",
            "inactiveBorder",
            "appWorkspace",
            "highlight",
            "highlightText",
            "btnFace",
            "btnShadow",
            "grayText",
            "btnText",
            "inactiveCaptionText",
            "btnHighlight",
            "3dDkShadow",
            "3dLight",
            "infoText",
            "infoBk",
            "hotLight",
            "gradientActiveCaption",
            "gradientInactiveCaption",
            "menuHighlight",
            "menuBar" });
    
    public static int parseSystemColor(String string)
    {
        // There is no containsName guard here, so an unknown name yields whatever indexOf returns
        // instead of a fixed 0 fallback.
        return systemColorNames.indexOf(string);
    }
    
    public static String formatSystemColor(int value)
    {
        return systemColorNames.nameAt(value);
    }
}
