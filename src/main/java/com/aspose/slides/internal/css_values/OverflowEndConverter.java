/*
 * Converts five keywords, none, first, last, force-end and allow-end, to the codes 0 to 4 and
 * back. The list order is the code order, so the lookup index needs no remapping and both switches
 * mirror it.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class OverflowEndConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "none"
            , "first"
            , "last"
            , "force-end"
            , "allow-end"
        );

    @Override
    public String toKeyword(int value)
    {
        // For example code 3 yields "force-end". Codes outside 0 to 4 throw.
        switch (value) {
            case 0: return "none";
            case 1: return "first";
            case 2: return "last";
            case 3: return "force-end";
            case 4: return "allow-end";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // A match stores its index in value[0]. Anything else throws ArgumentException.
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
