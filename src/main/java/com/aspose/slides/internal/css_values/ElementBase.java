/*
 * Converts the flex-direction keywords "row", "row-reverse", "column" and "column-reverse" to and
 * from codes 0 to 3. The code is the keyword's position in the static NameIndex, which tryParse
 * copies into value[0] and nameOf reverses.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ElementBase extends KeywordConverterBase
{
    /**
     * Order matters: "column" at position 2 parses to 2, and nameOf(2) returns "column".
     */
    private final static NameIndex flexDirections = new NameIndex("row", "row-reverse", "column", "column-reverse");

    public ElementBase()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "row";
            case 1:
                return "row-reverse";
            case 2:
                return "column";
            case 3:
                return "column-reverse";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String stringValue, int[] value)
    {

        switch (flexDirections.indexOf(StringUtil.toLookupKey(stringValue)))
        {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 2;
                return true;
            case 3:
                value[0] = 3;
                return true;
            // Other positions throw, so parsing never reports failure through false.
            default:
                throw new ArgumentException("value");
        }
    }
}
