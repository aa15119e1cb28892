/*
 * Declares page-break-inside for the IdentifierParser base. It accepts only the keywords avoid and
 * auto, is not inherited, and starts at auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssPageBreakInside extends IdentifierParser {
    /**
     * Unlike the after and before variants, this map has no always, left or right entries, so
     * those words are not accepted here.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.add("avoid", CssKeywords.AVOID);
        keywords.add("auto", CssKeywords.AUTO);
    }

    @Override
    public String getName() {
        return "page-break-inside";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PAGE_BREAK_INSIDE;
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
        return keywords;
    }
}
