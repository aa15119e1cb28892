package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssSpeakHeader;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts the keywords once and always into CssSpeakHeader values.
 */
class SpeakHeaderConverter extends EnumConverter<CssSpeakHeader> {
    private static final StringIndexMap keywords = new StringIndexMap("once", "always");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssSpeakHeader value) {
        // Values other than 0 or 1 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "once";
            case 1:
                return "always";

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
    public boolean tryParse(String keyword, CssSpeakHeader[] result) {
        // The index matches the enum order: 0 is ONCE and 1 is ALWAYS. On a miss, result[0] is
        // unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssSpeakHeader.ONCE;
                return true;
            case 1:
                result[0] = CssSpeakHeader.ALWAYS;
                return true;

            default:
                return false;
        }
    }
}
