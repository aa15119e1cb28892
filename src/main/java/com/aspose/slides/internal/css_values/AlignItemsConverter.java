/*
 * Converts between the integer codes 0 to 4 and the five align-items keywords, in both directions.
 * toKeyword maps a code to its keyword, and tryParse looks a token up in the keyword index and
 * writes the matching code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AlignItemsConverter extends KeywordConverterBase {
    /**
     * Positions in this list equal the codes used by toKeyword, so the lookup index is the code
     * itself.
     */
    private static final NameIndex keywords = new NameIndex(
              "flex-start"
            , "flex-end"
            , "center"
            , "baseline"
            , "stretch"
        );

    @Override
    public String toKeyword(int value)
    {
        switch (value) {
            case 0: return "flex-start";
            case 1: return "flex-end";
            case 2: return "center";
            case 3: return "baseline";
            case 4: return "stretch";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // The result goes into value[0], so callers must pass an array of at least one element. A
        // token not in the list falls through to the exception instead of returning false.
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
