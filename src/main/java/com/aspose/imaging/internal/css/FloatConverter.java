/*
 * Converts the float keywords left, right and none to and from Cursor constants, parsing by
 * position in the lookup list and formatting by the constant's numeric value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.Cursor;
import com.aspose.imaging.internal.conversion.StringUtils2;

class FloatConverter extends EnumConverter<Cursor> {

    // lookup order differs from the enum's value order
    private static final StringIndexMap lookup = new StringIndexMap("left", "none", "right");

    @Override
    public String format(Cursor value) {
        // Formatting follows the numeric values, where 1 is right and 2 is none, not the list
        // positions that tryParse uses.
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "none";
        }
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String s, Cursor[] result) {
        // Case labels here are list positions: "None" lowers to "none" at position 1 and gives
        // Cursor.NONE.
        switch (lookup.indexOf(StringUtils2.toLowerInvariant(s))) {
            case 0:
                result[0] = Cursor.LEFT;
                return true;
            case 1:
                result[0] = Cursor.NONE;
                return true;
            case 2:
                result[0] = Cursor.RIGHT;
                return true;
        }

        return false;
    }
}
