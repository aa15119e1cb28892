/*
 * Converts between the CSS background-origin keywords and the OptionSetThreeF constants in both
 * directions. It pairs Value0 with content-box, Value1 with padding-box and Value2 with
 * border-box. This is the reverse of the order BackgroundClip uses for its own enum, so the
 * numbers of the two types must not be mixed.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetThreeF;
import com.aspose.imaging.internal.text.StringUtils;

class BackgroundOrigin extends EnumConverter<OptionSetThreeF>
{
    /**
     * The list order equals the enum value order, so index n parses to ValueN.
     */
    private static final StringIndexMap keywords = new StringIndexMap("content-box", "padding-box", "border-box");

    @Override
    public String format(OptionSetThreeF value)
    {
        switch (value.getValue())
        {
            case 0:
                return "content-box";
            case 1:
                return "padding-box";
            case 2:
                return "border-box";
        }

        // Any getValue result other than 0, 1 or 2 has no keyword and is rejected here.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetThreeF[] result)
    {
        // The lookup is case-insensitive because of the lowercasing. If nothing matches, the
        // method returns false without writing result[0].
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetThreeF.Value0;
                return true;
            case 1:
                result[0] = OptionSetThreeF.Value1;
                return true;
            case 2:
                result[0] = OptionSetThreeF.Value2;
                return true;
        }

        return false;
    }
}
