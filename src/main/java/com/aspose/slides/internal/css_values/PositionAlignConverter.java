/*
 * Converts five position keywords to the codes 0 to 4 and back. The vertical words top, center and
 * bottom take 0 to 2, and left and right take 3 and 4. One code range covers both axes, so
 * "center" has a single code, 1.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class PositionAlignConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "top"
            , "center"
            , "bottom"
            , "left"
            , "right"
        );

    @Override
    public String toKeyword(int value)
    {
        // Example: code 3 returns "left". Codes outside 0 to 4 throw.
        switch (value) {
            case 0: return "top";
            case 1: return "center";
            case 2: return "bottom";
            case 3: return "left";
            case 4: return "right";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // The matched index is written to value[0]. Unmatched tokens throw with "token" as the
        // argument name.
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
