package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * The list is in alphabetical order, but the values are not: 0 Capitalize, 1 Uppercase, 2
 * Lowercase, 3 None, 4 full-width.
 */
public class TextCaseConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "capitalize",
                "lowercase",
                "none",
                "uppercase",
                "full-width"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // The output keeps capitals except "full-width", so the result differs in case from the
        // parsed keywords. Values outside 0 to 4 throw.
        switch (value) {
            case 0: return "Capitalize";
            case 1: return "Uppercase";
            case 2: return "Lowercase";
            case 3: return "None";
            case 4: return "full-width";
        }
        throw new ArgumentException("value");
    }

    /** 
     Tries to parse property keyword and returns property value on success.
     
     @param token Property keyword.
     @param value Property value on output.
     @return true if parsed successfully.
    */
    @Override
    public boolean tryParse(String token, int[] value) {

        // The index is remapped: "lowercase" at 1 gives 2, "none" at 2 gives 3, and "uppercase" at
        // 3 gives 1. Parsing lowers the token, so toKeyword output parses back to the same value.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 2; return true;
            case 2: value[0] = 3; return true;
            case 3: value[0] = 1; return true;
            case 4: value[0] = 4; return true;
        }
        // Unknown tokens throw; false is never returned.
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>TextCaseConverter</b> class.
    */
    public TextCaseConverter() {
    }
}
