package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Three keywords, with values equal to list order: 0 "window", 1 "tab", 2 "none".
 */
public class NavigationTargetConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "window",
                "tab",
                "none"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 2 only; anything else throws.
        switch (value) {
            case 0: return "window";
            case 1: return "tab";
            case 2: return "none";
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

        // Case-insensitive lookup, with the index used as the value. For example, "TAB" gives 1.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
        }
        // Unknown tokens throw; the exception names "value" even though the token is the bad
        // input.
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>NavigationTargetConverter</b> class.
    */
    public NavigationTargetConverter() {
    }
}
