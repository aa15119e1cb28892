package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssSpeakPunctuation;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts the keywords code and none into CssSpeakPunctuation values.
 */
class CodeOrNoneConverter extends EnumConverter<CssSpeakPunctuation> {
    private static final StringIndexMap keywords = new StringIndexMap("code", "none");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssSpeakPunctuation value) {
        // Values other than 0 or 1 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "code";
            case 1:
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
    public boolean tryParse(String keyword, CssSpeakPunctuation[] result) {
        // The index matches the enum order: 0 is CODE and 1 is NONE. On a miss, result[0] is
        // unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssSpeakPunctuation.CODE;
                return true;
            case 1:
                result[0] = CssSpeakPunctuation.NONE;
                return true;

            default:
                return false;
        }
    }
}
