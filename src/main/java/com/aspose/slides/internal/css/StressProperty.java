/*
 * Defines stress (id 236, not inherited, initial value DEFAULT_STRESS). The base keyword parser
 * reads the value, and numeric results are then checked.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.KeywordValueParser;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.csstypes.NumericValue;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;

public class StressProperty extends KeywordValueParser {
    @Override
    public String getName() {
        return "stress";
    }

    @Override
    public int getId() {
        return 236;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssConstants.Values.DEFAULT_STRESS;
    }

    @Override
    public CssValue parseValue(CssNode node, CssDocument sheet) {
        CssValue value = super.parseValue(node, sheet);

        // A result of value type 1 is treated as a NumericValue and accepted only with unit type
        // 1; any other unit throws invalidPropertyValue with the number's text. Other value types
        // pass through unchanged.
        if (value.getValueType() == 1) {
            NumericValue n = (NumericValue) value;
            if (n.getUnitType() != 1)
                throw CssErrors.invalidPropertyValue(n.getText());
        }

        return value;
    }
}
