package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssResize;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts resize keywords. The enum values and the table indices share the same order.
 */
class ResizeConverter extends EnumConverter<CssResize> {
    private static final StringIndexMap keywords = new StringIndexMap("none", "both", "horizontal", "vertical");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssResize value) {
        // Values outside 0 to 3 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "both";
            case 2:
                return "horizontal";
            case 3:
                return "vertical";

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
    public boolean tryParse(String keyword, CssResize[] result) {
        // The keyword is normalized before the lookup. An unknown keyword returns false without
        // touching result[0].
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssResize.NONE;
                return true;
            case 1:
                result[0] = CssResize.BOTH;
                return true;
            case 2:
                result[0] = CssResize.HORIZONTAL;
                return true;
            case 3:
                result[0] = CssResize.VERTICAL;
                return true;

            default:
                return false;
        }
    }
}
