/*
 * Converts FontVariantLigatures values to and from CSS keywords. format maps integers 0..9 to ten
 * fixed strings, and tryParse reverses that through the keyword table. Parsing lowercases the
 * input, takes its table index and writes the matching constant into result[0], returning false
 * for an unmatched index. Table order and format order match, so "contextual" is index 8 in both.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontVariantLigatures;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class FontVariantLigaturesConverter extends EnumConverter<FontVariantLigatures> {
    /**
     * The entries come in pairs of a keyword and its "no-" form after "normal" and "none". "none"
     * (index 1) is a separate entry from "normal" (index 0), and they map to different constants.
     */
    private static final StringIndexMap variantLigaturesKeywords
            = new StringIndexMap("normal", "none", "common-ligatures", "no-common-ligatures", "discretionary-ligatures", "no-discretionary-ligatures", "historical-ligatures", "no-historical-ligatures", "contextual", "no-contextual");

    @Override
    public String format(FontVariantLigatures value) {
        // Each case returns a single keyword, so a value is never written as a combination of
        // keywords. Integers outside 0..9 throw ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "none";
            case 2:
                return "common-ligatures";
            case 3:
                return "no-common-ligatures";
            case 4:
                return "discretionary-ligatures";
            case 5:
                return "no-discretionary-ligatures";
            case 6:
                return "historical-ligatures";
            case 7:
                return "no-historical-ligatures";
            case 8:
                return "contextual";
            case 9:
                return "no-contextual";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontVariantLigatures[] result) {
        // Input is matched whole against the table after lowercasing, so "no-contextual" gives
        // index 9 and NO_CONTEXTUAL. Input holding two keywords is not split here. Any index
        // outside 0..9 returns false and leaves result as it was.
        switch (variantLigaturesKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontVariantLigatures.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantLigatures.NONE;
                return true;
            case 2:
                result[0] = FontVariantLigatures.COMMON_LIGATURES;
                return true;
            case 3:
                result[0] = FontVariantLigatures.NO_COMMON_LIGATURES;
                return true;
            case 4:
                result[0] = FontVariantLigatures.DISCRETIONARY_LIGATURES;
                return true;
            case 5:
                result[0] = FontVariantLigatures.NO_DISCRETIONARY_LIGATURES;
                return true;
            case 6:
                result[0] = FontVariantLigatures.HISTORICAL_LIGATURES;
                return true;
            case 7:
                result[0] = FontVariantLigatures.NO_HISTORICAL_LIGATURES;
                return true;
            case 8:
                result[0] = FontVariantLigatures.CONTEXTUAL;
                return true;
            case 9:
                result[0] = FontVariantLigatures.NO_CONTEXTUAL;
                return true;
            default:
                return false;
        }
    }
}
