/*
 * Defines opacity: type code 185, not inherited, default Keyword.ONE. parse accepts only three
 * node types, and resolveValue keeps the resolved number within 0 to 1.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.parsers.NumericValueParser;
import com.aspose.slides.internal.primitives.CssInteger;
import com.aspose.slides.internal.primitives.CssValueContext;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.PropertyValue;
import com.aspose.slides.internal.values.ValueKind;
import com.aspose.slides.internal.values.keywords.Keyword;

/**
 * CSS opacity property (not inherited, default: 1).
 */
public class Opacity extends NumericValueParser {
    public Opacity() {
    }

    @Override
    public String getName() {
        return "opacity";
    }

    @Override
    public int getTypeCode() {
        return 185;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public PropertyValue getDefaultValue() {
        return Keyword.ONE;
    }

    @Override
    public PropertyValue parse(CssNode node, CssDocument document) {
        // Node type 12 maps to Keyword.NONE, and both integer and float nodes are wrapped as a
        // CssInteger with unit type 1. Any other type is rejected as an unsupported unit.
        switch (node.getType()) {
            case 12:
                return Keyword.NONE;
            case 13:
                return new CssInteger(node.getInt(), (short)1);
            case 14:
                return new CssInteger(node.getFloat(), (short)1);
            default:
                throw CssErrors.unsupportedUnit(node.getType());
        }
    }

    @Override
    public PropertyValue resolveValue(ValueKind kind, CssDocument document, String name, CssValueContext context, PropertyValue propertyValue, int unit) {
        // The base result must be a CssInteger. For example, 1.5 gives Keyword.ONE, -0.2 gives
        // Keyword.ZERO and 0.4 is returned as is. NaN fails both comparisons and is also returned
        // unchanged.
        CssInteger value = (CssInteger)super.resolveValue(kind, document, name, context, propertyValue, unit);
        short baseType = value.getUnitType();
        float floatValue = value.getFloatValue(baseType);

        // Clamp to the range [0, 1]
        return (floatValue < 0) ? Keyword.ZERO : (floatValue > 1) ? Keyword.ONE : value;
    }

}
