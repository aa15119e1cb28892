/*
 * Declares page-policy for the IdentifierParser base. It has three keywords, start, first and
 * last, each mapped to a shared CssKeywords constant. The property is not inherited and starts at
 * start.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssPagePolicy extends IdentifierParser {
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.add("start", CssKeywords.START);
        keywords.add("first", CssKeywords.FIRST);
        keywords.add("last", CssKeywords.LAST);
    }

    @Override
    public String getName() {
        return "page-policy";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PAGE_POLICY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // The initial value is the same START constant that the "start" key maps to, so a parsed
        // "start" and the initial value are one object.
        return CssKeywords.START;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
