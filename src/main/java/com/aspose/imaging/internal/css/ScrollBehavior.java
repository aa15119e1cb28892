/*
 * Converts scroll behavior between numeric values and four keywords. format returns the keyword
 * for a value and throws for any other value. tryParse normalizes the text, finds its position in
 * scrollBehaviorKeywords and stores the matching value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.ScrollBehaviorValue;
import com.aspose.imaging.internal.text.StringUtils;

class ScrollBehavior extends EnumConverter<ScrollBehaviorValue> {
    /**
     * Index here matches the value in format: scrollbar 0, panner 1, move 2, marquee 3. Both
     * switches rely on this order.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap scrollBehaviorKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("scrollbar", "panner", "move", "marquee");

    @Override
    public String format(ScrollBehaviorValue value) {
        switch (value.getValue()) {
            case 0:
                return "scrollbar";
            case 1:
                return "panner";
            case 2:
                return "move";
            case 3:
                return "marquee";
        }
        // Values outside 0 to 3 reach this throw, so format never returns null.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, ScrollBehaviorValue[] result) {
        // Example: "move" is index 2, so case 2 stores Move.
        switch (scrollBehaviorKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = ScrollBehaviorValue.Scrollbar;
                return true;
            case 1:
                result[0] = ScrollBehaviorValue.Panner;
                return true;
            case 2:
                result[0] = ScrollBehaviorValue.Move;
                return true;
            case 3:
                result[0] = ScrollBehaviorValue.Marquee;
                return true;
            default:
                // Unmatched text returns false, and result[0] keeps its earlier content.
                return false;
        }
    }
}
