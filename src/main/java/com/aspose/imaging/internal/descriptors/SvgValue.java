/*
 * Base class for the descriptor value wrappers. It keeps the original CSS value and offers type
 * tests that subclasses use to choose a parse branch. Each test compares the value type code and,
 * for primitives, the keyword id. Accessors cast the source to a PrimitiveValue or CssLength and
 * fail with ClassCastException on other types.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Palette;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css7.CssFunction;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.enums.ValueConverter;

public abstract class SvgValue {

    private final CssValue source;

    protected SvgValue(CssValue source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Prints the wrapped source's own CSS text, not the parsed fields.
        return source.toCssString();
    }

    protected boolean isFunction() {
        // Requires value type 3 and also a successful cast to CssFunction.
        return source.getValueType() == 3 && ValueConverter.tryCast(source, CssFunction.class) != null;
    }

    protected boolean isKeyword() {
        // Matches only keyword id 21. isNamedKeyword also accepts 22.
        return source.getValueType() == 1 && ((PrimitiveValue) source).getKeywordId() == 21;
    }

    protected boolean isNamedKeyword() {
        return (source.getValueType() == 1 && (((PrimitiveValue) source).getKeywordId() == 21 || ((PrimitiveValue) source).getKeywordId() == 22));
    }

    protected boolean isFunctionName() {
        // Subclasses use this id-23 test to send a value to their enum converter branch.
        return source.getValueType() == 1 && ((PrimitiveValue) source).getKeywordId() == 23;
    }

    protected boolean isList() {
        return source.getValueType() == 2;
    }

    public CssValue getSource() {
        return source;
    }

    /**
     * Requires the source to be a PrimitiveValue.
     */
    String getText() {
        return ((PrimitiveValue) source).getStringValue();
    }

    /**
     * Requires the source to be a CssLength.
     */
    CssLength getNode() {
        return (CssLength) source;
    }

    /**
     * Reads the palette of a primitive source. ReferenceValue uses this for its paint.
     */
    Palette getDefinition() {
        return ((PrimitiveValue) source).getPalette();
    }

}
