/*
 * Declares font-stretch as an inheritable keyword property whose parsing is left wholly to
 * IdentifierParser. It has eight width keywords, from ultra-condensed to ultra-expanded.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FontStretchProperty extends IdentifierParser
{
    /**
     * This static map is shared by every instance and returned by getValueMap. The font shorthand
     * consults the FONT_STRETCH entry's map only after the style, variant and weight maps, so a
     * word found in any of those never becomes a stretch.
     */
    private static NamedDictionary<CssValue> _stretchKeywords = new NamedDictionary<CssValue>();

    static
    {
        _stretchKeywords.add("ultra-condensed", ColorConstants.CssKeywords.ULTRA_CONDENSED);
        _stretchKeywords.add("extra-condensed", ColorConstants.CssKeywords.EXTRA_CONDENSED);
        _stretchKeywords.add("condensed", ColorConstants.CssKeywords.CONDENSED);
        _stretchKeywords.add("semi-condensed", ColorConstants.CssKeywords.SEMI_CONDENSED);
        _stretchKeywords.add("semi-expanded", ColorConstants.CssKeywords.SEMI_EXPANDED);
        _stretchKeywords.add("expanded", ColorConstants.CssKeywords.EXPANDED);
        _stretchKeywords.add("extra-expanded", ColorConstants.CssKeywords.EXTRA_EXPANDED);
        _stretchKeywords.add("ultra-expanded", ColorConstants.CssKeywords.ULTRA_EXPANDED);
    }

    @Override
    public String getName()
    {
        return "font-stretch";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT_STRETCH;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    /**
     * The default NORMAL is returned directly, and "normal" is not a key of the map above.
     */
    @Override
    public CssValue getDefaultValue()
    {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return _stretchKeywords;
    }
}
