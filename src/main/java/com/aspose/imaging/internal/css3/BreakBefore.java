/*
 * Defines break-before as a non-inherited keyword property; it accepts the same thirteen keywords
 * as break-after and starts at auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class BreakBefore extends IdentifierParser {
    /**
     * Static map built once at class load and shared across instances. Its entries match those of
     * BreakAfter but live in a separate map, so a keyword added here is not accepted for
     * break-after.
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
        return "break-before";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BREAK_BEFORE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // The initial auto constant is the same object the map holds under auto.
        return ColorConstants.CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        // The map is handed out directly, so changes made through the returned reference reach
        // every instance.
        return keywords;
    }
}
