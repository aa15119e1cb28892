/*
 * Converts FontVariantNumeric values to and from CSS keywords. format switches on the value's
 * integer and returns one of nine strings. tryParse lowercases its input, gets its index from the
 * keyword table and writes the matching constant into the caller's one-element array. The table
 * order equals the format case order, so "ordinal" is index 7 whichever way it is converted.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontVariantNumeric;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class FontVariantNumericConverter extends EnumConverter<FontVariantNumeric> {
    /**
     * Read only by tryParse. An entry's position is the case label it reaches there, for example
     * "slashed-zero" at index 8 maps to SLASHED_ZERO.
     */
    private static final StringIndexMap variantNumericKeywords
            = new StringIndexMap("normal", "lining-nums", "oldstyle-nums", "proportional-nums", "tabular-nums", "diagonal-fractions", "stacked-fractions", "ordinal", "slashed-zero");

    @Override
    public String format(FontVariantNumeric value) {
        // Integers outside 0..8 throw ArgumentException. Each call yields exactly one keyword,
        // never a list.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "lining-nums";
            case 2:
                return "oldstyle-nums";
            case 3:
                return "proportional-nums";
            case 4:
                return "tabular-nums";
            case 5:
                return "diagonal-fractions";
            case 6:
                return "stacked-fractions";
            case 7:
                return "ordinal";
            case 8:
                return "slashed-zero";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontVariantNumeric[] result) {
        // "Tabular-Nums" lowercases to index 4 and sets TABULAR_NUMS. Indexes outside 0..8 return
        // false and leave result unchanged.
        switch (variantNumericKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontVariantNumeric.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantNumeric.LINING_NUMS;
                return true;
            case 2:
                result[0] = FontVariantNumeric.OLDSTYLE_NUMS;
                return true;
            case 3:
                result[0] = FontVariantNumeric.PROPORTIONAL_NUMS;
                return true;
            case 4:
                result[0] = FontVariantNumeric.TABULAR_NUMS;
                return true;
            case 5:
                result[0] = FontVariantNumeric.DIAGONAL_FRACTIONS;
                return true;
            case 6:
                result[0] = FontVariantNumeric.STACKED_FRACTIONS;
                return true;
            case 7:
                result[0] = FontVariantNumeric.ORDINAL;
                return true;
            case 8:
                result[0] = FontVariantNumeric.SLASHED_ZERO;
                return true;
            default:
                return false;
        }
    }
}
