/*
 * Defines box-sizing as a non-inherited keyword property accepting border-box and content-box,
 * with content-box as the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class BoxSizing extends IdentifierParser {
    /**
     * Static map filled at class load and shared by all instances; the getValueMap override
     * returns it.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("border-box", ColorConstants.CssKeywords.BORDER_BOX);
        keywords.put("content-box", ColorConstants.CssKeywords.CONTENT_BOX);
    }

    @Override
    public String getName() {
        return "box-sizing";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BOX_SIZING;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // The initial constant is the same object stored under content-box, so reference checks
        // against it match either source.
        return ColorConstants.CssKeywords.CONTENT_BOX;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
