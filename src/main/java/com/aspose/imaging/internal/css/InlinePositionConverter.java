package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssRubyPosition;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts ruby position keywords into CssRubyPosition values. The enum and the table share the
 * same order.
 */
class InlinePositionConverter extends EnumConverter<CssRubyPosition> {
    private static final StringIndexMap keywords = new StringIndexMap("before", "after", "inter-character", "inline");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssRubyPosition value) {
        // Values outside 0 to 3 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "before";
            case 1:
                return "after";
            case 2:
                return "inter-character";
            case 3:
                return "inline";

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
    public boolean tryParse(String keyword, CssRubyPosition[] result) {
        // The keyword is normalized before the lookup. For example, "inter-character" gives index
        // 2, which is INTER_CHARACTER. On a miss, result[0] is unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssRubyPosition.BEFORE;
                return true;
            case 1:
                result[0] = CssRubyPosition.AFTER;
                return true;
            case 2:
                result[0] = CssRubyPosition.INTER_CHARACTER;
                return true;
            case 3:
                result[0] = CssRubyPosition.INLINE;
                return true;

            default:
                return false;
        }
    }
}
