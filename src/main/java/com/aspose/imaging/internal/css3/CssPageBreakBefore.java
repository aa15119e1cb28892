/*
 * Declares page-break-before for the IdentifierParser base. It accepts the five keywords auto,
 * always, avoid, left and right, is not inherited, and has auto as its initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssPageBreakBefore extends IdentifierParser {
    /**
     * Built once by the static block and shared across instances. Its entries match those used for
     * page-break-after.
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
        return "page-break-before";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PAGE_BREAK_BEFORE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // The initial value is the same AUTO constant that the "auto" key maps to.
        return CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
