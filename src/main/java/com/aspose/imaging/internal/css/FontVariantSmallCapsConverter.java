/*
 * Converts FontVariantSmallCaps values to and from the two keywords "normal" and "small-caps".
 * Integer 0 and table index 0 both mean "normal", and 1 means "small-caps".
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontVariantSmallCaps;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class FontVariantSmallCapsConverter extends EnumConverter<FontVariantSmallCaps> {
    private static final StringIndexMap variantSmallCapsKeywords
            = new StringIndexMap("normal", "small-caps");

    @Override
    public String format(FontVariantSmallCaps value) {
        // Only 0 and 1 are accepted. Any other integer throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontVariantSmallCaps[] result) {
        // Only indexes 0 and 1 succeed. For anything else the method returns false and result[0]
        // is left as it was.
        switch (variantSmallCapsKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontVariantSmallCaps.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantSmallCaps.SMALL_CAPS;
                return true;
            default:
                return false;
        }
    }
}
