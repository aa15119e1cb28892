/*
 * Declares the dominant-baseline property for IdentifierParser. It is not inherited and its
 * initial value is auto. Its keyword map holds twelve entries: auto, use-script, no-change,
 * reset-size, and the baseline and edge names.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class DominantBaselineProperty extends IdentifierParser {
    /**
     * Static map filled once in the static block and returned as is by getValueMap. Keys are
     * lowercase CSS spellings.
     */
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("auto", CssKeywords.AUTO);
        KEYWORDS.put("use-script", CssKeywords.USE_SCRIPT);
        KEYWORDS.put("no-change", CssKeywords.NO_CHANGE);
        KEYWORDS.put("reset-size", CssKeywords.RESET_SIZE);
        KEYWORDS.put("alphabetic", CssKeywords.ALPHABETIC);
        KEYWORDS.put("hanging", CssKeywords.HANGING);
        KEYWORDS.put("ideographic", CssKeywords.IDEOGRAPHIC);
        KEYWORDS.put("mathematical", CssKeywords.MATHEMATICAL);
        KEYWORDS.put("central", CssKeywords.CENTRAL);
        KEYWORDS.put("middle", CssKeywords.MIDDLE);
        KEYWORDS.put("text-after-edge", CssKeywords.TEXT_AFTER_EDGE);
        KEYWORDS.put("text-before-edge", CssKeywords.TEXT_BEFORE_EDGE);
    }

    @Override
    public String getName() {
        return "dominant-baseline";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DOMINANT_BASELINE;
    }

    @Override
    public boolean isInherited() {
        return false;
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
