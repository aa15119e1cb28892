package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Seven justification keywords, with values equal to list order from 0 "auto" to 6 "kashida".
 */
public class TextJustifyConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(new String[] { 
                "auto",
                "none",
                "inter-word",
                "inter-ideograph",
                "inter-cluster",
                "distribute",
                "kashida"});

    /**
     Converts integer value to property keyword.
     
     @param value Property value.
     @return Property keyword.
    */
    @Override
    public String toKeyword(int value) {

        // Values 0 to 6 only; others throw.
        switch (value) {
            case 0: return "auto";
            case 1: return "none";
            case 2: return "inter-word";
            case 3: return "inter-ideograph";
            case 4: return "inter-cluster";
            case 5: return "distribute";
            case 6: return "kashida";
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

        // Case-insensitive lookup, with the index used as the value. For example, "Inter-Cluster"
        // gives 4. Reordering the list changes the parsed values.
        switch (keywords.indexOf(StringExtensions.toLowerInvariant(token))) {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            case 5: value[0] = 5; return true;
            case 6: value[0] = 6; return true;
        }
        // An unknown token throws instead of returning false; the message names "value".
        throw new ArgumentException("value");
    }

    /** 
     Initializes a new instance of the <b>TextJustifyConverter</b> class.
    */
    public TextJustifyConverter() {
    }
}
