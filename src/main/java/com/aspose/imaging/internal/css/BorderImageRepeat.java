/*
 * Converts the four CSS border-image-repeat keywords (stretch, repeat, round, space) to and from
 * OptionSetFourC. Both directions use one fixed pairing, in which each keyword's list position
 * equals its enum value. A parsed keyword therefore formats back to itself in lower case, and a
 * value outside 0 to 3 makes format throw ArgumentException.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetFourC;
import com.aspose.imaging.internal.text.StringUtils;

class BorderImageRepeat extends EnumConverter<OptionSetFourC>
{
    /**
     * The position here is also the enum value: "round" is index 2 and becomes Value2.
     */
    private static final StringIndexMap keywords =
            new StringIndexMap("stretch", "repeat", "round", "space");

    @Override
    public String format(OptionSetFourC value)
    {
        switch (value.getValue())
        {
            case 0:
                return "stretch";
            case 1:
                return "repeat";
            case 2:
                return "round";
            case 3:
                return "space";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetFourC[] result)
    {
        // Input is lowercased before lookup, so "SPACE" parses to Value3. Unlisted words return
        // false without touching result[0].
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetFourC.Value0;
                return true;
            case 1:
                result[0] = OptionSetFourC.Value1;
                return true;
            case 2:
                result[0] = OptionSetFourC.Value2;
                return true;
            case 3:
                result[0] = OptionSetFourC.Value3;
                return true;
        }

        return false;
    }
}
