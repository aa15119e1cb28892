/*
 * Maps the five keywords "below", "level", "above", "higher" and "lower" to and from Clear
 * constants. format switches on the numeric value, and tryParse on the index of the normalized
 * name in positionNames. Both use the same order, so each keyword's list index equals its format
 * case label.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Clear;

class PositionConverter extends EnumConverter<Clear> {
    private static final StringIndexMap positionNames = new StringIndexMap("below", "level", "above", "higher", "lower");

    @Override
    public String format(Clear value) {
        switch (value.getValue()) {
            case 0:
                return "below";
            case 1:
                return "level";
            case 2:
                return "above";
            case 3:
                return "higher";
            case 4:
                return "lower";
            default:
                // Values outside 0..4 throw ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Clear[] classRef) {
        switch (positionNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Clear.BELOW;
                return true;
            case 1:
                classRef[0] = Clear.LEVEL;
                return true;
            case 2:
                classRef[0] = Clear.ABOVE;
                return true;
            case 3:
                classRef[0] = Clear.HIGHER;
                return true;
            case 4:
                classRef[0] = Clear.LOWER;
                return true;
            // Unknown names return false without writing to classRef.
            default:
                return false;
        }
    }
}
