/*
 * Converts FontVariantCaps values to and from CSS keywords. format turns integers 0..6 into seven
 * fixed strings. tryParse lowercases its input, looks up its index in the keyword table and writes
 * the matching constant to result[0]. The table lists keywords in the same order as the format
 * cases, so "petite-caps" is index 3 both ways.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontVariantCaps;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class FontVariantCapsConverter extends EnumConverter<FontVariantCaps> {
    /**
     * Index order here must stay aligned with the case labels in tryParse below. For example,
     * "unicase" at index 6 maps to UNICASE.
     */
    private static final StringIndexMap variantCapsKeywords
            = new StringIndexMap("normal", "small-caps", "all-small-caps", "petite-caps", "all-petite-caps", "titling-caps", "unicase");

    @Override
    public String format(FontVariantCaps value) {
        // Values above 6 or below 0 throw ArgumentException rather than returning a default
        // keyword.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            case 2:
                return "all-small-caps";
            case 3:
                return "petite-caps";
            case 4:
                return "all-petite-caps";
            case 5:
                return "titling-caps";
            case 6:
                return "unicase";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontVariantCaps[] result) {
        // Mixed-case input such as "Small-Caps" is lowercased first and so finds index 1. Any
        // index outside 0..6 returns false with result unchanged.
        switch (variantCapsKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontVariantCaps.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantCaps.SMALL_CAPS;
                return true;
            case 2:
                result[0] = FontVariantCaps.ALL_SMALL_CAPS;
                return true;
            case 3:
                result[0] = FontVariantCaps.PETITE_CAPS;
                return true;
            case 4:
                result[0] = FontVariantCaps.ALL_PETITE_CAPS;
                return true;
            case 5:
                result[0] = FontVariantCaps.TITLING_CAPS;
                return true;
            case 6:
                result[0] = FontVariantCaps.UNICASE;
                return true;
            default:
                return false;
        }
    }
}
