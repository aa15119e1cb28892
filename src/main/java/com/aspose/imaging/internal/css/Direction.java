/*
 * Maps a two-state direction between its numeric value and its keyword: format writes the keyword,
 * and tryParse reads it back through the shared list order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.DirectionValue;
import com.aspose.imaging.internal.text.StringUtils;

class Direction extends EnumConverter<DirectionValue> {
    /**
     * "reverse" comes first, so it is both index 0 here and value 0 in format. Swapping the
     * entries would swap the parsed meaning.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap directionKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("reverse", "forward");

    @Override
    public String format(DirectionValue value) {
        switch (value.getValue()) {
            case 0:
                return "reverse";
            case 1:
                return "forward";
        }
        // Any value except 0 or 1 throws, so a new direction value needs a case here first.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, DirectionValue[] result) {
        // The text is normalized before lookup, and its list index then picks the case.
        switch (directionKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = DirectionValue.Reverse;
                return true;
            case 1:
                result[0] = DirectionValue.Forward;
                return true;
            // Unknown text returns false without writing result[0].
            default:
                return false;
        }
    }
}
