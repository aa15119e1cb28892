/*
 * Parses the height property. The NumericKeywordParser base does the token conversion, with "auto"
 * as its only keyword. parseValue then rejects any result that is a CssIntLength or CssLength
 * below zero and passes everything else through. The property is not inherited and starts at auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.Css7CssValue;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CssHeight extends NumericKeywordParser {
    /**
     * Static map filled once at class load and shared by all instances; unlike the map in
     * alignment-baseline, it is not final.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.add("auto", CssKeywords.AUTO);
    }

    @Override
    public String getName() {
        return "height";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.HEIGHT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver styleResolver) {
        // The base parser does the real conversion, so any value it accepts is kept unless the
        // check below fails.
        CssValue cssValue = super.parseValue(token, styleResolver);
        // A value that does not cast leaves this null and skips the negative check, so only
        // Css7CssValue results are tested.
        Css7CssValue value = ValueConverter.tryCast(cssValue, Css7CssValue.class);
        // Negative lengths are not allowed
        if ((value != null) && (ValueConverter.isInstance2(value, CssIntLength.class) || ValueConverter.isInstance2(value, CssLength.class)) && (value.getFloatValue(value.getPrimitiveType()) < 0)) {
            // The number is read in the value's own primitive type, so no unit conversion happens
            // first. Only values strictly below zero fail, so 0 passes and -1 fails with the
            // value's CSS text.
            throw CssErrors.invalidPropertyValue(value.getCssText());
        }
        return cssValue;
    }
}
