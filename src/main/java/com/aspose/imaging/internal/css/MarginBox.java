/*
 * Converts page margin box names, each written with a leading at-sign, between numeric values and
 * keywords. format returns the name for values 0 to 15 and throws otherwise. tryParse normalizes
 * the incoming text, takes its index in marginBoxKeywords and stores the matching value in
 * result[0]. The list groups the sixteen boxes by edge: five top, five bottom, then three each for
 * left and right.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.MarginBoxValue;
import com.aspose.imaging.internal.text.StringUtils;

class MarginBox extends EnumConverter<MarginBoxValue> {
    /**
     * Every name keeps its leading "@", and the list holds no form without it, so text to parse
     * must carry the at-sign. List position is the case label below and matches the numeric value
     * in format. Entries cannot be reordered without changing both switches.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap marginBoxKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("@top-left-corner", "@top-left", "@top-center", "@top-right", "@top-right-corner", "@bottom-left-corner", "@bottom-left", "@bottom-center", "@bottom-right", "@bottom-right-corner", "@left-top", "@left-middle", "@left-bottom", "@right-top", "@right-middle", "@right-bottom");

    @Override
    public String format(MarginBoxValue value) {
        // The top and bottom edges each use five values, corners included: 0 to 4 for top and 5 to
        // 9 for bottom.
        switch (value.getValue()) {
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
            // Side boxes start at 10: left uses 10 to 12 and right uses 13 to 15, with no corner
            // entries of their own.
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
        }
        // Any value outside 0 to 15 throws ArgumentException, so a new margin box needs a case in
        // both switches and an entry in the list.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, MarginBoxValue[] result) {
        // Example: "@bottom-center" is at index 7, so case 7 sets BottomCenter, the value format
        // maps back to that name.
        switch (marginBoxKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = MarginBoxValue.TopLeftCorner;
                return true;
            case 1:
                result[0] = MarginBoxValue.TopLeft;
                return true;
            case 2:
                result[0] = MarginBoxValue.TopCenter;
                return true;
            case 3:
                result[0] = MarginBoxValue.TopRight;
                return true;
            case 4:
                result[0] = MarginBoxValue.TopRightCorner;
                return true;
            case 5:
                result[0] = MarginBoxValue.BottomLeftCorner;
                return true;
            case 6:
                result[0] = MarginBoxValue.BottomLeft;
                return true;
            case 7:
                result[0] = MarginBoxValue.BottomCenter;
                return true;
            case 8:
                result[0] = MarginBoxValue.BottomRight;
                return true;
            case 9:
                result[0] = MarginBoxValue.BottomRightCorner;
                return true;
            // Cases 10 to 15 cover the left and right side boxes, in top, middle, bottom order for
            // each side.
            case 10:
                result[0] = MarginBoxValue.LeftTop;
                return true;
            case 11:
                result[0] = MarginBoxValue.LeftMiddle;
                return true;
            case 12:
                result[0] = MarginBoxValue.LeftBottom;
                return true;
            case 13:
                result[0] = MarginBoxValue.RightTop;
                return true;
            case 14:
                result[0] = MarginBoxValue.RightMiddle;
                return true;
            case 15:
                result[0] = MarginBoxValue.RightBottom;
                return true;
            // An unmatched name returns false and does not touch result[0].
            default:
                return false;
        }
    }
}
