/*
 * Declares page-break-after for the IdentifierParser base. Its five keywords are auto, always,
 * avoid, left and right. The property is not inherited and starts at auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssPageBreakAfter extends IdentifierParser {
    /**
     * Static map filled once at class load and shared by every instance. It holds the same five
     * entries as the map for page-break-before.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.add("auto", CssKeywords.AUTO);
        keywords.add("always", CssKeywords.ALWAYS);
        keywords.add("avoid", CssKeywords.AVOID);
        keywords.add("left", CssKeywords.LEFT);
        keywords.add("right", CssKeywords.RIGHT);
    }

    @Override
    public String getName() {
        return "page-break-after";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PAGE_BREAK_AFTER;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // The start value is auto, which is also one of the accepted keywords, so both give the
        // same constant.
        return CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
