package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Three keywords, with values equal to list order: 0 "collapse", 1 "preserve", 2
 * "preserve-breaks".
 */
public class WhiteSpaceConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "collapse",
                "preserve",
                "preserve-breaks"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 2 only; others throw.
        switch (value) {
            case 0: return "collapse";
            case 1: return "preserve";
            case 2: return "preserve-breaks";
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

        // Case-insensitive lookup, with the index used as the value. For example,
        // "Preserve-Breaks" gives 2.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
        }
        // Throws for an unknown token rather than returning false.
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>WhiteSpaceConverter</b> class.
    */
    public WhiteSpaceConverter() {
    }
}
