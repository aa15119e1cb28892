package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.CssStrength;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Converts the five strength keywords from x-weak to x-strong. The enum and the table share the
 * same 0 to 4 order.
 */
class VolumeConverter extends EnumConverter<CssStrength> {
    private static final StringIndexMap keywords = new StringIndexMap("x-weak", "weak", "medium", "strong", "x-strong");
    /**
     Converts the specified value to the keyword.

     @param value Value to convert.

     @return Converted keyword.
     */

    @Override
    public String format(CssStrength value) {
        // Any value outside 0 to 4 throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "x-weak";
            case 1:
                return "weak";
            case 2:
                return "medium";
            case 3:
                return "strong";
            case 4:
                return "x-strong";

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
    public boolean tryParse(String keyword, CssStrength[] result) {
        // The index matches the enum order. For example, "medium" gives index 2, which is MEDIUM.
        // On a miss, result[0] is unchanged.
        switch (keywords.indexOf(StringUtils2.normalize(keyword))) {
            case 0:
                result[0] = CssStrength.X_WEAK;
                return true;
            case 1:
                result[0] = CssStrength.WEAK;
                return true;
            case 2:
                result[0] = CssStrength.MEDIUM;
                return true;
            case 3:
                result[0] = CssStrength.STRONG;
                return true;
            case 4:
                result[0] = CssStrength.X_STRONG;
                return true;

            default:
                return false;
        }
    }
}
