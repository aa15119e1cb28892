/*
 * Declares font-variant-east-asian as an inheritable keyword property with ten keywords that
 * IdentifierParser resolves.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FontVariantEastAsianProperty extends IdentifierParser {
    /**
     * This shared static map holds normal, the four jis forms, simplified and traditional, the two
     * width forms and ruby. The font shorthand sends any word found here to font-variant, unless
     * the style map claimed it first.
     */
    private static NamedDictionary<CssValue> _eastAsianKeywords = new NamedDictionary<>();

    static {
        _eastAsianKeywords.add("normal", ColorConstants.CssKeywords.NORMAL);
        _eastAsianKeywords.add("jis78", ColorConstants.CssKeywords.JIS78);
        _eastAsianKeywords.add("jis83", ColorConstants.CssKeywords.JIS83);
        _eastAsianKeywords.add("jis90", ColorConstants.CssKeywords.JIS90);
        _eastAsianKeywords.add("jis04", ColorConstants.CssKeywords.JIS04);
        _eastAsianKeywords.add("simplified", ColorConstants.CssKeywords.SIMPLIFIED);
        _eastAsianKeywords.add("traditional", ColorConstants.CssKeywords.TRADITIONAL);
        _eastAsianKeywords.add("full-width", ColorConstants.CssKeywords.FULL_WIDTH);
        _eastAsianKeywords.add("proportional-width", ColorConstants.CssKeywords.PROPORTIONAL_WIDTH);
        _eastAsianKeywords.add("ruby", ColorConstants.CssKeywords.RUBY);
    }

    @Override
    public String getName() {
        return "font-variant-east-asian";
    }

    @Override
    public CssPropertyId getPropertyId() {
        return CssPropertyId.FONT_VARIANT_EAST_ASIAN;
    }

    @Override
    public boolean isInheritable() {
        return true;
    }

    /**
     * The default NORMAL matches the map's "normal" entry.
     */
    @Override
    public CssValue getDefaultValue() {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return _eastAsianKeywords;
    }
}
