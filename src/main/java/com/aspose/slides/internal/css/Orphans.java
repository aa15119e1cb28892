/*
 * Defines orphans: type code 187, inherited, default Keyword.DEFAULT_INTEGER. parse turns node
 * type 12 into Keyword.NONE and wraps an integer node as a CssInteger with unit type 1.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.parsers.NumericValueParser;
import com.aspose.slides.internal.primitives.CssInteger;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.PropertyValue;
import com.aspose.slides.internal.values.keywords.Keyword;

/**
 * CSS orphans property (inherited).
 */
public class Orphans extends NumericValueParser {
    public Orphans() {
    }

    @Override
    public String getName() {
        return "orphans";
    }

    @Override
    public int getTypeCode() {
        return 187;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public PropertyValue getDefaultValue() {
        return Keyword.DEFAULT_INTEGER;
    }

    @Override
    public PropertyValue parse(CssNode node, CssDocument document) {
        // Unlike opacity, this parser rejects float nodes of type 14 as unsupported units. The
        // integer is taken as is with no range test, so 0 or -1 are accepted.
        switch (node.getType()) {
            case 12:
                return Keyword.NONE;
            case 13:
                return new CssInteger(node.getInt(), (short)1);
            default:
                throw CssErrors.unsupportedUnit(node.getType());
        }
    }

}
