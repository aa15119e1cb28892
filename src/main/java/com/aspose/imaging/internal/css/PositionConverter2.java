package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssPosition;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Maps CssPosition values to CSS keywords and back. The keyword list is ordered alphabetically,
 * while the enum values follow a different order, so each switch carries its own mapping.
 */
class PositionConverter2 extends EnumConverter<CssPosition> {
    private static final StringIndexMap keywords = new StringIndexMap("absolute", "fixed", "relative", "static");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssPosition value) {
        // Enum value 0 is static and 3 is fixed. This order differs from the keyword table, so the
        // two switches must be edited together. Any other value throws.
        switch (value.getValue()) {
            case 0:
                return "static";
            case 1:
                return "relative";
            case 2:
                return "absolute";
            case 3:
                return "fixed";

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
    public boolean tryParse(String keyword, CssPosition[] result) {
        // The index comes from the alphabetical table: 0 is absolute and 3 is static. The keyword
        // is normalized before the lookup. On a miss, result[0] is left unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssPosition.ABSOLUTE;
                return true;
            case 1:
                result[0] = CssPosition.FIXED;
                return true;
            case 2:
                result[0] = CssPosition.RELATIVE;
                return true;
            case 3:
                result[0] = CssPosition.STATIC;
                return true;

            default:
                return false;
        }
    }
}
