/*
 * Converts the CSS caption-side keywords to and from OptionSetTwoG, where Value0 is top and Value1
 * is bottom. Parsing is case-insensitive, and an unknown keyword yields false rather than an
 * exception.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetTwoG;
import com.aspose.imaging.internal.text.StringUtils;

class CaptionSide extends EnumConverter<OptionSetTwoG>
{
    /**
     * Alphabetical, so "bottom" is index 0 but means Value1, and "top" is index 1 but means
     * Value0.
     */
    private static final StringIndexMap keywords = new StringIndexMap("bottom", "top");

    @Override
    public String format(OptionSetTwoG value)
    {
        switch (value.getValue())
        {
            case 0:
                return "top";
            case 1:
                return "bottom";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetTwoG[] result)
    {
        // The swap of indices is on purpose, so that each parsed result formats back to the same
        // keyword.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetTwoG.Value1;
                return true;
            case 1:
                result[0] = OptionSetTwoG.Value0;
                return true;
        }

        return false;
    }
}
