/*
 * Converts FontVariantPosition values to and from the keywords "normal", "sub" and "super". The
 * keyword order in the table matches the format cases 0..2, so parsing what format writes lands on
 * the same index.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontVariantPosition;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class FontVariantPositionConverter extends EnumConverter<FontVariantPosition> {
    private static final StringIndexMap variantPositionKeywords
            = new StringIndexMap("normal", "sub", "super");

    @Override
    public String format(FontVariantPosition value) {
        // Integers other than 0, 1 and 2 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "sub";
            case 2:
                return "super";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontVariantPosition[] result) {
        // Lowercasing comes first, so "SUPER" gives index 2 and SUPER. Any other index returns
        // false without writing result.
        switch (variantPositionKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontVariantPosition.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantPosition.SUB;
                return true;
            case 2:
                result[0] = FontVariantPosition.SUPER;
                return true;
            default:
                return false;
        }
    }
}
