/*
 * Converts the twelve dominant-baseline keywords, from "auto" to "mathematical", to and from codes
 * 0 to 11. tryParse normalizes the token with StringUtil.toLookupKey, looks it up in the static
 * NameIndex and stores that position as the code; nameOf returns the keyword for a code. The table
 * and the two switches must keep the same order.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class DominantBaselineConverter extends KeywordConverterBase
{
    /**
     * Position equals code: "central" sits at 4, so parsing it writes 4 and nameOf(4) returns
     * "central".
     */
    private final static NameIndex baselines = new NameIndex("auto", "baseline", "before-edge", "text-before-edge",
            "central", "middle", "after-edge", "text-after-edge", "ideographic", "alphabetic", "hanging",
            "mathematical");

    public DominantBaselineConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "auto";
            case 1:
                return "baseline";
            case 2:
                return "before-edge";
            case 3:
                return "text-before-edge";
            case 4:
                return "central";
            case 5:
                return "middle";
            case 6:
                return "after-edge";
            case 7:
                return "text-after-edge";
            case 8:
                return "ideographic";
            case 9:
                return "alphabetic";
            case 10:
                return "hanging";
            case 11:
                return "mathematical";
            default:
                // Negative codes and codes above 11 throw ArgumentException instead of producing a
                // keyword.
                throw new ArgumentException("value");
        }
    }

    /**
     * Only result[0] is set, and only on success; an unknown token throws before anything is
     * written, so the array needs at least one element.
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {
        switch (baselines.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
            case 3:
                result[0] = 3;
                return true;
            case 4:
                result[0] = 4;
                return true;
            case 5:
                result[0] = 5;
                return true;
            case 6:
                result[0] = 6;
                return true;
            case 7:
                result[0] = 7;
                return true;
            case 8:
                result[0] = 8;
                return true;
            case 9:
                result[0] = 9;
                return true;
            case 10:
                result[0] = 10;
                return true;
            case 11:
                result[0] = 11;
                return true;
            default:
                throw new ArgumentException("token");
        }
    }
}
