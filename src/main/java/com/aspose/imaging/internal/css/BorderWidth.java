/*
 * Converts the CSS border-width keywords thin, medium and thick to and from OptionSetThreeD
 * Value0, Value1 and Value2. Parsing goes through an alphabetical lookup list whose indices are
 * then remapped to those values.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetThreeD;
import com.aspose.imaging.internal.text.StringUtils;

class BorderWidth extends EnumConverter<OptionSetThreeD>
{
    /**
     * The list is alphabetical (medium 0, thick 1, thin 2), unlike the enum order thin, medium,
     * thick.
     */
    private static final StringIndexMap keywords = new StringIndexMap("medium", "thick", "thin");

    @Override
    public String format(OptionSetThreeD value)
    {
        switch (value.getValue())
        {
            case 0:
                return "thin";
            case 1:
                return "medium";
            case 2:
                return "thick";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetThreeD[] result)
    {
        // Each case remaps a list index to its value: medium to Value1, thick to Value2, thin to
        // Value0. This matches what format returns for each value. Unmatched input returns false.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetThreeD.Value1;
                return true;
            case 1:
                result[0] = OptionSetThreeD.Value2;
                return true;
            case 2:
                result[0] = OptionSetThreeD.Value0;
                return true;
        }

        return false;
    }
}
