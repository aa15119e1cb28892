/*
 * Converts the CSS column-span keywords "none" and "all" to and from ColumnSpanOption Value0 and
 * Value1. Parsing is case-insensitive, and format throws ArgumentException for any other value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.cssvalues.ColumnSpanOption;
import com.aspose.imaging.internal.text.StringUtils;

class SpanMode extends EnumConverter<ColumnSpanOption>
{
    /**
     * Index 0 ("none") maps to Value0 and index 1 ("all") to Value1, the same pairing format uses.
     */
    private static final StringIndexMap keywords = new StringIndexMap("none", "all");

    @Override
    public String format(ColumnSpanOption value)
    {
        switch (value.getValue())
        {
            case 0:
                return "none";
            case 1:
                return "all";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, ColumnSpanOption[] result)
    {
        // A keyword not found returns false and does not write result[0].
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = ColumnSpanOption.Value0;
                return true;
            case 1:
                result[0] = ColumnSpanOption.Value1;
                return true;
        }

        return false;
    }
}
