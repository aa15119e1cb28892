/*
 * Translates list marker styles between numeric values and keywords for fifteen styles, from disc
 * to none. format maps a value to its keyword and throws when no case matches. tryParse normalizes
 * the text, finds its position in listStyleTypeKeywords and sets result[0] to the matching value.
 * The two methods agree only because the list order, the format cases and the tryParse cases all
 * run 0 to 14 in the same sequence.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.ListStyleTypeValue;
import com.aspose.imaging.internal.text.StringUtils;

class ListStyleType extends EnumConverter<ListStyleTypeValue> {
    /**
     * A keyword's position in this list is the case label tryParse switches on. Here it
     * also equals the numeric value format uses, so inserting or reordering an entry shifts
     * every later mapping in both methods.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap listStyleTypeKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("disc", "circle", "square", "decimal", "decimal-leading-zero", "lower-roman", "upper-roman", "lower-greek", "lower-latin", "upper-latin", "armenian", "georgian", "lower-alpha", "upper-alpha", "none");

    @Override
    public String format(ListStyleTypeValue value) {
        // Value 14 gives "none", the last entry, so a style with no marker still has a keyword to
        // write.
        switch (value.getValue()) {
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
        }
        // Values below 0 or above 14 fall through the switch and throw instead of returning a
        // fallback keyword.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, ListStyleTypeValue[] result) {
        // Example: "lower-alpha" is index 12, so case 12 stores LowerAlpha; "upper-roman" at index
        // 6 stores UpperRoman.
        switch (listStyleTypeKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = ListStyleTypeValue.Disc;
                return true;
            case 1:
                result[0] = ListStyleTypeValue.Circle;
                return true;
            case 2:
                result[0] = ListStyleTypeValue.Square;
                return true;
            case 3:
                result[0] = ListStyleTypeValue.Decimal;
                return true;
            case 4:
                result[0] = ListStyleTypeValue.DecimalLeadingZero;
                return true;
            case 5:
                result[0] = ListStyleTypeValue.LowerRoman;
                return true;
            case 6:
                result[0] = ListStyleTypeValue.UpperRoman;
                return true;
            case 7:
                result[0] = ListStyleTypeValue.LowerGreek;
                return true;
            case 8:
                result[0] = ListStyleTypeValue.LowerLatin;
                return true;
            case 9:
                result[0] = ListStyleTypeValue.UpperLatin;
                return true;
            case 10:
                result[0] = ListStyleTypeValue.Armenian;
                return true;
            case 11:
                result[0] = ListStyleTypeValue.Georgian;
                return true;
            // lower-alpha and upper-alpha sit at 12 and 13, after armenian and georgian rather
            // than beside lower-latin and upper-latin, so keep them in these slots.
            case 12:
                result[0] = ListStyleTypeValue.LowerAlpha;
                return true;
            case 13:
                result[0] = ListStyleTypeValue.UpperAlpha;
                return true;
            case 14:
                result[0] = ListStyleTypeValue.None;
                return true;
            // Text that matches no entry returns false and leaves result[0] unchanged, so the
            // caller must check the return before reading it.
            default:
                return false;
        }
    }
}
