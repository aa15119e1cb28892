/*
 * Converts the keywords "fill", "hidden", "meet" and "slice" to and from codes 0 to 3. Each code
 * is the keyword's position in the static NameIndex: tryParse copies the position found for a
 * normalized token into value[0], and nameOf returns the keyword for a code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ObjectFitConverter extends KeywordConverterBase
{
    private final static NameIndex objectFits = new NameIndex("fill", "hidden", "meet", "slice");

    public ObjectFitConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "fill";
            case 1:
                return "hidden";
            case 2:
                return "meet";
            case 3:
                return "slice";
            default:
                // Codes outside 0 to 3 throw.
                throw new ArgumentException("value");
        }
    }

    /**
     * If parsing is succeed, result is true
     */
    @Override
    public boolean tryParse(String stringValue, int[] value)
    {

        switch (objectFits.indexOf(StringUtil.toLookupKey(stringValue)))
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
            // Tokens missing from the table throw, so value[0] is written only on success.
            default:
                throw new ArgumentException("value");
        }
    }
}
