package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssTableLayout;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts table-layout keywords. The enum order is the reverse of the table order.
 */
class TableLayoutConverter extends EnumConverter<CssTableLayout> {
    private static final StringIndexMap keywords = new StringIndexMap("auto", "fixed");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssTableLayout value) {
        // Enum value 0 gives fixed, while table index 0 is auto.
        switch (value.getValue()) {
            case 0:
                return "fixed";
            case 1:
                return "auto";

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
    public boolean tryParse(String keyword, CssTableLayout[] result) {
        // Table index 0 maps to AUTO and index 1 to FIXED. Edit this switch and format together
        // so they stay consistent.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssTableLayout.AUTO;
                return true;
            case 1:
                result[0] = CssTableLayout.FIXED;
                return true;

            default:
                return false;
        }
    }
}
