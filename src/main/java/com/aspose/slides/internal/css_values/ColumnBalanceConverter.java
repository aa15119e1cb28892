/*
 * Converts between the codes 0 and 1 and the keywords "balance" and "auto". toKeyword and tryParse
 * use the same order, so a parsed code converts back to the same keyword.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ColumnBalanceConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "balance"
            , "auto"
        );

    @Override
    public String toKeyword(int value)
    {
        // Any code other than 0 or 1 throws.
        switch (value) {
            case 0: return "balance";
            case 1: return "auto";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // Unknown tokens throw ArgumentException with "token" as the argument name, and a matched
        // one is stored in value[0].
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            }
        throw new ArgumentException("token");
    }

}
