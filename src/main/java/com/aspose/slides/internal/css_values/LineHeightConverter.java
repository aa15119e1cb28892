/*
 * Converts the line-height mode keywords "inline-line-height", "block-line-height", "max-height"
 * and "grid-height" to and from codes 0 to 3. tryParse normalizes the token, finds its position in
 * the static NameIndex and stores that position as the code, and nameOf returns the keyword for a
 * code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class LineHeightConverter extends KeywordConverterBase
{
    /**
     * Positions here equal the codes, so this order and both switches must change together.
     */
    private final static NameIndex lineHeightModes = new NameIndex("inline-line-height", "block-line-height",
            "max-height", "grid-height");

    public LineHeightConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "inline-line-height";
            case 1:
                return "block-line-height";
            case 2:
                return "max-height";
            case 3:
                return "grid-height";
            default:
                // Codes outside 0 to 3 throw.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String token, int[] result)
    {
        switch (lineHeightModes.indexOf(StringUtil.toLookupKey(token)))
        {
            case 0:
                result[0] = 0;
                return true;
            case 1:
                result[0] = 1;
                return true;
            case 2:
                result[0] = 2;
                return true;
            case 3:
                result[0] = 3;
                return true;
            default:
                throw new ArgumentException("token");
        }
    }
}
