/*
 * Converts writing mode between numeric values and three keywords. format returns the keyword for
 * values 0 to 2, and tryParse normalizes the text and maps its list position to the same value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.WritingModeValue;
import com.aspose.imaging.internal.text.StringUtils;

class WritingMode extends EnumConverter<WritingModeValue> {
    /**
     * Index here equals the value in format: horizontal-tb 0, vertical-rl 1, vertical-lr 2.
     * Both switches must change together.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap writingModeKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("horizontal-tb", "vertical-rl", "vertical-lr");

    @Override
    public String format(WritingModeValue value) {
        switch (value.getValue()) {
            case 0:
                return "horizontal-tb";
            case 1:
                return "vertical-rl";
            case 2:
                return "vertical-lr";
        }
        // Values outside 0 to 2 throw, so format never returns null.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, WritingModeValue[] result) {
        // Example: "vertical-lr" is index 2, so case 2 stores VerticalLr; vertical-rl comes before
        // vertical-lr.
        switch (writingModeKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = WritingModeValue.HorizontalTb;
                return true;
            case 1:
                result[0] = WritingModeValue.VerticalRl;
                return true;
            case 2:
                result[0] = WritingModeValue.VerticalLr;
                return true;
            // Unmatched text returns false and leaves result[0] untouched.
            default:
                return false;
        }
    }
}
