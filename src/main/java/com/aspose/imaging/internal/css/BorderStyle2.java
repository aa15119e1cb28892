/*
 * Converts the ten CSS border-style keywords to and from OptionSetTenA. format follows the enum
 * order, from none (Value0) through outset (Value9). tryParse instead finds the lowercased
 * keyword's position in an alphabetical list and uses a switch to convert that position to the
 * right constant. The pairing in the two switches has to be kept matched by hand; otherwise a
 * parsed keyword would format as a different style.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetTenA;
import com.aspose.imaging.internal.text.StringUtils;

class BorderStyle2 extends EnumConverter<OptionSetTenA>
{
    /**
     * The list is alphabetical, so the indices do not equal enum values. "none" is index 6 but
     * Value0, and "solid" is index 9 but Value4.
     */
    private static final StringIndexMap keywords =
            new StringIndexMap("dashed", "dotted", "double", "groove", "hidden", "inset", "none", "outset", "ridge",
                    "solid");

    @Override
    public String format(OptionSetTenA value)
    {
        // The enum order differs from the keyword list order, so new styles need an entry here, in
        // the list and in tryParse.
        switch (value.getValue())
        {
            case 0:
                return "none";
            case 1:
                return "hidden";
            case 2:
                return "dotted";
            case 3:
                return "dashed";
            case 4:
                return "solid";
            case 5:
                return "double";
            case 6:
                return "groove";
            case 7:
                return "ridge";
            case 8:
                return "inset";
            case 9:
                return "outset";
        }

        // Thrown for any value outside 0 to 9.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetTenA[] result)
    {
        // Worked case: "Hidden" lowercases to "hidden", found at index 4, which maps to Value1.
        // format(Value1) then returns "hidden". A keyword not in the list returns false and leaves
        // result[0] unchanged.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetTenA.Value3;
                return true;
            case 1:
                result[0] = OptionSetTenA.Value2;
                return true;
            case 2:
                result[0] = OptionSetTenA.Value5;
                return true;
            case 3:
                result[0] = OptionSetTenA.Value6;
                return true;
            case 4:
                result[0] = OptionSetTenA.Value1;
                return true;
            case 5:
                result[0] = OptionSetTenA.Value8;
                return true;
            case 6:
                result[0] = OptionSetTenA.Value0;
                return true;
            case 7:
                result[0] = OptionSetTenA.Value9;
                return true;
            case 8:
                result[0] = OptionSetTenA.Value7;
                return true;
            case 9:
                result[0] = OptionSetTenA.Value4;
                return true;
        }

        return false;
    }
}
