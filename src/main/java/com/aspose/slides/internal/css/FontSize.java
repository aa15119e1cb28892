/*
 * Defines font-size: type code 116, inherited, default medium, with ten size keywords. parse
 * defers to TypedValueParser and then rejects negative numbers. resolveValue post-processes the
 * inherited resolution by replacing values of certain unit types with Keyword.DOUBLE.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.primitives.CssFloat;
import com.aspose.slides.internal.primitives.CssInteger;
import com.aspose.slides.internal.primitives.CssValue;
import com.aspose.slides.internal.primitives.CssValueContext;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.IntegerValue;
import com.aspose.slides.internal.values.PropertyValue;
import com.aspose.slides.internal.values.ValueKind;
import com.aspose.slides.internal.values.keywords.Keyword;

/**
 * CSS font-size property (inherited, default: medium).
 */
public class FontSize extends TypedValueParser {
    /**
     * A static table filled once when the class loads; these ten entries are the only identifiers
     * the keyword lookup recognises for this property.
     */
    private static com.aspose.slides.internal.collections.KeywordMap<PropertyValue> keywordValues = new com.aspose.slides.internal.collections.KeywordMap<PropertyValue>();
    static {
        keywordValues.put("xx-small", Keyword.XX_SMALL);
        keywordValues.put("x-small", Keyword.X_SMALL);
        keywordValues.put("small", Keyword.SMALL);
        keywordValues.put("medium", Keyword.MEDIUM);
        keywordValues.put("large", Keyword.LARGE);
        keywordValues.put("x-large", Keyword.X_LARGE);
        keywordValues.put("xx-large", Keyword.XX_LARGE);
        keywordValues.put("xxx-large", Keyword.XXX_LARGE);
        keywordValues.put("larger", Keyword.LARGER);
        keywordValues.put("smaller", Keyword.SMALLER);
    }

    public FontSize() {
    }

    @Override
    public String getName() {
        return "font-size";
    }

    @Override
    public int getTypeCode() {
        return 116;
    }

    @Override
    public boolean isInherited() {
        return true;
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
    public PropertyValue resolveValue(ValueKind kind, CssDocument document, String name, CssValueContext context, PropertyValue propertyValue, int unit) {
        // The base resolution runs first. The result is inspected only when the context allows the
        // given unit, and in that case it must be an IntegerValue or the cast throws
        // ClassCastException.
        propertyValue = super.resolveValue(kind, document, name, context, propertyValue, unit);
        if (context.isAllowed(unit)) {
            IntegerValue integerValue = (IntegerValue)propertyValue;
            // Results of unit type 2 or 3 are replaced by Keyword.DOUBLE; all others are returned
            // as the base class produced them.
            if (integerValue.getUnitType() == 2 || integerValue.getUnitType() == 3) {
                propertyValue = Keyword.DOUBLE;
            }
        }
        return propertyValue;
    }

    @Override
    public PropertyValue parse(CssNode node, CssDocument document) {
        PropertyValue value = super.parse(node, document);
        // An explicit inherit is kept so that the parent's size applies.
        if (value == Keyword.INHERIT) {
            return value;
        }
        // Only CssFloat or CssInteger values are range checked, each in its own unit type: a value
        // of -2 makes getFloatValue return -2 and is rejected with its text, while 0 passes.
        CssValue cssValue = TypeChecks.cast(value, CssValue.class);
        if (cssValue != null
                && (TypeChecks.isInstance(cssValue, CssFloat.class)
                || TypeChecks.isInstance(cssValue, CssInteger.class))
                && (cssValue.getFloatValue(cssValue.getUnitType()) < 0)) {
            throw CssErrors.invalidPropertyValue(cssValue.getText());
        }
        return value;
    }

}
