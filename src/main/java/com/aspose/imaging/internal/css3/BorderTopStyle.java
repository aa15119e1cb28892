/*
 * Defines border-top-style as a keyword-only property with ten accepted style keywords and none as
 * its initial value. When this class is the resolver's entry, its keyword map is what the
 * border-top shorthand reads to pick out style words. Its resolved value is also what
 * border-top-width checks to decide on a zero width.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class BorderTopStyle extends IdentifierParser {
    /**
     * Filled once in the static block and shared by every instance; getValueMap hands out this
     * same map.
     */
    private static NamedDictionary<CssValue> keywords;

    static {
        keywords = new NamedDictionary<CssValue>();
        keywords.put("none", ColorConstants.CssKeywords.NONE);
        keywords.put("hidden", ColorConstants.CssKeywords.HIDDEN);
        keywords.put("dotted", ColorConstants.CssKeywords.DOTTED);
        keywords.put("dashed", ColorConstants.CssKeywords.DASHED);
        keywords.put("solid", ColorConstants.CssKeywords.SOLID);
        keywords.put("double", ColorConstants.CssKeywords.DOUBLE);
        keywords.put("groove", ColorConstants.CssKeywords.GROOVE);
        keywords.put("ridge", ColorConstants.CssKeywords.RIDGE);
        keywords.put("inset", ColorConstants.CssKeywords.INSET);
        keywords.put("outset", ColorConstants.CssKeywords.OUTSET);
    }

    @Override
    public String getName() {
        return "border-top-style";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_TOP_STYLE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // none is also one of the two style values that BorderTopWidth treats as forcing a zero
        // width.
        return ColorConstants.CssKeywords.NONE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    /**
     * inherit is matched by reference and turned into none rather than the parent's style. Every
     * other value, including null, is passed to IdentifierParser.
     */
    @Override
    public CssValue resolveValue(Node2 context, StyleResolver resolver, String name, CssDeclarations declarations, CssValue value, int index) {
        if (value == ColorConstants.CssKeywords.INHERIT)
            return ColorConstants.CssKeywords.NONE;
        else
            return super.resolveValue(context, resolver, name, declarations, value, index);
    }
}
