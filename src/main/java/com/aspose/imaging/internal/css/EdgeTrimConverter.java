/*
 * Converts EdgeTrim values to and from five keywords. format uses the value's numeric code 0 to 4
 * to pick a string and throws ArgumentException otherwise. tryParse lowercases the text, looks up
 * its position in the static keyword table and reports success through its return value and the
 * first slot of the supplied array.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.EdgeTrim;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class EdgeTrimConverter extends EnumConverter<EdgeTrim> {
    /**
     * The tryParse cases are keyed on these positions (none 0 through edges 4), so this order and
     * those cases must change together.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("none", "objects", "spaces", "ink", "edges");

    /**
     Initializes a new instance of the {@link EdgeTrimConverter} class.
     */
    EdgeTrimConverter() {
    }

    @Override
    public String format(EdgeTrim value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "objects";
            case 2:
                return "spaces";
            case 3:
                return "ink";
            case 4:
                return "edges";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, EdgeTrim[] result) {
        // For example, "INK" is lowered to "ink", found at position 3 and yields EdgeTrim.INK. Any
        // position without a case returns false and leaves result[0] untouched.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = EdgeTrim.NONE;
                return true;
            case 1:
                result[0] = EdgeTrim.OBJECTS;
                return true;
            case 2:
                result[0] = EdgeTrim.SPACES;
                return true;
            case 3:
                result[0] = EdgeTrim.INK;
                return true;
            case 4:
                result[0] = EdgeTrim.EDGES;
                return true;
            default:
                return false;
        }
    }
}
