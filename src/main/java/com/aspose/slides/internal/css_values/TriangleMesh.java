/*
 * Converts seven keywords such as "repeating", "numeric" and "additive" to and from codes 0 to 6.
 * The static NameIndex is searched with the normalized token, and tryParse translates the
 * resulting position into a code through a fixed permutation, while nameOf lists the keywords in
 * code order.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class TriangleMesh extends KeywordConverterBase
{
    private final static NameIndex counterStyles = new NameIndex("additive", "alphabetic", "non-repeating", "numeric",
            "override", "repeating", "symbolic");

    public TriangleMesh()
    {
    }

    @Override
    public String nameOf(int value)
    {
        // Code order is repeating, numeric, alphabetic, symbolic, additive, non-repeating,
        // override.
        switch (value)
        {
            case 0:
                return "repeating";
            case 1:
                return "numeric";
            case 2:
                return "alphabetic";
            case 3:
                return "symbolic";
            case 4:
                return "additive";
            case 5:
                return "non-repeating";
            case 6:
                return "override";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * Example: "numeric" is found at position 3, stored as 1, and nameOf(1) returns "numeric";
     * each case must stay the inverse of nameOf.
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {
        // the lookup table is alphabetical, so each index maps to a different value
        switch (counterStyles.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 4;
                return true;
            case 1:
                result[0] = 2;
                return true;
            case 2:
                result[0] = 5;
                return true;
            case 3:
                result[0] = 1;
                return true;
            case 4:
                result[0] = 6;
                return true;
            case 5:
                result[0] = 0;
                return true;
            case 6:
                result[0] = 3;
                return true;
            // Unknown tokens throw and leave result unchanged.
            default:
                throw new ArgumentException("token");
        }
    }

}
