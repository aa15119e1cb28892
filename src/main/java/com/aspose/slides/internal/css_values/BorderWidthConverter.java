/*
 * Translates border-width keywords to codes and back. The codes follow thin, medium, thick order,
 * but the lookup list is stored in a different order.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class BorderWidthConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "medium"
            , "thick"
            , "thin"
        );

    @Override
    public String toKeyword(int value)
    {
        // Codes run from thin (0) to thick (2), matching the remapping in tryParse.
        switch (value) {
            case 0: return "thin";
            case 1: return "medium";
            case 2: return "thick";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // the lookup order differs from the value order, so indices are remapped
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 1; return true;
            case 1: value[0] = 2; return true;
            // For example "thin" sits at index 2 of the list, so it takes this case and stores 0,
            // which toKeyword(0) turns back into "thin".
            case 2: value[0] = 0; return true;
            }
        throw new ArgumentException("value");
    }

}
