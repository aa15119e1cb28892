/*
 * Defines font-size-adjust: type code 117, inherited, default auto, with auto as its only keyword.
 * parse adds one restriction on numeric results on top of TypedValueParser's parsing.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.primitives.CssInteger;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.IntegerValue;
import com.aspose.slides.internal.values.PropertyValue;
import com.aspose.slides.internal.values.keywords.Keyword;

/**
 * CSS font-size-adjust property (inherited, default: auto).
 */
public class FontSizeAdjust extends TypedValueParser {
    private static com.aspose.slides.internal.collections.KeywordMap<PropertyValue> keywordValues = new com.aspose.slides.internal.collections.KeywordMap<PropertyValue>();
    static {
        keywordValues.put("auto", Keyword.AUTO);
    }

    public FontSizeAdjust() {
    }

    @Override
    public String getName() {
        return "font-size-adjust";
    }

    @Override
    public int getTypeCode() {
        return 117;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public PropertyValue getDefaultValue() {
        return Keyword.AUTO;
    }

    @Override
    public com.aspose.slides.internal.collections.KeywordMap<PropertyValue> getKeywords() {
        return keywordValues;
    }

    @Override
    public PropertyValue parse(CssNode node, CssDocument document) {
        PropertyValue value = super.parse(node,document);
        // Applies only to values of kind 1 whose unit type is not 21; such a value, if it is a
        // CssInteger, must have unit type 1 or it is rejected with its text. Kind 1 values that
        // are not CssInteger instances, and values of every other kind, are returned unchanged.
        if ((value.getKind() == 1) && ((IntegerValue)value).getUnitType() != 21) {
            CssInteger i = TypeChecks.cast(value, CssInteger.class);
            if (i != null && i.getUnitType() != 1) {
                throw CssErrors.invalidPropertyValue(i.getText());
            }
        }
        return value;
    }

}
