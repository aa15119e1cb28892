/*
 * Converts between pseudo-element or pseudo-class keyword strings and CssLengthUnit constants for
 * use as an EnumConverter. format reads the constant's numeric value and returns a literal
 * keyword. tryParse finds the keyword's position in the static keyword table and picks a constant
 * by that position. The two directions use separate numberings, so editing one switch or the table
 * does not update the other.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.css5.CssLengthUnit;
import com.aspose.imaging.internal.enums.StringIndexMap;

class PseudoTypeConverter extends EnumConverter<CssLengthUnit> {
    /**
     * Sixteen keywords at positions 0 to 15. tryParse relies on these positions, so inserting or
     * reordering entries changes which constant each keyword yields.
     */
    private static final StringIndexMap keywords = new StringIndexMap(
            "first-line",
            "first-letter",
            "before",
            "after",
            "first",
            "left",
            "right",
            "link",
            "visited",
            "focus",
            "active",
            "hover",
            "target",
            "default",
            "selection",
            "marker"
    );
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssLengthUnit value) {
        // The numeric values handled run from 1 to 16, not from 0, and their order differs from
        // the keyword table. For example, value 3 yields "after" and value 4 yields "before",
        // while the table holds "before" at index 2 and "after" at index 3.
        switch (value.getValue()) {
            case 1:
                return "first-line";
            case 2:
                return "first-letter";
            case 3:
                return "after";
            case 4:
                return "before";
            case 5:
                return "marker";
            case 6:
                return "first";
            case 7:
                return "left";
            case 8:
                return "right";
            case 9:
                return "link";
            case 10:
                return "visited";
            case 11:
                return "focus";
            case 12:
                return "active";
            case 13:
                return "hover";
            case 14:
                return "target";
            case 15:
                return "default";
            case 16:
                return "selection";

            // Any other value, including 0, throws ArgumentException instead of returning a
            // keyword.
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     Tries the parse to keyword and it's enumeration value.

     @param keyword String keyword value.
     @param result  Object representing enumeration value.

     @return True, if parsing is successful, otherwise false.
     */

    @Override
    public boolean tryParse(String keyword, CssLengthUnit[] result) {
        // The keyword goes to the table lookup as given, with no StringUtils2.normalize step
        // before it, so whether it matches depends only on the table's own comparison.
        switch (keywords.indexOf(keyword)) {
            case 0:
                result[0] = CssLengthUnit.FIRST_LINE;
                return true;
            case 1:
                result[0] = CssLengthUnit.FIRST_LETTER;
                return true;
            case 2:
                result[0] = CssLengthUnit.BEFORE;
                return true;
            case 3:
                result[0] = CssLengthUnit.AFTER;
                return true;
            case 4:
                result[0] = CssLengthUnit.FIRST;
                return true;
            case 5:
                result[0] = CssLengthUnit.LEFT;
                return true;
            case 6:
                result[0] = CssLengthUnit.RIGHT;
                return true;
            case 7:
                result[0] = CssLengthUnit.LINK;
                return true;
            case 8:
                result[0] = CssLengthUnit.VISITED;
                return true;
            case 9:
                result[0] = CssLengthUnit.FOCUS;
                return true;
            case 10:
                result[0] = CssLengthUnit.ACTIVE;
                return true;
            case 11:
                result[0] = CssLengthUnit.HOVER;
                return true;
            case 12:
                result[0] = CssLengthUnit.TARGET;
                return true;
            case 13:
                result[0] = CssLengthUnit.DEFAULT;
                return true;
            case 14:
                result[0] = CssLengthUnit.SELECTION;
                return true;
            case 15:
                result[0] = CssLengthUnit.MARKER;
                return true;

            // On a miss, result[0] is overwritten with NONE before false is returned, so the
            // caller's slot never keeps its earlier content after a failed parse.
            default:
                result[0] = CssLengthUnit.NONE;
                return false;
        }
    }
}
