package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Four keywords, with values equal to list order from 0 "auto" to 3 "none".
 */
public class InlineAlignConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "auto",
                "start",
                "end",
                "none"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 3 only; any other value throws.
        switch (value) {
            case 0: return "auto";
            case 1: return "start";
            case 2: return "end";
            case 3: return "none";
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

        // Invariant lowering makes matching case-insensitive. The index is used directly as the
        // value, so "end" gives 2.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
        }
        
        // Unknown tokens throw; the false return is never reached.
        throw new ArgumentException("token");
    }

    /** 
     Initializes a new instance of the <b>InlineAlignConverter</b> class.
    */
    public InlineAlignConverter() {
    }
}
