package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Two keywords, with values equal to list order: 0 "code", 1 "none".
 */
public class CodeOrNoneConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "code",
                "none"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Only 0 and 1 are valid; others throw.
        switch (value) {
            case 0: return "code";
            case 1: return "none";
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

        // The token is lowered before lookup, so "NONE" gives 1.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
        }
        
        // An unknown token throws instead of returning false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>CodeOrNoneConverter</b> class.
    */
    public CodeOrNoneConverter() {
    }
}
