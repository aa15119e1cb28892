/*
 * Declares font-variant-ligatures as an inheritable keyword property that IdentifierParser
 * resolves from ten keywords.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FontVariantLigaturesProperty extends IdentifierParser
{
    /**
     * This static map is shared by every instance. It holds normal and none, plus an on and an off
     * form for each of common, discretionary, historical and contextual. The font shorthand reads
     * this map too, so "none" in a font value is sent to font-variant unless the style map claimed
     * it first.
     */
    private static NamedDictionary<CssValue> _ligatureKeywords = new NamedDictionary<CssValue>();

    static
    {
        _ligatureKeywords.add("normal", ColorConstants.CssKeywords.NORMAL);
        _ligatureKeywords.add("none", ColorConstants.CssKeywords.NONE);
        _ligatureKeywords.add("common-ligatures", ColorConstants.CssKeywords.COMMON_LIGATURES);
        _ligatureKeywords.add("no-common-ligatures", ColorConstants.CssKeywords.NO_COMMON_LIGATURES);
        _ligatureKeywords.add("discretionary-ligatures", ColorConstants.CssKeywords.DISCRETIONARY_LIGATURES);
        _ligatureKeywords.add("no-discretionary-ligatures", ColorConstants.CssKeywords.NO_DISCRETIONARY_LIGATURES);
        _ligatureKeywords.add("historical-ligatures", ColorConstants.CssKeywords.HISTORICAL_LIGATURES);
        _ligatureKeywords.add("no-historical-ligatures", ColorConstants.CssKeywords.NO_HISTORICAL_LIGATURES);
        _ligatureKeywords.add("contextual", ColorConstants.CssKeywords.CONTEXTUAL);
        _ligatureKeywords.add("no-contextual", ColorConstants.CssKeywords.NO_CONTEXTUAL);
    }

    @Override
    public String getName()
    {
        return "font-variant-ligatures";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT_VARIANT_LIGATURES;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    /**
     * NORMAL is the default; "none" is a separate keyword and is never returned here.
     */
    @Override
    public CssValue getDefaultValue()
    {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return _ligatureKeywords;
    }
}
