/*
 * Converts the keywords fill, hidden, meet and slice to and from Position constants. tryParse
 * finds the lowered text's position in the lookup list, and format switches on the constant's
 * numeric value.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.codes.Position;
import com.aspose.imaging.internal.conversion.StringUtils2;

class ObjectFitConverter extends EnumConverter<Position> {

    private static final StringIndexMap lookup = new StringIndexMap("fill", "hidden", "meet", "slice");

    @Override
    public String format(Position value) {
        // Values outside 0 to 3 reach the ArgumentException below.
        switch (value.getValue()) {
            case 0:
                return "fill";
            case 1:
                return "hidden";
            case 2:
                return "meet";
            case 3:
                return "slice";
        }

        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String s, Position[] result) {
        // For "SLICE" the lowered text sits at position 3, so result[0] becomes Position.SLICE. A
        // word not in the list returns false and leaves result unchanged.
        switch (lookup.indexOf(StringUtils2.toLowerInvariant(s))) {
            case 0:
                result[0] = Position.FILL;
                return true;
            case 1:
                result[0] = Position.HIDDEN;
                return true;
            case 2:
                result[0] = Position.MEET;
                return true;
            case 3:
                result[0] = Position.SLICE;
                return true;
        }

        return false;
    }
}
