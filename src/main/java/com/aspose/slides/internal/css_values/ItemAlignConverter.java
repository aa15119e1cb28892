/*
 * Converts the keywords start, end, center and stretch to the codes 0 to 3 and back. Both
 * directions use the list order, so calling tryParse and then toKeyword returns the keyword that
 * was parsed.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ItemAlignConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "start"
            , "end"
            , "center"
            , "stretch"
        );

    @Override
    public String toKeyword(int value)
    {
        // For example code 2 yields "center". Codes outside 0 to 3 throw.
        switch (value) {
            case 0: return "start";
            case 1: return "end";
            case 2: return "center";
            case 3: return "stretch";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // Needs a value array of at least one element. Unmatched tokens throw rather than
        // returning false.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            }
        throw new ArgumentException("token");
    }

}
