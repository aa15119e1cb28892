package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Maps the four repeat keywords to integer values whose order differs from the keyword list order.
 */
public class BackgroundRepeatConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "repeat",
                "repeat-x",
                "repeat-y",
                "no-repeat"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 3 only; any other value throws.
        switch (value) {
            case 0: return "repeat-x";
            case 1: return "repeat-y";
            case 2: return "repeat";
            case 3: return "no-repeat";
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

        // The list index is remapped: "repeat" at index 0 gives 2, "repeat-x" gives 0, "repeat-y"
        // gives 1, and "no-repeat" stays 3. This must stay the inverse of toKeyword.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 2; return true;
            case 1: value[0] = 0; return true;
            case 2: value[0] = 1; return true;
            case 3: value[0] = 3; return true;
        }
        
        // Unknown keywords throw rather than return false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>BackgroundRepeatConverter</b> class.
    */
    public BackgroundRepeatConverter() {
    }
}
