/*
 * Describes the font-language-override property to the parser framework: its name, numeric type
 * code 115, inheritance, default keyword and a keyword table that holds only "normal", while value
 * parsing itself is left to FunctionValueParser.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.cssparsers.FunctionValueParser;
import com.aspose.slides.internal.values.PropertyValue;
import com.aspose.slides.internal.values.keywords.Keyword;

/**
 * CSS font-language-override property (inherited, default: normal).
 * Inherited.
 */
public class FontLanguageOverride extends FunctionValueParser {
    /**
     * Built once in the static initializer and shared by every instance; getKeywords hands out
     * this same map, so an entry added through it is seen by all instances.
     */
    private static com.aspose.slides.internal.collections.KeywordMap<PropertyValue> keywordValues = new com.aspose.slides.internal.collections.KeywordMap<PropertyValue>();
    static {
        keywordValues.put("normal", Keyword.NORMAL);
    }

    public FontLanguageOverride() {
    }

    @Override
    public String getName() {
        return "font-language-override";
    }

    @Override
    public int getTypeCode() {
        return 115;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public PropertyValue getDefaultValue() {
        return Keyword.NORMAL;
    }

    @Override
    public com.aspose.slides.internal.collections.KeywordMap<PropertyValue> getKeywords() {
        return keywordValues;
    }

}
