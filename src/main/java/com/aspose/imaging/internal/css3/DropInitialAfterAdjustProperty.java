/*
 * Declares the drop-initial-after-adjust property for NumericKeywordParser, which takes either a
 * numeric value or one of seven keywords. It is not inherited, and its initial value is
 * text-after-edge, which is also an entry in the map.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class DropInitialAfterAdjustProperty extends NumericKeywordParser {
    /**
     * Static map filled once in the static block and returned as is by getValueMap. It holds only
     * the seven keyword alternatives; numbers are handled by the parent parser.
     */
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("central", CssKeywords.CENTRAL);
        KEYWORDS.put("middle", CssKeywords.MIDDLE);
        KEYWORDS.put("after-edge", CssKeywords.AFTER_EDGE);
        KEYWORDS.put("text-after-edge", CssKeywords.TEXT_AFTER_EDGE);
        KEYWORDS.put("ideographic", CssKeywords.IDEOGRAPHIC);
        KEYWORDS.put("alphabetic", CssKeywords.ALPHABETIC);
        KEYWORDS.put("mathematical", CssKeywords.MATHEMATICAL);
    }

    @Override
    public String getName() {
        return "drop-initial-after-adjust";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DROP_INITIAL_AFTER_ADJUST;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.TEXT_AFTER_EDGE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }
}
