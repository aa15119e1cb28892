/*
 * Converts the CSS column-fill keywords "balance" and "auto" to and from OptionSetTwoH Value0 and
 * Value1. Parsing ignores case, and formatting throws ArgumentException for any value beyond those
 * two.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetTwoH;
import com.aspose.imaging.internal.text.StringUtils;

class ColumnFill extends EnumConverter<OptionSetTwoH>
{
    /**
     * List positions equal enum values, so index 0 is Value0 and index 1 is Value1.
     */
    private static final StringIndexMap keywords = new StringIndexMap("balance", "auto");

    @Override
    public String format(OptionSetTwoH value)
    {
        switch (value.getValue())
        {
            case 0:
                return "balance";
            case 1:
                return "auto";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetTwoH[] result)
    {
        // On no match, false is returned and result[0] is left as it was.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetTwoH.Value0;
                return true;
            case 1:
                result[0] = OptionSetTwoH.Value1;
                return true;
        }

        return false;
    }
}
