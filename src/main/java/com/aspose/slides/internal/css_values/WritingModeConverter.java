package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Six keywords, with values equal to list order from 0 "mixed" to 5 "use-glyph-orientation".
 */
public class WritingModeConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "mixed",
                "upright",
                "sideways-right",
                "sideways-left",
                "sideways",
                "use-glyph-orientation"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 5 only; others throw.
        switch (value) {
            case 0: return "mixed";
            case 1: return "upright";
            case 2: return "sideways-right";
            case 3: return "sideways-left";
            case 4: return "sideways";
            case 5: return "use-glyph-orientation";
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

        // The token is lowered first and the index is used as the value. For example, "Sideways"
        // gives 4, distinct from "sideways-left" at 3.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            case 5: value[0] = 5; return true;
        }
        // Unknown tokens throw, so false is never returned; the message names "value".
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>WritingModeConverter</b> class.
    */
    public WritingModeConverter() {
    }
}
