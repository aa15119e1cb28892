package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssBackgroundRepeat;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts background-repeat keywords. The enum order and the table order differ.
 */
class BackgroundRepeatConverter extends EnumConverter<CssBackgroundRepeat> {
    private static final StringIndexMap keywords = new StringIndexMap("repeat", "repeat-x", "repeat-y", "no-repeat");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssBackgroundRepeat value) {
        // Enum value 0 gives repeat-x and 2 gives repeat. In the table, index 0 is repeat.
        switch (value.getValue()) {
            case 0:
                return "repeat-x";
            case 1:
                return "repeat-y";
            case 2:
                return "repeat";
            case 3:
                return "no-repeat";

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
    public boolean tryParse(String keyword, CssBackgroundRepeat[] result) {
        // The index follows the table: 0 is repeat, 1 is repeat-x, 2 is repeat-y, 3 is no-repeat.
        // On a miss, result[0] is unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssBackgroundRepeat.REPEAT;
                return true;
            case 1:
                result[0] = CssBackgroundRepeat.REPEAT_X;
                return true;
            case 2:
                result[0] = CssBackgroundRepeat.REPEAT_Y;
                return true;
            case 3:
                result[0] = CssBackgroundRepeat.NO_REPEAT;
                return true;

            default:
                return false;
        }
    }
}
