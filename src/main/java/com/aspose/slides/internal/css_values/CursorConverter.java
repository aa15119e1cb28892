/*
 * Converts the cursor keywords, from "auto" through "url", to and from the codes 0 to 17. Each
 * code equals the keyword's position in the static NameIndex, so tryParse copies the lookup
 * position into result[0] and nameOf returns the keyword listed at that position. Both directions
 * throw ArgumentException for anything outside the eighteen known entries.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class CursorConverter extends KeywordConverterBase
{
    /**
     * Eighteen entries whose order defines the codes; for example "move" is at position 4, so
     * tryParse("move") stores 4 and nameOf(4) gives "move". A new keyword must go here and into
     * both switches under the same number.
     */
    private final static NameIndex cursors = new NameIndex("auto", "crosshair", "default", "pointer", "move",
            "e-resize", "ne-resize", "nw-resize", "n-resize", "se-resize", "sw-resize", "s-resize", "w-resize", "text",
            "wait", "progress", "help", "url");

    public CursorConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "auto";
            case 1:
                return "crosshair";
            case 2:
                return "default";
            case 3:
                return "pointer";
            case 4:
                return "move";
            case 5:
                return "e-resize";
            case 6:
                return "ne-resize";
            case 7:
                return "nw-resize";
            case 8:
                return "n-resize";
            case 9:
                return "se-resize";
            case 10:
                return "sw-resize";
            case 11:
                return "s-resize";
            case 12:
                return "w-resize";
            case 13:
                return "text";
            case 14:
                return "wait";
            case 15:
                return "progress";
            case 16:
                return "help";
            case 17:
                return "url";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * result is an out-parameter: only element 0 is written, so it needs a length of at least one,
     * and it stays unchanged when the token is unknown.
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {
        // The token is normalized by StringUtil.toLookupKey before the lookup, so matching follows
        // the key form that method produces rather than the raw text.
        switch (cursors.indexOf(StringUtil.toLookupKey(token)))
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
            case 16:
                result[0] = 16;
                return true;
            case 17:
                result[0] = 17;
                return true;
            // Unknown tokens throw instead of returning false, so callers test a token by catching
            // ArgumentException.
            default:
                throw new ArgumentException("token");
        }
    }
}
