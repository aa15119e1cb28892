/*
 * Converts eleven stereo position keywords to the codes 0 to 10 and back. The first nine, from
 * left-side to right-side, run left to right with "center" at 4 in the middle. The two words
 * leftwards and rightwards follow as 9 and 10. The keyword list and both switches share this
 * order, so the lookup index is used as the code unchanged.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class StereoPositionConverter extends KeywordConverterBase {
    private static final NameIndex keywords = new NameIndex(
              "left-side"
            , "far-left"
            , "left"
            , "center-left"
            , "center"
            , "center-right"
            , "right"
            , "far-right"
            , "right-side"
            , "leftwards"
            , "rightwards"
        );

    @Override
    public String toKeyword(int value)
    {
        // Example: code 5 returns "center-right". Values below 0 or above 10 throw
        // ArgumentException.
        switch (value) {
            case 0: return "left-side";
            case 1: return "far-left";
            case 2: return "left";
            case 3: return "center-left";
            case 4: return "center";
            case 5: return "center-right";
            case 6: return "right";
            case 7: return "far-right";
            case 8: return "right-side";
            case 9: return "leftwards";
            case 10: return "rightwards";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String token, int[] value)
    {
        // A matched keyword's index, 0 to 10, goes into value[0], so the array needs at least one
        // element. Every other token throws with "token" as the argument name.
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
            case 8: value[0] = 8; return true;
            case 9: value[0] = 9; return true;
            case 10: value[0] = 10; return true;
            }
        throw new ArgumentException("token");
    }

}
