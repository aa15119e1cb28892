/*
 * Declares font-style as an inheritable keyword property with three keywords: normal, italic and
 * oblique. When parsing, it maps INITIAL to its default.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

public class FontStyleProperty extends IdentifierParser
{
    /**
     * This shared static map is what the font shorthand reads, through the FONT_STYLE entry, to
     * claim the first style word of a font value.
     */
    private static NamedDictionary<CssValue> _styleKeywords = new NamedDictionary<CssValue>();

    static
    {
        _styleKeywords.add("normal", ColorConstants.CssKeywords.NORMAL);
        _styleKeywords.add("italic", ColorConstants.CssKeywords.ITALIC);
        _styleKeywords.add("oblique", ColorConstants.CssKeywords.OBLIQUE);
    }

    @Override
    public String getName()
    {
        return "font-style";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT_STYLE;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    @Override
    public CssValue getDefaultValue()
    {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return _styleKeywords;
    }

    @Override
    public CssValue parseValue(CssToken cssToken, StyleResolver styleResolver)
    {
        // The base parser resolves the keyword. An INITIAL result is swapped for NORMAL, and any
        // other result is returned exactly as the base parser gave it.
        CssValue cssValue = super.parseValue(cssToken, styleResolver);
        return cssValue == ColorConstants.CssKeywords.INITIAL ? getDefaultValue() : cssValue;
    }
}
