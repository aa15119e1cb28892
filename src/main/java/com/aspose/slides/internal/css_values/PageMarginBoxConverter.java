/*
 * Converts the sixteen page-margin box names, from "@top-left-corner" to "@right-bottom", to and
 * from codes 0 to 15. tryParse normalizes a token with StringUtil.toLookupKey and stores its
 * position in the static NameIndex as the code, and nameOf returns the name for a code. The names
 * run through the top, bottom, left and right groups in that order, which the table and both
 * switches share.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class PageMarginBoxConverter extends KeywordConverterBase
{
    private final static NameIndex pageMarginBoxes = new NameIndex("@top-left-corner", "@top-left", "@top-center",
            "@top-right", "@top-right-corner", "@bottom-left-corner", "@bottom-left", "@bottom-center",
            "@bottom-right", "@bottom-right-corner", "@left-top", "@left-middle", "@left-bottom", "@right-top",
            "@right-middle", "@right-bottom");

    public PageMarginBoxConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "@top-left-corner";
            case 1:
                return "@top-left";
            case 2:
                return "@top-center";
            case 3:
                return "@top-right";
            case 4:
                return "@top-right-corner";
            case 5:
                return "@bottom-left-corner";
            case 6:
                return "@bottom-left";
            case 7:
                return "@bottom-center";
            case 8:
                return "@bottom-right";
            case 9:
                return "@bottom-right-corner";
            case 10:
                return "@left-top";
            case 11:
                return "@left-middle";
            case 12:
                return "@left-bottom";
            case 13:
                return "@right-top";
            case 14:
                return "@right-middle";
            case 15:
                return "@right-bottom";
            default:
                // Codes below 0 or above 15 throw.
                throw new ArgumentException("value");
        }
    }

    /**
     * Only result[0] is written, so the array needs at least one element, and it is left unchanged
     * for an unknown name.
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {
        // Matching uses the normalized key, not the raw token text.
        switch (pageMarginBoxes.indexOf(StringUtil.toLookupKey(token)))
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
            case 4:
                result[0] = 4;
                return true;
            case 5:
                result[0] = 5;
                return true;
            case 6:
                result[0] = 6;
                return true;
            case 7:
                result[0] = 7;
                return true;
            case 8:
                result[0] = 8;
                return true;
            case 9:
                result[0] = 9;
                return true;
            case 10:
                result[0] = 10;
                return true;
            case 11:
                result[0] = 11;
                return true;
            case 12:
                result[0] = 12;
                return true;
            case 13:
                result[0] = 13;
                return true;
            case 14:
                result[0] = 14;
                return true;
            case 15:
                result[0] = 15;
                return true;
            default:
                // Unknown names throw rather than return false.
                throw new ArgumentException("value");
        }
    }
}
