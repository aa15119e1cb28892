/*
 * Converts the keywords auto, normal, active, inactive and disabled to the codes 0 to 4 and back.
 * The list position equals the code, so tryParse and toKeyword invert each other and must be
 * edited together with the list.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class StateConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "auto"
            , "normal"
            , "active"
            , "inactive"
            , "disabled"
        );

    @Override
    public String toKeyword(int value)
    {
        // For example code 2 returns "active". Codes outside 0 to 4 throw.
        switch (value) {
            case 0: return "auto";
            case 1: return "normal";
            case 2: return "active";
            case 3: return "inactive";
            case 4: return "disabled";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // The caller's array receives the code in its first element. A token outside the five
        // keywords throws rather than returning false.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            }
        throw new ArgumentException("value");
    }

}
