package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Keyword list order and integer values match one to one, from 0 "none" to 3 "vertical".
 */
public class OverflowResizeConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "none",
                "both",
                "horizontal",
                "vertical"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 3 only; any other value throws.
        switch (value) {
            case 0: return "none";
            case 1: return "both";
            case 2: return "horizontal";
            case 3: return "vertical";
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

        // The token is lowered, so "Both" parses as 1. The value equals the index in the keyword
        // list.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
        }
        // Throws for an unknown token, so false is never returned; the exception names "value"
        // even though the bad input is the token.
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>OverflowResizeConverter</b> class.
    */
    public OverflowResizeConverter() {
    }
}
