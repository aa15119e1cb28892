package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Five caption positions, with values equal to list order from 0 "auto" to 4 "right".
 */
public class CaptionPositionConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "auto",
                "alphabetic",
                "below",
                "left",
                "right"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 4 only; anything else throws.
        switch (value) {
            case 0: return "auto";
            case 1: return "alphabetic";
            case 2: return "below";
            case 3: return "left";
            case 4: return "right";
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

        // The token is lowered before lookup, and the index becomes the value. For example,
        // "Below" gives 2.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
        }
        // Unknown tokens throw, so false is never returned; the message names "value".
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>CaptionPositionConverter</b> class.
    */
    public CaptionPositionConverter() {
    }
}
