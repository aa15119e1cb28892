/*
 * Converts the ten font-variant-ligatures keywords to the codes 0 to 9 and back. After "normal"
 * (0) and "none" (1), each keyword and its "no-" counterpart sit on adjacent codes, with the
 * positive form even. tryParse takes the position found in the keyword index as the code, and
 * toKeyword inverts that mapping. The list order, the toKeyword switch and the tryParse switch
 * must stay aligned.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontLigaturesConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "normal"
            , "none"
            , "common-ligatures"
            , "no-common-ligatures"
            , "discretionary-ligatures"
            , "no-discretionary-ligatures"
            , "historical-ligatures"
            , "no-historical-ligatures"
            , "contextual"
            , "no-contextual"
        );

    @Override
    public String toKeyword(int value)
    {
        // Example: code 7 returns "no-historical-ligatures". Codes below 0 or above 9 throw
        // ArgumentException.
        switch (value) {
            case 0: return "normal";
            case 1: return "none";
            case 2: return "common-ligatures";
            case 3: return "no-common-ligatures";
            case 4: return "discretionary-ligatures";
            case 5: return "no-discretionary-ligatures";
            case 6: return "historical-ligatures";
            case 7: return "no-historical-ligatures";
            case 8: return "contextual";
            case 9: return "no-contextual";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // Only the ten listed keywords are accepted, and the code lands in value[0]. Anything else
        // throws rather than returning false.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            case 5: value[0] = 5; return true;
            case 6: value[0] = 6; return true;
            case 7: value[0] = 7; return true;
            case 8: value[0] = 8; return true;
            case 9: value[0] = 9; return true;
            }
        throw new ArgumentException("value");
    }

}
