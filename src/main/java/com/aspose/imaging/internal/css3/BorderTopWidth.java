/*
 * Defines border-top-width, accepting the keywords thin, medium and thick beside what
 * NumericKeywordParser handles, with medium as its initial value. Resolution depends on the
 * resolved border-top-style of the same element.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class BorderTopWidth extends NumericKeywordParser {
    /**
     * Shared static map, filled once at class load and returned by getValueMap.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("thin", ColorConstants.CssKeywords.THIN);
        keywords.put("medium", ColorConstants.CssKeywords.MEDIUM);
        keywords.put("thick", ColorConstants.CssKeywords.THICK);
    }

    @Override
    public String getName() {
        return "border-top-width";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_TOP_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return ColorConstants.CssKeywords.MEDIUM;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue resolveValue(Node2 context, StyleResolver resolver, String name, CssDeclarations declarations, CssValue value, int index) {
        // a border without a visible style has zero width
        CssValue style = resolver.resolve(context, name, resolver.getIndexOfProperty(CssPropertyId.BORDER_TOP_STYLE));
        // The style test runs first, so even inherit or thick yields ZERO when the style resolves
        // to none or hidden; for example, thick with style none gives ZERO. Otherwise inherit
        // becomes medium rather than the parent's width, and other values go to the base parser.
        if ((ColorConstants.CssKeywords.NONE == style) || (ColorConstants.CssKeywords.HIDDEN == style))
            return ColorConstants.CssKeywords.ZERO;
        else if (value == ColorConstants.CssKeywords.INHERIT)
            return ColorConstants.CssKeywords.MEDIUM;
        else
            return super.resolveValue(context, resolver, name, declarations, value, index);
    }
}
