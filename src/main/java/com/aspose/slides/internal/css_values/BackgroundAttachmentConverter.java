/*
 * Maps the codes 0 and 1 to the keywords "scroll" and "fixed" and back. tryParse resolves a token
 * through the keyword index and stores the code in the caller's one-element array.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class BackgroundAttachmentConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "scroll"
            , "fixed"
        );

    @Override
    public String toKeyword(int value)
    {
        // Any code other than 0 or 1 raises ArgumentException.
        switch (value) {
            case 0: return "scroll";
            case 1: return "fixed";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // An unmatched token ends in ArgumentException, so on the shown paths this method either
        // returns true or throws.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
        }
        throw new ArgumentException("value");
    }

}
