package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Value 0 is "normal", but "normal" is last in the keyword list, so the list order and the values
 * differ.
 */
public class FontWeightConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "bold",
                "bolder",
                "lighter",
                "normal"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 3 only; others throw.
        switch (value) {
            case 0: return "normal";
            case 1: return "bold";
            case 2: return "bolder";
            case 3: return "lighter";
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

        // The index is remapped: "bold" at 0 gives 1, "bolder" gives 2, "lighter" gives 3, and
        // "normal" at 3 gives 0.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 1; return true;
            case 1: value[0] = 2; return true;
            case 2: value[0] = 3; return true;
            case 3: value[0] = 0; return true;
        }
        
        // Unknown tokens throw rather than return false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>FontWeightConverter</b> class.
    */
    public FontWeightConverter() {
    }
}
