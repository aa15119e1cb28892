/*
 * Defines the bottom property: not inherited, auto by default, and auto is its only keyword. Other
 * values are left to NumericKeywordParser.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class Bottom extends NumericKeywordParser {
    /**
     * Built once in the static block and shared by all instances through getValueMap.
     */
    private static NamedDictionary<CssValue> keywords;

    static {
        keywords = new NamedDictionary<CssValue>();
        keywords.put("auto", ColorConstants.CssKeywords.AUTO);
    }

    @Override
    public String getName() {
        return "bottom";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BOTTOM;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // The initial value is the same constant the keyword map returns for auto.
        return ColorConstants.CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
