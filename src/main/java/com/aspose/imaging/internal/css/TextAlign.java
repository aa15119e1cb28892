/*
 * Converts text alignment between numeric values and keywords. format follows the value order
 * left, right, center, justify. tryParse looks the normalized text up in an alphabetical list and
 * maps each index to its value by hand.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.TextAlignValue;
import com.aspose.imaging.internal.text.StringUtils;

class TextAlign extends EnumConverter<TextAlignValue> {
    /**
     * This list is alphabetical, not in value order. "center" is index 0 here but value 2 in
     * format, and "left" is index 2 but value 0, so the switches use different numbers.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap textAlignKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("center", "justify", "left", "right");

    @Override
    public String format(TextAlignValue value) {
        // No keyword has the same number here as in the tryParse switch; justify, for example, is
        // value 3 but index 1.
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "center";
            case 3:
                return "justify";
        }
        // Values other than 0 to 3 throw.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, TextAlignValue[] result) {
        // Example: "right" is index 3 here, so case 3 sets Right, which format writes from value
        // 1.
        switch (textAlignKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = TextAlignValue.Center;
                return true;
            case 1:
                result[0] = TextAlignValue.Justify;
                return true;
            case 2:
                result[0] = TextAlignValue.Left;
                return true;
            case 3:
                result[0] = TextAlignValue.Right;
                return true;
            default:
                // Unknown text returns false, and result[0] is left unchanged.
                return false;
        }
    }
}
