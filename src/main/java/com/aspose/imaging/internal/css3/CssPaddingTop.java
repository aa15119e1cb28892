/*
 * Parses padding-top through the InitialParser base and then refuses negative lengths. A rejected
 * value's CSS text goes into an invalid-value error, and all other results are returned as the
 * base produced them. The property is not inherited and starts at the ZERO constant.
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

public class CssPaddingTop extends InitialParser {
    @Override
    public String getName() {
        return "padding-top";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PADDING_TOP;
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
        // The base performs the conversion, and the lines below only check its output.
        CssValue cssValue = super.parseValue(token, styleResolver);
        // Non-Css7CssValue results leave this null, so they bypass the negative check.
        Css7CssValue value = ValueConverter.tryCast(cssValue, Css7CssValue.class);
        // Negative lengths are not allowed
        if ((value != null) && (ValueConverter.isInstance2(value, CssIntLength.class) || ValueConverter.isInstance2(value, CssLength.class)) && (value.getFloatValue(value.getPrimitiveType()) < 0)) {
            // Reached only when a CssIntLength or CssLength reads below zero in its own unit. For
            // example, -2 throws here while 0 is accepted.
            throw CssErrors.invalidPropertyValue(value.getCssText());
        }
        return cssValue;
    }
}
