package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Four ruby positions, with values equal to list order from 0 "before" to 3 "inline".
 */
public class RubyPositionConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "before",
                "after",
                "inter-character",
                "inline"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 3 only; others throw.
        switch (value) {
            case 0: return "before";
            case 1: return "after";
            case 2: return "inter-character";
            case 3: return "inline";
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

        // The token is lowered first, and the list index is the value. For example,
        // "Inter-Character" gives 2, so the list order must match toKeyword.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
        }
        
        // Throws for unknown tokens rather than returning false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>RubyPositionConverter</b> class.
    */
    public RubyPositionConverter() {
    }
}
