/*
 * Declares font-variant-caps as an inheritable keyword property whose values IdentifierParser
 * resolves from a seven-entry map.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FontVariantCapsProperty extends IdentifierParser {
    /**
     * This static map, from normal to titling-caps, is shared by all instances. The font shorthand
     * checks the FONT_VARIANT_CAPS entry's map when deciding whether a word is a variant.
     */
    private static NamedDictionary<CssValue> _capsKeywords = new NamedDictionary<>();

    static {
        _capsKeywords.add("normal", ColorConstants.CssKeywords.NORMAL);
        _capsKeywords.add("small-caps", ColorConstants.CssKeywords.SMALL_CAPS);
        _capsKeywords.add("all-small-caps", ColorConstants.CssKeywords.ALL_SMALL_CAPS);
        _capsKeywords.add("petite-caps", ColorConstants.CssKeywords.PETITE_CAPS);
        _capsKeywords.add("all-petite-caps", ColorConstants.CssKeywords.ALL_PETITE_CAPS);
        _capsKeywords.add("unicase", ColorConstants.CssKeywords.UNICASE);
        _capsKeywords.add("titling-caps", ColorConstants.CssKeywords.TITLING_CAPS);
    }

    @Override
    public String getName() {
        return "font-variant-caps";
    }

    @Override
    public CssPropertyId getPropertyId() {
        return CssPropertyId.FONT_VARIANT_CAPS;
    }

    @Override
    public boolean isInheritable() {
        return true;
    }

    /**
     * Returns NORMAL, which is also the first key added to the map.
     */
    @Override
    public CssValue getDefaultValue() {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return _capsKeywords;
    }
}
