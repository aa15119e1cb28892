/*
 * Converts eight font-variant-alternates keywords to codes 0 to 7 and back, with "normal" at 0.
 * The keyword list order equals the code order, so tryParse stores the lookup index unchanged and
 * toKeyword returns the keyword at that same position. Editing the list means editing both
 * switches to keep the two directions consistent.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontVariantAlternatesConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "normal"
            , "stylistic"
            , "historical-forms"
            , "styleset"
            , "character-variant"
            , "swash"
            , "ornaments"
            , "annotation"
        );

    @Override
    public String toKeyword(int value)
    {
        // Code 4 gives "character-variant". Any code outside 0 to 7 throws.
        switch (value) {
            case 0: return "normal";
            case 1: return "stylistic";
            case 2: return "historical-forms";
            case 3: return "styleset";
            case 4: return "character-variant";
            case 5: return "swash";
            case 6: return "ornaments";
            case 7: return "annotation";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // The whole token, after StringUtil.keyOf, is looked up as one keyword. A token that is
        // not one of the eight throws ArgumentException, and a match is written to value[0].
        switch (keywords.indexOf(StringUtil.keyOf(token)))
        {
            case 0: value[0] = 0; return true;
            case 1: value[0] = 1; return true;
            case 2: value[0] = 2; return true;
            case 3: value[0] = 3; return true;
            case 4: value[0] = 4; return true;
            case 5: value[0] = 5; return true;
            case 6: value[0] = 6; return true;
            case 7: value[0] = 7; return true;
            }
        throw new ArgumentException("value");
    }

}
