package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssSpeakAs;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts the five speak-as keywords into CssSpeakAs values. The enum and the table share the
 * same 0 to 4 order.
 */
class SpeakPunctuationConverter extends EnumConverter<CssSpeakAs> {
    private static final StringIndexMap keywords = new StringIndexMap("normal", "spell-out", "digits", "literal-punctuation", "no-punctuation");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssSpeakAs value) {
        // Values outside 0 to 4 throw. Keep these strings identical to the table entries so output
        // parses back to the same value.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "spell-out";
            case 2:
                return "digits";
            case 3:
                return "literal-punctuation";
            case 4:
                return "no-punctuation";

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
    public boolean tryParse(String keyword, CssSpeakAs[] result) {
        // The keyword is normalized before the lookup. On a miss the method returns false and
        // leaves result[0] as it was.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssSpeakAs.NORMAL;
                return true;
            case 1:
                result[0] = CssSpeakAs.SPELL_OUT;
                return true;
            case 2:
                result[0] = CssSpeakAs.DIGITS;
                return true;
            case 3:
                result[0] = CssSpeakAs.LITERAL_PUNCTUATION;
                return true;
            case 4:
                result[0] = CssSpeakAs.NO_PUNCTUATION;
                return true;

            default:
                return false;
        }
    }
}
