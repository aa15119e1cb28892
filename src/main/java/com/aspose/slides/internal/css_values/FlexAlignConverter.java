/*
 * Translates six flex alignment keywords, flex-start through stretch, to the codes 0 to 5 and
 * back. tryParse takes the token's position in the keyword index as the code, and toKeyword
 * reverses it. Both switches must change together if the list is edited.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FlexAlignConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "flex-start"
            , "flex-end"
            , "center"
            , "space-between"
            , "space-around"
            , "stretch"
        );

    @Override
    public String toKeyword(int value)
    {
        // For example code 3 yields "space-between", which tryParse maps back to 3.
        switch (value) {
            case 0: return "flex-start";
            case 1: return "flex-end";
            case 2: return "center";
            case 3: return "space-between";
            case 4: return "space-around";
            case 5: return "stretch";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // The caller supplies a one-element array that receives the code. An unlisted token leads
        // to ArgumentException.
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            case 5: value[0] = 5; return true;
            }
        throw new ArgumentException("value");
    }

}
