/*
 * Defines break-after as a non-inherited keyword property with thirteen accepted keywords and auto
 * as its initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class BreakAfter extends IdentifierParser {
    /**
     * Filled once by the static block and shared by every instance, with all keys in lowercase.
     * BreakBefore builds a separate map with the same thirteen entries, so changing one list does
     * not change the other.
     */
    private static NamedDictionary<CssValue> keywords;

    static {
        keywords = new NamedDictionary<CssValue>();
        keywords.put("auto", ColorConstants.CssKeywords.AUTO);
        keywords.put("avoid", ColorConstants.CssKeywords.AVOID);
        keywords.put("always", ColorConstants.CssKeywords.ALWAYS);
        keywords.put("page", ColorConstants.CssKeywords.PAGE);
        keywords.put("left", ColorConstants.CssKeywords.LEFT);
        keywords.put("right", ColorConstants.CssKeywords.RIGHT);
        keywords.put("recto", ColorConstants.CssKeywords.RECTO);
        keywords.put("verso", ColorConstants.CssKeywords.VERSO);
        keywords.put("column", ColorConstants.CssKeywords.COLUMN);
        keywords.put("region", ColorConstants.CssKeywords.REGION);
        keywords.put("avoid-page", ColorConstants.CssKeywords.AVOID_PAGE);
        keywords.put("avoid-column", ColorConstants.CssKeywords.AVOID_COLUMN);
        keywords.put("avoid-region", ColorConstants.CssKeywords.AVOID_REGION);
    }

    @Override
    public String getName() {
        return "break-after";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BREAK_AFTER;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // auto is also a key of the map, so the initial value is one of the accepted keywords.
        return ColorConstants.CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        // Returns the shared map itself, so any change made through it affects all instances.
        return keywords;
    }
}
