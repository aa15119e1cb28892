package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Value 0 is "fixed" and 1 is "auto", the reverse of their order in the keyword list.
 */
public class TableLayoutConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "auto",
                "fixed"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Only 0 and 1 are valid; other values throw.
        switch (value) {
            case 0: return "fixed";
            case 1: return "auto";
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

        // The index is swapped: "auto" at index 0 gives 1, and "fixed" gives 0. This must stay the
        // inverse of toKeyword.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 1; return true;
            case 1: value[0] = 0; return true;
        }
        // Throws for an unknown token, even though the message names "value".
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>TableLayoutConverter</b> class.
    */
    public TableLayoutConverter() {
    }
}
