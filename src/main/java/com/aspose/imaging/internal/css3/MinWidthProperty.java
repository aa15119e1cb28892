/*
 * Declares the min-width property for InitialParser. It is not inherited and its initial value is
 * zero. parseValue keeps the parent's result but rejects a negative length.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.types.CssNumericValue;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class MinWidthProperty extends InitialParser {
    @Override
    public String getName() {
        return "min-width";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.MIN_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.ZERO;
    }


    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolver) {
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
