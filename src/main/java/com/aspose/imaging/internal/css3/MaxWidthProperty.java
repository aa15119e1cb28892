/*
 * Declares the max-width property: it is not inherited, its initial value is none, and it accepts
 * a number or the keyword none through NumericKeywordParser. parseValue adds one rule after the
 * parent's parsing: a negative length is rejected.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.types.CssNumericValue;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class MaxWidthProperty extends NumericKeywordParser {
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("none", CssKeywords.NONE);
    }

    @Override
    public String getName() {
        return "max-width";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.MAX_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.NONE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }


    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolver) {
        // The parent parses first, so keyword handling and token errors come from
        // NumericKeywordParser before the sign check runs.
        CssValue value = super.parseValue(token, resolver);
        // The check below runs only when tryCast returns a non-null numeric value.
        CssNumericValue css = ValueConverter.tryCast(value, CssNumericValue.class);

        // negative lengths are rejected
        if (css != null
                && (ValueConverter.isInstance(css, CssIntLength.class) || ValueConverter.isInstance(css, CssLength.class)) && css.getFloatValue(css.getUnitType()) < 0)
            throw CssErrors.invalidPropertyValue(css.getCssText());

        return value;
    }
}
