/*
 * Converts the four CSS clear keywords to and from OptionSetFourD. format follows the enum order
 * left, right, both, none. tryParse finds the lowercased keyword in an alphabetical list and
 * remaps the index, so each parsed constant formats back to the keyword it came from.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetFourD;
import com.aspose.imaging.internal.text.StringUtils;

class ClearSide extends EnumConverter<OptionSetFourD>
{
    /**
     * Alphabetical order: both 0, left 1, none 2, right 3.
     */
    private static final StringIndexMap keywords = new StringIndexMap("both", "left", "none", "right");

    @Override
    public String format(OptionSetFourD value)
    {
        switch (value.getValue())
        {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "both";
            case 3:
                return "none";
        }

        // Values outside 0 to 3 have no keyword.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetFourD[] result)
    {
        // Remap from list index to value: both to Value2, left to Value0, none to Value3, right to
        // Value1. For example, "NONE" becomes index 2 and then Value3. Unmatched input returns
        // false.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetFourD.Value2;
                return true;
            case 1:
                result[0] = OptionSetFourD.Value0;
                return true;
            case 2:
                result[0] = OptionSetFourD.Value3;
                return true;
            case 3:
                result[0] = OptionSetFourD.Value1;
                return true;
        }

        return false;
    }
}
