/*
 * Converts the keywords "open" and "closed" to and from OptionSetTwoE Value0 and Value1. tryParse
 * matches without regard to case and writes its result into the first slot of the caller's array.
 * format rejects any other value with ArgumentException.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.OptionSetTwoE;
import com.aspose.imaging.internal.text.StringUtils;

class DisplayState extends EnumConverter<OptionSetTwoE>
{
    /**
     * Index 0 ("open") parses to Value0 and index 1 ("closed") to Value1, the same pairing format
     * uses.
     */
    private static final StringIndexMap keywords = new StringIndexMap("open", "closed");

    @Override
    public String format(OptionSetTwoE value)
    {
        switch (value.getValue())
        {
            case 0:
                return "open";
            case 1:
                return "closed";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String keyword, OptionSetTwoE[] result)
    {
        // The caller must pass an array with at least one element. It is only written on a match.
        switch (keywords.indexOf(StringUtils.toLowerCase(keyword)))
        {
            case 0:
                result[0] = OptionSetTwoE.Value0;
                return true;
            case 1:
                result[0] = OptionSetTwoE.Value1;
                return true;
        }

        return false;
    }
}
