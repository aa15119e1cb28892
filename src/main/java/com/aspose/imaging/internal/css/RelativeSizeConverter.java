package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssRelativeSize;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts the relative font-size keywords smaller and larger.
 */
class RelativeSizeConverter extends EnumConverter<CssRelativeSize> {
    private static final StringIndexMap keywords = new StringIndexMap("smaller", "larger");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssRelativeSize value) {
        // Enum value 0 gives larger, which is the opposite of the table, where index 0 is smaller.
        switch (value.getValue()) {
            case 0:
                return "larger";
            case 1:
                return "smaller";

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
    public boolean tryParse(String keyword, CssRelativeSize[] result) {
        // Table index 0 maps to SMALLER. Do not align this with format's numbering.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssRelativeSize.SMALLER;
                return true;
            case 1:
                result[0] = CssRelativeSize.LARGER;
                return true;

            default:
                return false;
        }
    }
}
