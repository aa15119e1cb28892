/*
 * Converts the CSS border-collapse keywords "collapse" and "separate" to and from OptionSetTwoF
 * Value0 and Value1. Parsing ignores case, while formatting always yields the lower-case keyword
 * and throws for any other value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetTwoF;
import com.aspose.imaging.internal.text.StringUtils;

class BorderCollapse extends EnumConverter<OptionSetTwoF>
{
    /**
     * Index 0 ("collapse") parses to Value0 and index 1 ("separate") to Value1, the same numbers
     * format uses.
     */
    private static final StringIndexMap keywords = new StringIndexMap("collapse", "separate");

    @Override
    public String format(OptionSetTwoF value)
    {
        switch (value.getValue())
        {
            case 0:
                return "collapse";
            case 1:
                return "separate";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetTwoF[] result)
    {
        // A miss returns false and leaves result[0] as the caller left it. This holds for
        // "Separate " with a trailing space, for instance, because only case is normalised.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetTwoF.Value0;
                return true;
            case 1:
                result[0] = OptionSetTwoF.Value1;
                return true;
        }

        return false;
    }
}
