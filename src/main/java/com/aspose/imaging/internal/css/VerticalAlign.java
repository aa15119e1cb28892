/*
 * Converts the vertical-align keywords baseline, sub and super to and from OptionSetThreeC Value0,
 * Value1 and Value2. Both directions use the same fixed order, so a parsed keyword always formats
 * back to itself in lower case.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetThreeC;
import com.aspose.imaging.internal.text.StringUtils;

class VerticalAlign extends EnumConverter<OptionSetThreeC>
{
    /**
     * List position equals enum value: "sub" is index 1 and becomes Value1.
     */
    private static final StringIndexMap keywords = new StringIndexMap("baseline", "sub", "super");

    @Override
    public String format(OptionSetThreeC value)
    {
        switch (value.getValue())
        {
            case 0:
                return "baseline";
            case 1:
                return "sub";
            case 2:
                return "super";
        }

        // Values outside 0 to 2 have no keyword.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetThreeC[] result)
    {
        // Only these three keywords are recognised, and any other word makes the method return
        // false without setting result[0].
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetThreeC.Value0;
                return true;
            case 1:
                result[0] = OptionSetThreeC.Value1;
                return true;
            case 2:
                result[0] = OptionSetThreeC.Value2;
                return true;
        }

        return false;
    }
}
