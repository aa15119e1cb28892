package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Four keywords, with values equal to list order from 0 "auto" to 3 "max-size".
 */
public class ShrinkToFitConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "auto",
                "font-size",
                "text-size",
                "max-size"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 3 only; other values throw.
        switch (value) {
            case 0: return "auto";
            case 1: return "font-size";
            case 2: return "text-size";
            case 3: return "max-size";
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

        // The token is lowered before lookup, and the index is the value. For example, "Text-Size"
        // gives 2.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
        }
        // Throws for an unknown token, so false is never returned; the message names "value".
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>ShrinkToFitConverter</b> class.
    */
    public ShrinkToFitConverter() {
    }
}
