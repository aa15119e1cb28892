package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Five speak-as keywords, with values equal to list order from 0 "normal" to 4 "no-punctuation".
 */
public class SpeakAsConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "normal",
                "spell-out",
                "digits",
                "literal-punctuation",
                "no-punctuation"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values outside 0 to 4 throw.
        switch (value) {
            case 0: return "normal";
            case 1: return "spell-out";
            case 2: return "digits";
            case 3: return "literal-punctuation";
            case 4: return "no-punctuation";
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

        // Lookup ignores case. The index becomes the value, so "literal-punctuation" gives 3.
        // Changing the list order changes stored values.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
        }
        
        // An unknown token throws, so the method never returns false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>SpeakAsConverter</b> class.
    */
    public SpeakAsConverter() {
    }
}
