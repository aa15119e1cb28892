package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Value 0 is "digits" and 1 is "continuous", the reverse of their order in the keyword list.
 */
public class SpeakNumeralConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "continuous",
                "digits"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Only 0 and 1 are valid; other values throw.
        switch (value) {
            case 0: return "digits";
            case 1: return "continuous";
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

        // The index is swapped: "continuous" at index 0 gives 1, and "digits" at index 1 gives 0.
        // This must stay the inverse of toKeyword.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 1; return true;
            case 1: value[0] = 0; return true;
        }
        
        // Unknown tokens throw, so false is never returned.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>SpeakNumeralConverter</b> class.
    */
    public SpeakNumeralConverter() {
    }
}
