/*
 * Parses and computes font-size. Keywords come from a ten-entry map, parsing maps INITIAL to the
 * default and rejects negative lengths, and computing replaces some primitive results with a
 * fallback keyword. Both overrides let the NumericKeywordParser base do the main work and only
 * adjust its result.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.values.CssNumericValue;
import com.aspose.imaging.internal.values.StyleDeclaration;

public class FontSizeProperty extends NumericKeywordParser
{
    /**
     * The keyword table runs from "xx-small" to "xxx-large" and adds the relative "larger" and
     * "smaller". It is shared by all instances and returned by getValueMap. The font shorthand
     * reads the FONT_SIZE entry's map the same way to sort size words.
     */
    private static NamedDictionary<CssValue> _sizeKeywords = new NamedDictionary<CssValue>();

    static
    {
        _sizeKeywords.add("xx-small", ColorConstants.CssKeywords.XX_SMALL);
        _sizeKeywords.add("x-small", ColorConstants.CssKeywords.X_SMALL);
        _sizeKeywords.add("small", ColorConstants.CssKeywords.SMALL);
        _sizeKeywords.add("medium", ColorConstants.CssKeywords.MEDIUM);
        _sizeKeywords.add("large", ColorConstants.CssKeywords.LARGE);
        _sizeKeywords.add("x-large", ColorConstants.CssKeywords.X_LARGE);
        _sizeKeywords.add("xx-large", ColorConstants.CssKeywords.XX_LARGE);
        _sizeKeywords.add("xxx-large", ColorConstants.CssKeywords.XXX_LARGE);
        _sizeKeywords.add("larger", ColorConstants.CssKeywords.LARGER);
        _sizeKeywords.add("smaller", ColorConstants.CssKeywords.SMALLER);
    }

    @Override
    public String getName()
    {
        return "font-size";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT_SIZE;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    @Override
    public CssValue getDefaultValue()
    {
        return ColorConstants.CssKeywords.MEDIUM;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return _sizeKeywords;
    }

    @Override
    public CssValue getComputedValue(Node2 element, StyleResolver styleResolver, String name, StyleDeclaration style, CssValue value, int selectorOrder)
    {
        // The base result is replaced only when the declaration is set for this selectorOrder and
        // its primitive type is 2 or 3; in that case RELATIVE_SIZE_FALLBACK is returned. In that
        // branch the base result must be a PrimitiveValue, or the cast throws ClassCastException.
        CssValue cssValue = super.getComputedValue(element, styleResolver, name, style, value, selectorOrder);
        if (style.isSet(selectorOrder))
        {
            PrimitiveValue primitiveValue = (PrimitiveValue) cssValue;
            if (primitiveValue.getPrimitiveType() == 2 || primitiveValue.getPrimitiveType() == 3)
            {
                return ColorConstants.CssKeywords.RELATIVE_SIZE_FALLBACK;
            }
        }

        return cssValue;
    }

    @Override
    public CssValue parseValue(CssToken cssToken, StyleResolver styleResolver)
    {
        // INITIAL is turned into MEDIUM here, so callers never receive INITIAL for font-size from
        // this method.
        CssValue value = super.parseValue(cssToken, styleResolver);
        if (value == ColorConstants.CssKeywords.INITIAL)
        {
            return getDefaultValue();
        }
        else
        {
            // Only CssIntLength and CssLength values are checked for sign, each read in its own
            // unit type. A value of -2 in any unit throws invalidPropertyValue, while 0 passes
            // because the test is strictly less than zero. Other numeric values and keywords are
            // returned as parsed.
            CssNumericValue cssValue = ValueConverter.tryCast(value, CssNumericValue.class);
            if (cssValue != null && (ValueConverter.isInstance2(cssValue, CssIntLength.class) || ValueConverter.isInstance2(cssValue, CssLength.class)) && cssValue.getFloatValue(cssValue.getUnitType()) < 0.0F)
            {
                throw CssErrors.invalidPropertyValue(cssValue.getCssText());
            }
            else
            {
                return value;
            }
        }
    }
}
