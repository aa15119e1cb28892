/*
 * Converts the keywords below, level, above, higher and lower to the codes 0 to 4 and back. The
 * first three words take 0 to 2 and higher and lower take 3 and 4, in the same order as the
 * keyword list, so lookup positions serve as codes.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class RelativePositionConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "below"
            , "level"
            , "above"
            , "higher"
            , "lower"
        );

    @Override
    public String toKeyword(int value)
    {
        // For example code 4 yields "lower". Codes outside 0 to 4 throw.
        switch (value) {
            case 0: return "below";
            case 1: return "level";
            case 2: return "above";
            case 3: return "higher";
            case 4: return "lower";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // Stores the code in value[0]. Any other token raises ArgumentException.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            }
        throw new ArgumentException("token");
    }

}
