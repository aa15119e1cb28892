/*
 * Declares font-variant-numeric as an inheritable keyword property whose parsing is left to
 * IdentifierParser, with nine keywords.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FontVariantNumericProperty extends IdentifierParser
{
    /**
     * This static map is shared across instances. It holds normal, the lining and oldstyle digit
     * forms, proportional and tabular spacing, the two fraction forms, ordinal and slashed-zero.
     * Because it is one of the six variant maps the font shorthand checks, any of these words in a
     * font value goes to font-variant.
     */
    private static NamedDictionary<CssValue> _numericKeywords = new NamedDictionary<CssValue>();

    static
    {
        _numericKeywords.add("normal", ColorConstants.CssKeywords.NORMAL);
        _numericKeywords.add("lining-nums", ColorConstants.CssKeywords.LINING_NUMS);
        _numericKeywords.add("oldstyle-nums", ColorConstants.CssKeywords.OLDSTYLE_NUMS);
        _numericKeywords.add("proportional-nums", ColorConstants.CssKeywords.PROPORTIONAL_NUMS);
        _numericKeywords.add("tabular-nums", ColorConstants.CssKeywords.TABULAR_NUMS);
        _numericKeywords.add("diagonal-fractions", ColorConstants.CssKeywords.DIAGONAL_FRACTIONS);
        _numericKeywords.add("stacked-fractions", ColorConstants.CssKeywords.STACKED_FRACTIONS);
        _numericKeywords.add("ordinal", ColorConstants.CssKeywords.ORDINAL);
        _numericKeywords.add("slashed-zero", ColorConstants.CssKeywords.SLASHED_ZERO);
    }

    @Override
    public String getName()
    {
        return "font-variant-numeric";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT_VARIANT_NUMERIC;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    /**
     * The default NORMAL is the first key added to the map.
     */
    @Override
    public CssValue getDefaultValue()
    {
        return ColorConstants.CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return _numericKeywords;
    }
}
