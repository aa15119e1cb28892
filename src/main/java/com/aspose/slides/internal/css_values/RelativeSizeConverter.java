package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Maps between the two keywords and integer values. Value 0 is "larger" and 1 is "smaller", the
 * reverse of their order in the keyword list.
 */
public class RelativeSizeConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "smaller",
                "larger"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Only 0 and 1 are valid; any other value throws instead of returning null.
        switch (value) {
            case 0: return "larger";
            case 1: return "smaller";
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

        // Matching ignores case because the token is lowered first. The list index is swapped to
        // the value: index 0 "smaller" becomes 1.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 1; return true;
            case 1: value[0] = 0; return true;
        }
        
        // An unknown keyword throws, so despite its name this method never returns false.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>RelativeSizeConverter</b> class.
    */
    public RelativeSizeConverter() {
    }
}
