/*
 * Parses font-size-adjust, which accepts the single keyword "none" through the inherited keyword
 * lookup and restricts which numeric results may pass. The property is inheritable and defaults to
 * NONE.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.model.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;

public class FontSizeAdjustProperty extends NumericKeywordParser
{
    /**
     * This is the only keyword entry. getValueMap hands this shared static map to the base parser.
     */
    private static NamedDictionary<CssValue> _sizeAdjustKeywords = new NamedDictionary<CssValue>();

    static
    {
        _sizeAdjustKeywords.add("none", ColorConstants.CssKeywords.NONE);
    }

    @Override
    public String getName()
    {
        return "font-size-adjust";
    }

    @Override
    public CssPropertyId getPropertyId()
    {
        return CssPropertyId.FONT_SIZE_ADJUST;
    }

    @Override
    public boolean isInheritable()
    {
        return true;
    }

    @Override
    public CssValue getDefaultValue()
    {
        return ColorConstants.CssKeywords.NONE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return _sizeAdjustKeywords;
    }

    @Override
    public CssValue parseValue(CssToken cssToken, StyleResolver styleResolver)
    {
        // The base parser turns the token into a value, and this override only rejects some
        // results. A value of type 1 whose primitive type is not 23, and which casts to CssLength,
        // must have unit type 1, or invalidPropertyValue is thrown with the length's CSS text.
        // Values that are not CssLength, including keywords, come back unchanged.
        CssValue value = super.parseValue(cssToken, styleResolver);
        if (value.getValueType() == 1 && ((PrimitiveValue) value).getPrimitiveType() != 23)
        {
            CssLength length = ValueConverter.tryCast(value, CssLength.class);
            if (length != null && ((CssLength) length).getUnitType() != 1)
            {
                throw CssErrors.invalidPropertyValue(length.getCssText());
            }
        }

        return value;
    }
}
