/*
 * Converts marquee behavior between numeric values and three keywords. format writes the keyword
 * for a value, and tryParse reads normalized text back to a value by its position in the list.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.MarqueeBehaviorValue;
import com.aspose.imaging.internal.text.StringUtils;

class MarqueeBehavior extends EnumConverter<MarqueeBehaviorValue> {
    /**
     * Index here matches the value in format: scroll 0, slide 1, alternate 2. Both switches
     * depend on this order.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap marqueeBehaviorKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("scroll", "slide", "alternate");

    @Override
    public String format(MarqueeBehaviorValue value) {
        switch (value.getValue()) {
            case 0:
                return "scroll";
            case 1:
                return "slide";
            case 2:
                return "alternate";
        }
        // Values other than 0, 1 and 2 throw rather than map to a default.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, MarqueeBehaviorValue[] result) {
        // Example: "alternate" is index 2, so case 2 stores Alternate.
        switch (marqueeBehaviorKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = MarqueeBehaviorValue.Scroll;
                return true;
            case 1:
                result[0] = MarqueeBehaviorValue.Slide;
                return true;
            case 2:
                result[0] = MarqueeBehaviorValue.Alternate;
                return true;
            // Unknown text returns false and leaves result[0] as it was.
            default:
                return false;
        }
    }
}
