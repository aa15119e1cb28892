/*
 * Converts a three-step speed setting between numeric values and keywords. format returns slow,
 * normal or fast for values 0 to 2, and tryParse maps normalized text back through its list
 * position.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.SpeedValue;
import com.aspose.imaging.internal.text.StringUtils;

class Speed extends EnumConverter<SpeedValue> {
    /**
     * Index here equals the value in format (slow 0, normal 1, fast 2). Reordering this list
     * changes what every parsed keyword means.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap speedKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("slow", "normal", "fast");

    @Override
    public String format(SpeedValue value) {
        switch (value.getValue()) {
            case 0:
                return "slow";
            case 1:
                return "normal";
            case 2:
                return "fast";
        }
        // Any other value throws ArgumentException.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, SpeedValue[] result) {
        // Example: "fast" is index 2, so case 2 stores Fast, the value format writes back as
        // "fast".
        switch (speedKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = SpeedValue.Slow;
                return true;
            case 1:
                result[0] = SpeedValue.Normal;
                return true;
            case 2:
                result[0] = SpeedValue.Fast;
                return true;
            // No match returns false without writing result[0].
            default:
                return false;
        }
    }
}
