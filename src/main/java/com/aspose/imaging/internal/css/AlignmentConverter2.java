/*
 * Maps Alignment2 values to and from five keywords and keeps no instance state. format picks the
 * keyword from the value's numeric code and throws ArgumentException for any other code. tryParse
 * lowercases the input, finds its position in the shared static keyword table and writes the
 * matching constant into the first slot of the caller's array.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Alignment2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class AlignmentConverter2 extends EnumConverter<Alignment2> {
    /**
     * Positions 0 to 4 in this table drive the tryParse cases, so reordering or inserting an entry
     * changes which constant a keyword yields.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("auto", "alphabetic", "below", "left", "right");

    /**
     Initializes a new instance of the {@link AlignmentConverter2} class.
     */
    AlignmentConverter2() {
    }

    @Override
    public String format(Alignment2 value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "alphabetic";
            case 2:
                return "below";
            case 3:
                return "left";
            case 4:
                return "right";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, Alignment2[] result) {
        // Case does not matter because only the lowercased text is looked up. On no match,
        // result[0] keeps whatever the caller put there and false is returned.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = Alignment2.AUTO;
                return true;
            case 1:
                result[0] = Alignment2.ALPHABETIC;
                return true;
            case 2:
                result[0] = Alignment2.BELOW;
                return true;
            case 3:
                result[0] = Alignment2.LEFT;
                return true;
            case 4:
                result[0] = Alignment2.RIGHT;
                return true;
            default:
                return false;
        }
    }
}
