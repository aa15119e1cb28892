/*
 * Declares the cursor property for FunctionParser. It is inherited, its initial value is auto, and
 * its keyword map holds seventeen entries: auto, the general pointers, the eight resize
 * directions, and text, wait, help and progress.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.FunctionParser;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class CursorProperty extends FunctionParser {
    /**
     * Static map filled once in the static block and returned as is by getValueMap. Each key is
     * the lowercase CSS spelling and maps to the matching CssKeywords constant.
     */
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("auto", CssKeywords.AUTO);
        KEYWORDS.put("crosshair", CssKeywords.CROSSHAIR);
        KEYWORDS.put("default", CssKeywords.DEFAULT);
        KEYWORDS.put("pointer", CssKeywords.POINTER);
        KEYWORDS.put("move", CssKeywords.MOVE);
        KEYWORDS.put("e-resize", CssKeywords.E_RESIZE);
        KEYWORDS.put("ne-resize", CssKeywords.NE_RESIZE);
        KEYWORDS.put("nw-resize", CssKeywords.NW_RESIZE);
        KEYWORDS.put("n-resize", CssKeywords.N_RESIZE);
        KEYWORDS.put("se-resize", CssKeywords.SE_RESIZE);
        KEYWORDS.put("sw-resize", CssKeywords.SW_RESIZE);
        KEYWORDS.put("s-resize", CssKeywords.S_RESIZE);
        KEYWORDS.put("w-resize", CssKeywords.W_RESIZE);
        KEYWORDS.put("text", CssKeywords.TEXT);
        KEYWORDS.put("wait", CssKeywords.WAIT);
        KEYWORDS.put("help", CssKeywords.HELP);
        KEYWORDS.put("progress", CssKeywords.PROGRESS);
    }

    @Override
    public String getName() {
        return "cursor";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.CURSOR;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }
}
