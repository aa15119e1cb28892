/*
 * Converts between the CSS background-clip keywords and the three OptionSetThreeE constants.
 * format turns a constant into its keyword, and tryParse does the reverse without regard to case.
 * Both directions use the same pairing: Value0 is border-box, Value1 is padding-box and Value2 is
 * content-box.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetThreeE;
import com.aspose.imaging.internal.text.StringUtils;

class BackgroundClip extends EnumConverter<OptionSetThreeE>
{
    /**
     * The position of each keyword in this list matches the enum value it parses to, so index 1
     * ("padding-box") becomes Value1.
     */
    private static final StringIndexMap keywords = new StringIndexMap("border-box", "padding-box", "content-box");

    @Override
    public String format(OptionSetThreeE value)
    {
        switch (value.getValue())
        {
            case 0:
                return "border-box";
            case 1:
                return "padding-box";
            case 2:
                return "content-box";
        }

        // Reached for any getValue result outside 0 to 2, since there is no fallback keyword.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetThreeE[] result)
    {
        // Lowercasing first makes "Border-Box" match index 0. A keyword not in the list returns
        // false and leaves result[0] unchanged.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetThreeE.Value0;
                return true;
            case 1:
                result[0] = OptionSetThreeE.Value1;
                return true;
            case 2:
                result[0] = OptionSetThreeE.Value2;
                return true;
        }

        return false;
    }
}
