/*
 * Converts the grid flow keywords none, rows and columns to the codes 0, 1 and 2 and back. The
 * lookup position is used as the code, so "none" is 0.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class GridFlowConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "none"
            , "rows"
            , "columns"
        );

    @Override
    public String toKeyword(int value)
    {
        // Codes outside 0 to 2 throw ArgumentException.
        switch (value) {
            case 0: return "none";
            case 1: return "rows";
            case 2: return "columns";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // The code is written to value[0]. Tokens not in the list throw with "token" as the
        // argument name.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            }
        throw new ArgumentException("token");
    }

}
