package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssRubyOverhang;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts the auto, start, end and none keywords into CssRubyOverhang values. The enum and the
 * table share the same order.
 */
class AutoStartEndConverter extends EnumConverter<CssRubyOverhang> {
    private static final StringIndexMap keywords = new StringIndexMap("auto", "start", "end", "none");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssRubyOverhang value) {
        return toKeyword(value);
    }

    public String toKeyword(CssRubyOverhang value) {
        // Values outside 0 to 3 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "none";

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
    public boolean tryParse(String keyword, CssRubyOverhang[] result) {
        // The keyword is normalized before the lookup. On a miss the method returns false and
        // leaves result[0] unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssRubyOverhang.AUTO;
                return true;
            case 1:
                result[0] = CssRubyOverhang.START;
                return true;
            case 2:
                result[0] = CssRubyOverhang.END;
                return true;
            case 3:
                result[0] = CssRubyOverhang.NONE;
                return true;

            default:
                return false;
        }
    }
}
