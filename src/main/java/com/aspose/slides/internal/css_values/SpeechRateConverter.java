package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Seven rate keywords. The absolute ones go from 0 "x-slow" to 4 "x-fast", then the relative
 * "faster" is 5 and "slower" is 6.
 */
public class SpeechRateConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "x-slow",
                "slow",
                "medium",
                "fast",
                "x-fast",
                "faster",
                "slower"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 6 only; others throw.
        switch (value) {
            case 0: return "x-slow";
            case 1: return "slow";
            case 2: return "medium";
            case 3: return "fast";
            case 4: return "x-fast";
            case 5: return "faster";
            case 6: return "slower";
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

        // Case-insensitive lookup, with the index used as the value. For example, "Slower" gives
        // 6, so the list order must follow toKeyword.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            case 5: value[0] = 5; return true;
            case 6: value[0] = 6; return true;
        }
        
        // Unknown tokens throw, so the method never returns false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>SpeechRateConverter</b> class.
    */
    public SpeechRateConverter() {
    }
}
