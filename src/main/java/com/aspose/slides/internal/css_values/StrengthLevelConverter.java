package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Five ordered strength levels, with values 0 ("x-weak") to 4 ("x-strong") matching list order.
 */
public class StrengthLevelConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "x-weak",
                "weak",
                "medium",
                "strong",
                "x-strong"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values outside 0 to 4 throw.
        switch (value) {
            case 0: return "x-weak";
            case 1: return "weak";
            case 2: return "medium";
            case 3: return "strong";
            case 4: return "x-strong";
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

        // The token is lowered before lookup, and the value is the list index. For example,
        // "MEDIUM" gives 2.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
        }
        
        // Unknown or unmatched tokens throw, so the method returns true or throws.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>StrengthLevelConverter</b> class.
    */
    public StrengthLevelConverter() {
    }
}
