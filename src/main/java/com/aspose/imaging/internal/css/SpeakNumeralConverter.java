package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssSpeakNumeral;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts numeral speaking keywords. The enum order is the reverse of the table order.
 */
class SpeakNumeralConverter extends EnumConverter<CssSpeakNumeral> {
    private static final StringIndexMap keywords = new StringIndexMap("continuous", "digits");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssSpeakNumeral value) {
        // Enum value 0 gives digits, while table index 0 is continuous.
        switch (value.getValue()) {
            case 0:
                return "digits";
            case 1:
                return "continuous";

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
    public boolean tryParse(String keyword, CssSpeakNumeral[] result) {
        // Table index 0 maps to CONTINUOUS and index 1 to DIGITS. This order must not be copied
        // from format.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssSpeakNumeral.CONTINUOUS;
                return true;
            case 1:
                result[0] = CssSpeakNumeral.DIGITS;
                return true;

            default:
                return false;
        }
    }
}
