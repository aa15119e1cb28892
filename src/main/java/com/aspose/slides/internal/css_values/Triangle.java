/*
 * Converts the font-variant-caps keywords, from "normal" through "unicase", to and from codes 0 to
 * 6. tryParse normalizes a token, finds its position in the static NameIndex and copies that
 * position into value[0], and nameOf returns the keyword for a code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class Triangle extends KeywordConverterBase
{
    /**
     * Order fixes the codes: "petite-caps" is at 3, so it parses to 3 and nameOf(3) returns it.
     */
    private final static NameIndex fontVariantCaps = new NameIndex("normal", "small-caps", "all-small-caps",
            "petite-caps", "all-petite-caps", "titling-caps", "unicase");

    public Triangle()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            case 2:
                return "all-small-caps";
            case 3:
                return "petite-caps";
            case 4:
                return "all-petite-caps";
            case 5:
                return "titling-caps";
            case 6:
                return "unicase";
            default:
                // Codes outside 0 to 6 throw.
                throw new ArgumentException("value");
        }
    }

    /**
     * value needs at least one element, since only value[0] is written.
     */
    @Override
    public boolean tryParse(String stringValue, int[] value)
    {
        switch (fontVariantCaps.indexOf(StringUtil.toLookupKey(stringValue)))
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
            case 4:
                value[0] = 4;
                return true;
            case 5:
                value[0] = 5;
                return true;
            case 6:
                value[0] = 6;
                return true;
            // Unknown tokens throw, leaving value[0] unwritten.
            default:
                throw new ArgumentException("value");
        }
    }
}
