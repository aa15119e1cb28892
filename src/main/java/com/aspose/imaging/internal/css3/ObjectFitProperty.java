package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

/**
 * Declares the object-fit property for IdentifierParser. It is not inherited, its initial value is
 * fill, and its keyword map holds five entries: fill, contain, cover, none and scale-down.
 */
public class ObjectFitProperty extends IdentifierParser {
    /**
     * Static map filled once in the static block and returned as is by getValueMap. The initial
     * value fill is one of its entries.
     */
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("fill", CssKeywords.FILL);
        KEYWORDS.put("contain", CssKeywords.CONTAIN);
        KEYWORDS.put("cover", CssKeywords.COVER);
        KEYWORDS.put("none", CssKeywords.NONE);
        KEYWORDS.put("scale-down", CssKeywords.SCALE_DOWN);
    }

    @Override
    public String getName() {
        return "object-fit";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.OBJECT_FIT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.FILL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }
}
