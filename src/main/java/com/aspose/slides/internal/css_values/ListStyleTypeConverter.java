/*
 * Converts the fifteen list-style-type keywords, from "disc" through "none", to and from codes 0
 * to 14. tryParse normalizes a token with StringUtil.toLookupKey, takes its position in the static
 * NameIndex and stores it as the code, and nameOf maps a code back to the keyword. Because
 * position and code are the same number, the table and both switches must list the keywords in one
 * order.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ListStyleTypeConverter extends KeywordConverterBase
{
    /**
     * "none" is last at position 14; for example "lower-roman" is at 5, parses to 5, and nameOf(5)
     * returns "lower-roman".
     */
    private final static NameIndex listStyleTypes = new NameIndex("disc", "circle", "square", "decimal",
            "decimal-leading-zero", "lower-roman", "upper-roman", "lower-greek", "lower-latin", "upper-latin",
            "armenian", "georgian", "lower-alpha", "upper-alpha", "none");

    public ListStyleTypeConverter()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "disc";
            case 1:
                return "circle";
            case 2:
                return "square";
            case 3:
                return "decimal";
            case 4:
                return "decimal-leading-zero";
            case 5:
                return "lower-roman";
            case 6:
                return "upper-roman";
            case 7:
                return "lower-greek";
            case 8:
                return "lower-latin";
            case 9:
                return "upper-latin";
            case 10:
                return "armenian";
            case 11:
                return "georgian";
            case 12:
                return "lower-alpha";
            case 13:
                return "upper-alpha";
            case 14:
                return "none";
            default:
                // Any code outside 0 to 14, negative ones included, throws.
                throw new ArgumentException("value");
        }
    }

    /**
     * Writes only result[0], so it needs an array of length at least one, and leaves it unchanged
     * when the token is unknown.
     */
    @Override
    public boolean tryParse(String token, int[] result)
    {
        switch (listStyleTypes.indexOf(StringUtil.toLookupKey(token)))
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
            // An unrecognized token throws instead of returning false, so true is the only value
            // callers ever receive.
            default:
                throw new ArgumentException("token");
        }
    }
}
