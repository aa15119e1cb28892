package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Seven alignment keywords, with values equal to their list index from 0 "auto" to 6 "line-edge".
 */
public class TextAlignmentConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "auto",
                "left",
                "center",
                "right",
                "distribute-letter",
                "distribute-space",
                "line-edge"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 6 only; anything else throws.
        switch (value) {
            case 0: return "auto";
            case 1: return "left";
            case 2: return "center";
            case 3: return "right";
            case 4: return "distribute-letter";
            case 5: return "distribute-space";
            case 6: return "line-edge";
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

        // Matching ignores case through invariant lowering; the value is the keyword's index, so
        // "distribute-space" gives 5. Reordering the list changes the parsed values.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            case 5: value[0] = 5; return true;
            case 6: value[0] = 6; return true;
        }
        
        // An unrecognised token throws instead of returning false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>TextAlignmentConverter</b> class.
    */
    public TextAlignmentConverter() {
    }
}
