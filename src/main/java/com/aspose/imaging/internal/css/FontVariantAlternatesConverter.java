/*
 * Converts FontVariantAlternates values to and from CSS keywords. format maps integers 0..7 to
 * eight fixed strings. tryParse lowercases its input, finds its position in the keyword table and
 * stores the matching constant in result[0]. Table order and format case order are the same, so
 * "swash" is index 5 in the table and is written by case 5.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontVariantAlternates;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class FontVariantAlternatesConverter extends EnumConverter<FontVariantAlternates> {
    /**
     * Read only by tryParse. Adding a keyword means adding an entry here, a case in tryParse at
     * the new index and a case in format, or the two directions stop agreeing.
     */
    private static final StringIndexMap variantAlternatesKeywords
            = new StringIndexMap("normal", "stylistic", "historical-forms", "styleset", "character-variant", "swash", "ornaments", "annotation");

    @Override
    public String format(FontVariantAlternates value) {
        // Integers outside 0..7 throw ArgumentException. There is no fallback keyword.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "stylistic";
            case 2:
                return "historical-forms";
            case 3:
                return "styleset";
            case 4:
                return "character-variant";
            case 5:
                return "swash";
            case 6:
                return "ornaments";
            case 7:
                return "annotation";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontVariantAlternates[] result) {
        // Any index outside 0..7 returns false without touching result. On a match only result[0]
        // is assigned, which throws if the caller passes an empty array.
        switch (variantAlternatesKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontVariantAlternates.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantAlternates.STYLISTIC;
                return true;
            case 2:
                result[0] = FontVariantAlternates.HISTORICAL_FORMS;
                return true;
            case 3:
                result[0] = FontVariantAlternates.STYLESET;
                return true;
            case 4:
                result[0] = FontVariantAlternates.CHARACTER_VARIANT;
                return true;
            case 5:
                result[0] = FontVariantAlternates.SWASH;
                return true;
            case 6:
                result[0] = FontVariantAlternates.ORNAMENTS;
                return true;
            case 7:
                result[0] = FontVariantAlternates.ANNOTATION;
                return true;
            default:
                return false;
        }
    }
}
