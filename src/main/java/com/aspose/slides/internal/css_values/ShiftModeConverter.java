/*
 * Converts "consider-shifts" and "disregard-shifts" to and from codes 0 and 1; tryParse stores the
 * normalized token's position in the static NameIndex as the code, and nameOf reverses it.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ShiftModeConverter extends KeywordConverterBase
{
    private final static NameIndex shiftModes = new NameIndex("consider-shifts", "disregard-shifts");

    public ShiftModeConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "consider-shifts";
            case 1:
                return "disregard-shifts";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String token, int[] result)
    {

        switch (shiftModes.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            // Unknown tokens throw ArgumentException, so callers test a token by catching it, not
            // by checking for a false return.
            default:
                throw new ArgumentException("token");
        }
    }
}
