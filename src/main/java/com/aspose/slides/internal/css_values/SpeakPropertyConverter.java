package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Three keywords, with values equal to list order: 0 "none", 1 "normal", 2 "spell-out".
 */
public class SpeakPropertyConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "none",
                "normal",
                "spell-out"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 2 only; others throw.
        switch (value) {
            case 0: return "none";
            case 1: return "normal";
            case 2: return "spell-out";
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

        // Case-insensitive lookup, with the index used as the value. For example, "Spell-Out"
        // gives 2.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
        }
        
        // Unrecognised tokens throw rather than return false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>SpeakPropertyConverter</b> class.
    */
    public SpeakPropertyConverter() {
    }
}
