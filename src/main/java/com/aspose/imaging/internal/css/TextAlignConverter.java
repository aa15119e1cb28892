/*
 * Converts ruby alignment keywords to and from CssRubyAlign constants for an EnumConverter. format
 * maps the constant's numeric value 0 to 6 onto a literal keyword. tryParse normalizes the input,
 * finds it in the static keyword table and chooses the constant by table index, and both
 * directions use the same order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssRubyAlign;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TextAlignConverter extends EnumConverter<CssRubyAlign> {
    /**
     * Seven keywords whose positions 0 to 6 match the numbers format switches on. For example,
     * "center" is at index 2, and format returns "center" for value 2.
     */
    private static final StringIndexMap keywords = new StringIndexMap(
            "auto",
            "left",
            "center",
            "right",
            "distribute-letter",
            "distribute-space",
            "line-edge"
    );
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssRubyAlign value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "left";
            case 2:
                return "center";
            case 3:
                return "right";
            case 4:
                return "distribute-letter";
            case 5:
                return "distribute-space";
            case 6:
                return "line-edge";

            // Values outside 0 to 6 throw ArgumentException.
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
    public boolean tryParse(String keyword, CssRubyAlign[] result) {
        // Input is normalized before the lookup. An unknown keyword falls to default and returns
        // false without writing result[0], so the caller must check the return value before
        // reading it.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssRubyAlign.AUTO;
                return true;
            case 1:
                result[0] = CssRubyAlign.LEFT;
                return true;
            case 2:
                result[0] = CssRubyAlign.CENTER;
                return true;
            case 3:
                result[0] = CssRubyAlign.RIGHT;
                return true;
            case 4:
                result[0] = CssRubyAlign.DISTRIBUTE_LETTER;
                return true;
            case 5:
                result[0] = CssRubyAlign.DISTRIBUTE_SPACE;
                return true;
            case 6:
                result[0] = CssRubyAlign.LINE_EDGE;
                return true;

            default:
                return false;
        }
    }
}
