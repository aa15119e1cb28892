package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Five target-window keywords, with values equal to list order from 0 "current" to 4 "modal".
 */
public class TargetWindowConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "current",
                "root",
                "parent",
                "new",
                "modal"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 4 only; others throw.
        switch (value) {
            case 0: return "current";
            case 1: return "root";
            case 2: return "parent";
            case 3: return "new";
            case 4: return "modal";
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

        // The token is lowered first, and the index becomes the value. For example, "New" gives 3.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
        }
        // An unknown token throws, so false is never returned; the exception names "value".
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>TargetWindowConverter</b> class.
    */
    public TargetWindowConverter() {
    }
}
