/*
 * Parses padding-right through the InitialParser base, then rejects negative lengths. Such a value
 * throws an invalid-value error carrying its CSS text; anything else the base returns is passed
 * through. The property is not inherited, and its initial value is the ZERO constant.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.Css7CssValue;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CssPaddingRight extends InitialParser {
    @Override
    public String getName() {
        return "padding-right";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PADDING_RIGHT;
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
    public CssValue parseValue(CssToken token, StyleResolver styleResolver) {
        // The base does all the parsing; this override only validates the result.
        CssValue cssValue = super.parseValue(token, styleResolver);
        // Values that do not cast to Css7CssValue leave this null and skip the length check.
        Css7CssValue value = ValueConverter.tryCast(cssValue, Css7CssValue.class);
        // Negative lengths are not allowed
        if ((value != null) && (ValueConverter.isInstance2(value, CssIntLength.class) || ValueConverter.isInstance2(value, CssLength.class)) && (value.getFloatValue(value.getPrimitiveType()) < 0)) {
            // Only a CssIntLength or CssLength whose number, read in its own primitive type, is
            // below zero ends up here. For example, -1 fails and 0 passes.
            throw CssErrors.invalidPropertyValue(value.getCssText());
        }
        return cssValue;
    }
}
