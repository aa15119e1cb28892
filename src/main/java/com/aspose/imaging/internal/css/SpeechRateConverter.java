package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssSpeechRate;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts speech-rate keywords into CssSpeechRate values. The absolute rates come first, followed
 * by the relative ones, faster and slower.
 */
class SpeechRateConverter extends EnumConverter<CssSpeechRate> {
    private static final StringIndexMap keywords = new StringIndexMap("x-slow", "slow", "medium", "fast", "x-fast", "faster", "slower");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssSpeechRate value) {
        // Values outside 0 to 6 throw. The order matches the table, so "faster" is 5 in both.
        switch (value.getValue()) {
            case 0:
                return "x-slow";
            case 1:
                return "slow";
            case 2:
                return "medium";
            case 3:
                return "fast";
            case 4:
                return "x-fast";
            case 5:
                return "faster";
            case 6:
                return "slower";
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
    public boolean tryParse(String keyword, CssSpeechRate[] result) {
        // The keyword is normalized before the lookup. On a miss the method returns false and
        // leaves result[0] unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssSpeechRate.X_SLOW;
                return true;
            case 1:
                result[0] = CssSpeechRate.SLOW;
                return true;
            case 2:
                result[0] = CssSpeechRate.MEDIUM;
                return true;
            case 3:
                result[0] = CssSpeechRate.FAST;
                return true;
            case 4:
                result[0] = CssSpeechRate.X_FAST;
                return true;
            case 5:
                result[0] = CssSpeechRate.FASTER;
                return true;
            case 6:
                result[0] = CssSpeechRate.SLOWER;
                return true;

            default:
                return false;
        }
    }
}
