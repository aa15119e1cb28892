/*
 * Maps the codes 0 and 1 to "normal" and "small-caps" and back, with the same order in the keyword
 * list and in both switches.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontVariantConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "normal"
            , "small-caps"
        );

    @Override
    public String toKeyword(int value)
    {
        // Any code other than 0 or 1 raises ArgumentException.
        switch (value) {
            case 0: return "normal";
            case 1: return "small-caps";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // A recognised token stores 0 or 1 in value[0] and returns true. Any other token throws.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            }
        throw new ArgumentException("token");
    }

}
