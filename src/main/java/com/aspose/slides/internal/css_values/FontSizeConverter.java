/*
 * Converts the absolute font-size keywords, from xx-small through xxx-large, to the codes 0 to 7
 * and back. The codes rise with size, so "medium" is 3. The keyword list, toKeyword and tryParse
 * all share that order, which lets the lookup index serve directly as the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontSizeConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "xx-small"
            , "x-small"
            , "small"
            , "medium"
            , "large"
            , "x-large"
            , "xx-large"
            , "xxx-large"
        );

    @Override
    public String toKeyword(int value)
    {
        // For example toKeyword(5) returns "x-large". Values outside 0 to 7 raise
        // ArgumentException.
        switch (value) {
            case 0: return "xx-small";
            case 1: return "x-small";
            case 2: return "small";
            case 3: return "medium";
            case 4: return "large";
            case 5: return "x-large";
            case 6: return "xx-large";
            case 7: return "xxx-large";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // A match writes its index into value[0], which must exist. Other tokens throw an
        // ArgumentException with "token" as the argument name.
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
            }
        throw new ArgumentException("token");
    }

}
