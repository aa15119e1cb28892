/*
 * Defines padding-right (id 201, not inherited, initial value zero). It accepts what the base
 * length parser accepts, except negative lengths and percentages.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.LengthValueParser;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.csstypes.LengthValue;
import com.aspose.slides.internal.csstypes.NumericValue;
import com.aspose.slides.internal.csstypes.PercentageValue;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.runtime.TypeChecks;

public class PaddingRightProperty extends LengthValueParser {
    @Override
    public String getName() {
        return "padding-right";
    }

    @Override
    public int getId() {
        return 201;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssConstants.Values.ZERO;
    }

    @Override
    public CssValue parseValue(CssNode node, CssDocument sheet) {
        // The base length parser runs first; only its result is checked for sign below.
        CssValue value = super.parseValue(node, sheet);

        // negative lengths and percentages are rejected
        NumericValue n = TypeChecks.as(value, NumericValue.class);
        // Reading the float in the value's own unit avoids any conversion: -1em yields -1 and
        // throws invalidPropertyValue, while 0px yields 0 and is kept. Results that are neither a
        // length nor a percentage are returned unchecked.
        if (n != null && (TypeChecks.is(n, LengthValue.class)
                || TypeChecks.is(n, PercentageValue.class))
                && n.getFloatValue(n.getUnitType()) < 0f)
            throw CssErrors.invalidPropertyValue(n.getText());

        return value;
    }
}
