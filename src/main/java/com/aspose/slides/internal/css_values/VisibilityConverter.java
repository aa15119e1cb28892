/*
 * Converts "show" and "hide" to the codes 0 and 1 and back, with the keyword list stored in the
 * reverse order of the codes.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class VisibilityConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "hide"
            , "show"
        );

    @Override
    public String toKeyword(int value)
    {
        // Codes other than 0 and 1 throw ArgumentException. These codes must stay in step with the
        // remapping in tryParse.
        switch (value) {
            case 0: return "show";
            case 1: return "hide";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // the lookup order differs from the value order, so indices are remapped
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            // For example "show" is at index 1, takes the second case and stores 0, which
            // toKeyword(0) turns back into "show".
            case 0: value[0] = 1; return true;
            case 1: value[0] = 0; return true;
            }
        throw new ArgumentException("value");
    }

}
