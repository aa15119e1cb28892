/*
 * Converts the line-break keywords auto, loose, normal and strict to the codes 0 to 3 and back, in
 * list order. As a result "auto" is 0 rather than "normal".
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class LineBreakConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "auto"
            , "loose"
            , "normal"
            , "strict"
        );

    @Override
    public String toKeyword(int value)
    {
        // Example: code 2 returns "normal". Codes outside 0 to 3 throw.
        switch (value) {
            case 0: return "auto";
            case 1: return "loose";
            case 2: return "normal";
            case 3: return "strict";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // The keyword's position in the list is stored in value[0]. Tokens not in the list throw
        // ArgumentException instead of returning false.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            }
        throw new ArgumentException("value");
    }

}
