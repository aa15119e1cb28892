/*
 * Converts the box-sizing keywords border-box, padding-box and content-box to the codes 0, 1 and 2
 * and back. The list order and the code order are identical, so each lookup index is the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class BoxSizingConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "border-box"
            , "padding-box"
            , "content-box"
        );

    @Override
    public String toKeyword(int value)
    {
        // Codes outside 0 to 2 throw ArgumentException.
        switch (value) {
            case 0: return "border-box";
            case 1: return "padding-box";
            case 2: return "content-box";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // Writes the code into value[0]. Tokens absent from the list throw instead of yielding
        // false.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            }
        throw new ArgumentException("value");
    }

}
