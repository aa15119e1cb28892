/*
 * Declares the cue-after property: it is not inherited, its initial value is none, and it supplies
 * FunctionParser with a keyword map whose only entry is "none".
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.FunctionParser;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class CueAfterProperty extends FunctionParser {
    /**
     * Static map filled once in the static block. getValueMap returns this same instance, so every
     * CueAfterProperty shares it.
     */
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("none", CssKeywords.NONE);
    }

    @Override
    public String getName() {
        return "cue-after";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.CUE_AFTER;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.NONE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }
}
