/*
 * Converts between the five CSS background-position keywords and the OptionSetFiveD constants.
 * format maps Value0 to Value4 onto left, right, top, bottom and center. tryParse looks the
 * lowercased keyword up in a list kept in a different order, then translates that index back to
 * the same constant format would turn into that keyword, so the two directions stay in step.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetFiveD;
import com.aspose.imaging.internal.text.StringUtils;

class BackgroundPosition extends EnumConverter<OptionSetFiveD>
{
    /**
     * The keywords are in alphabetical order, not enum order. For example, "top" sits at index 4
     * and tryParse turns it into Value2, which format writes back as "top".
     */
    private static final StringIndexMap keywords = new StringIndexMap("bottom", "center", "left", "right", "top");

    @Override
    public String format(OptionSetFiveD value)
    {
        switch (value.getValue())
        {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "top";
            case 3:
                return "bottom";
            case 4:
                return "center";
        }

        // Values outside 0 to 4 have no keyword.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetFiveD[] result)
    {
        // Each case maps a list index to its enum constant: bottom 0 to Value3, center 1 to
        // Value4, left 2 to Value0, right 3 to Value1, top 4 to Value2. Unknown keywords return
        // false.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetFiveD.Value3;
                return true;
            case 1:
                result[0] = OptionSetFiveD.Value4;
                return true;
            case 2:
                result[0] = OptionSetFiveD.Value0;
                return true;
            case 3:
                result[0] = OptionSetFiveD.Value1;
                return true;
            case 4:
                result[0] = OptionSetFiveD.Value2;
                return true;
        }

        return false;
    }
}
