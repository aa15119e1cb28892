/*
 * Defines outline-width: type code 192, not inherited, default medium, with thin, medium and thick
 * as keywords. parse rejects negative lengths. resolveValue lets the value held for node 191 force
 * a zero width before normal resolution runs.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.primitives.CssValueContext;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.IntegerValue;
import com.aspose.slides.internal.values.PropertyValue;
import com.aspose.slides.internal.values.ValueKind;
import com.aspose.slides.internal.values.keywords.Keyword;

/**
 * CSS outline-width property (not inherited, default: medium).
 */
public class OutlineWidth extends TypedValueParser {
    private static com.aspose.slides.internal.collections.KeywordMap<PropertyValue> keywordValues = new com.aspose.slides.internal.collections.KeywordMap<PropertyValue>();
    static {
        keywordValues.put("thin", Keyword.THIN);
        keywordValues.put("medium", Keyword.MEDIUM);
        keywordValues.put("thick", Keyword.THICK);
    }

    public OutlineWidth() {
    }

    @Override
    public String getName() {
        return "outline-width";
    }

    @Override
    public int getTypeCode() {
        return 192;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public PropertyValue getDefaultValue() {
        return Keyword.MEDIUM;
    }

    @Override
    public com.aspose.slides.internal.collections.KeywordMap<PropertyValue> getKeywords() {
        return keywordValues;
    }

    @Override
    public PropertyValue parse(CssNode node, CssDocument document) {
        PropertyValue value = super.parse(node, document);
        // Kind 1 values other than unit type 21 are converted to unit type 1 for the sign test. A
        // value that converts to -1 is rejected with its text, while 0 passes.
        if (value.getKind() == 1) {
            IntegerValue integerValue = (IntegerValue)value;
            if (((integerValue.getUnitType() != 21) && (integerValue.getFloatValue((short) 1) < 0))) {
                throw CssErrors.invalidPropertyValue(value.getText());
            }
        }
        return value;
    }

    @Override
    public PropertyValue resolveValue(ValueKind kind, CssDocument document, String name, CssValueContext context, PropertyValue propertyValue, int unit) {
        // The width collapses to zero for these outline-style values
        PropertyValue translation = document.getParserValue(kind, name, document.getNode(191));
        // The lookup uses the same kind and name as the width being resolved. When it yields
        // Keyword.AUTO or Keyword.INITIAL, the result is Keyword.ZERO and propertyValue is never
        // resolved.
        if (Keyword.AUTO == translation || Keyword.INITIAL == translation) {
            return Keyword.ZERO;
        }
        // Otherwise resolution is left entirely to TypedValueParser.
        return super.resolveValue(kind, document, name, context, propertyValue, unit);
    }

}
