/*
 * Converts the overflow keywords "visible" and "hidden" to and from OptionSetTwoD Value0 and
 * Value1. Parsing lowercases the input first, and an unknown word makes tryParse return false
 * instead of throwing.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetTwoD;
import com.aspose.imaging.internal.text.StringUtils;

class Overflow extends EnumConverter<OptionSetTwoD>
{
    /**
     * Positions match enum values: "visible" is 0 and "hidden" is 1.
     */
    private static final StringIndexMap keywords = new StringIndexMap("visible", "hidden");

    @Override
    public String format(OptionSetTwoD value)
    {
        switch (value.getValue())
        {
            case 0:
                return "visible";
            case 1:
                return "hidden";
        }

        // Reached for any value other than 0 or 1.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetTwoD[] result)
    {
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetTwoD.Value0;
                return true;
            case 1:
                result[0] = OptionSetTwoD.Value1;
                return true;
        }

        return false;
    }
}
