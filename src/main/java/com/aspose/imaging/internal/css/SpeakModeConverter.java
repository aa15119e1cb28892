package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssSpeak;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts speak keywords into CssSpeak values. The enum and the table share the same 0 to 2
 * order.
 */
class SpeakModeConverter extends EnumConverter<CssSpeak> {
    private static final StringIndexMap keywords = new StringIndexMap("none", "normal", "spell-out");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssSpeak value) {
        // Values outside 0 to 2 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "normal";
            case 2:
                return "spell-out";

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
    public boolean tryParse(String keyword, CssSpeak[] result) {
        // The keyword is normalized before the lookup. An unknown keyword returns false and leaves
        // result[0] untouched.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssSpeak.NONE;
                return true;
            case 1:
                result[0] = CssSpeak.NORMAL;
                return true;
            case 2:
                result[0] = CssSpeak.SPELL_OUT;
                return true;

            default:
                return false;
        }
    }
}
