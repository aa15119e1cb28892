package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssSystemFont;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts CSS system-font keywords. Here the enum values and the table indices share the same 0
 * to 5 order.
 */
class SystemFontConverter extends EnumConverter<CssSystemFont> {
    private static final StringIndexMap keywords = new StringIndexMap("caption", "icon", "menu", "message-box", "small-caption", "status-bar");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssSystemFont value) {
        // Values outside 0 to 5 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "caption";
            case 1:
                return "icon";
            case 2:
                return "menu";
            case 3:
                return "message-box";
            case 4:
                return "small-caption";
            case 5:
                return "status-bar";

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
    public boolean tryParse(String keyword, CssSystemFont[] result) {
        // The keyword is normalized first. On a miss the method returns false and leaves result[0]
        // untouched.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssSystemFont.CAPTION;
                return true;
            case 1:
                result[0] = CssSystemFont.ICON;
                return true;
            case 2:
                result[0] = CssSystemFont.MENU;
                return true;
            case 3:
                result[0] = CssSystemFont.MESSAGE_BOX;
                return true;
            case 4:
                result[0] = CssSystemFont.SMALL_CAPTION;
                return true;
            case 5:
                result[0] = CssSystemFont.STATUS_BAR;
                return true;

            default:
                return false;
        }
    }
}
