/*
 * Converts the direction keywords "ltr" and "rtl" to and from codes 0 and 1, using the position in
 * the static NameIndex as the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class DirectionConverter extends KeywordConverterBase
{
    private final static NameIndex directions = new NameIndex("ltr", "rtl");

    public DirectionConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "ltr";
            case 1:
                return "rtl";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * If parsing is succeed, result is true
     */
    @Override
    public boolean tryParse(String stringValue, int[] value)
    {
        switch (directions.indexOf(StringUtil.toLookupKey(stringValue)))
        {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            // Tokens not in the two-entry table throw, so tryParse returns true on every normal
            // exit and the caller's array is not written otherwise.
            default:
                throw new ArgumentException("value");
        }
    }
}
