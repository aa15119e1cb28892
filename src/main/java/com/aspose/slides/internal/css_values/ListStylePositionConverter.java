/*
 * Converts the list-style-position keywords to and from codes where 0 is "outside" and 1 is
 * "inside", translating between that code order and the reversed entry order of the static
 * NameIndex.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ListStylePositionConverter extends KeywordConverterBase
{
    private final static NameIndex listStylePositions = new NameIndex("inside", "outside");

    public ListStylePositionConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "outside";
            case 1:
                return "inside";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * Worked round trip: "inside" is found at position 0, stored as 1, and nameOf(1) returns
     * "inside".
     */
    @Override
    public boolean tryParse(String stringValue, int[] value)
    {
        // the lookup table lists "inside" first, the values start with "outside"
        switch (listStylePositions.indexOf(StringUtil.toLookupKey(stringValue)))
        {
            case 0:
                value[0] = 1;
                return true;
            case 1:
                value[0] = 0;
                return true;
            // Unknown tokens throw rather than return false.
            default:
                throw new ArgumentException("value");
        }
    }
}
