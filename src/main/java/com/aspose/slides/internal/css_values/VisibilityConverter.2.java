/*
 * Converts "visible" and "hidden" to and from codes 0 and 1, taking the code from the token's
 * position in the static NameIndex and mapping it back in nameOf.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class VisibilityConverter extends KeywordConverterBase
{
    private final static NameIndex visibilities = new NameIndex("visible", "hidden");

    public VisibilityConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            default:
                // Codes other than 0 and 1 throw.
                throw new ArgumentException("value");
        }
    }

    /**
     * If parsing is succeed, result is true
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {
        switch (visibilities.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            // Any other position throws, so false is never returned and result[0] is not written.
            default:
                throw new ArgumentException("value");
        }
    }
}
