/*
 * Declares the direction property for IdentifierParser. It is inherited, accepts only ltr and rtl
 * through its keyword map, and its initial value is ltr, which is one of those two entries.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class DirectionProperty extends IdentifierParser {
    /**
     * Static map filled once in the static block and returned as is by getValueMap.
     */
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("ltr", CssKeywords.LTR);
        KEYWORDS.put("rtl", CssKeywords.RTL);
    }

    @Override
    public String getName() {
        return "direction";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DIRECTION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.LTR;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }
}
