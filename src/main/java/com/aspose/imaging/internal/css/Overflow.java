/*
 * Converts overflow settings between numeric values and keywords. format switches in value order:
 * visible, hidden, scroll, auto. tryParse switches on the alphabetical list index, so the two
 * methods map the same four keywords through different numbers.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.OverflowValue;
import com.aspose.imaging.internal.text.StringUtils;

class Overflow extends EnumConverter<OverflowValue> {
    /**
     * This list is alphabetical, not in value order. "auto" is index 0 here but value 3 in
     * format, and "visible" is index 3 but value 0, so each switch has its own numbering.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap overflowKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("auto", "hidden", "scroll", "visible");

    @Override
    public String format(OverflowValue value) {
        switch (value.getValue()) {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            case 2:
                return "scroll";
            case 3:
                return "auto";
        }
        // Values outside 0 to 3 throw.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, OverflowValue[] result) {
        // Example: "visible" is index 3, so case 3 sets Visible, which format handles as value 0.
        switch (overflowKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = OverflowValue.Auto;
                return true;
            case 1:
                result[0] = OverflowValue.Hidden;
                return true;
            case 2:
                result[0] = OverflowValue.Scroll;
                return true;
            case 3:
                result[0] = OverflowValue.Visible;
                return true;
            default:
                // Unknown text returns false and leaves result[0] alone.
                return false;
        }
    }
}
