/*
 * Converts object fit settings between numeric values and five keywords, from fill to scale-down.
 * format writes a keyword for a value, and tryParse normalizes the text and maps its list position
 * to a value. The list, the format cases and the tryParse cases share one order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.ObjectFitValue;
import com.aspose.imaging.internal.text.StringUtils;

class ObjectFit extends EnumConverter<ObjectFitValue> {
    /**
     * Index here equals the value in format: fill 0, contain 1, cover 2, none 3, scale-down 4.
     * Change the order in both places together.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap objectFitKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("fill", "contain", "cover", "none", "scale-down");

    @Override
    public String format(ObjectFitValue value) {
        switch (value.getValue()) {
            case 0:
                return "fill";
            case 1:
                return "contain";
            case 2:
                return "cover";
            case 3:
                return "none";
            case 4:
                return "scale-down";
        }
        // A value outside 0 to 4 throws ArgumentException, so format never returns null.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, ObjectFitValue[] result) {
        // Example: "scale-down" is index 4, so case 4 stores ScaleDown.
        switch (objectFitKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = ObjectFitValue.Fill;
                return true;
            case 1:
                result[0] = ObjectFitValue.Contain;
                return true;
            case 2:
                result[0] = ObjectFitValue.Cover;
                return true;
            case 3:
                result[0] = ObjectFitValue.None;
                return true;
            case 4:
                result[0] = ObjectFitValue.ScaleDown;
                return true;
            // Unmatched text returns false, and result[0] is not written.
            default:
                return false;
        }
    }
}
