/*
 * Turns FontVariantEastAsian values into CSS keyword strings and parses those strings back. format
 * reads the value's integer and returns the keyword for it, throwing on anything it does not know.
 * tryParse lowercases the text, asks the table for its index and, on a match, stores the constant
 * in the first slot of the caller's array and returns true. The class holds no instance state, so
 * the only shared data is the static table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontVariantEastAsian;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Maps FontVariantEastAsian values to CSS keywords and back. The ten keywords are indexed 0..9 in
 * the same order as the format cases.
 */
class FontVariantEastAsianConverter extends EnumConverter<FontVariantEastAsian> {
    /**
     * tryParse compares against these lowercase entries after lowercasing its input, so "JIS04"
     * matches index 4.
     */
    private static final StringIndexMap variantEastAsianKeywords
            = new StringIndexMap("normal", "jis78", "jis83", "jis90", "jis04", "simplified", "traditional", "full-width", "proportional-width", "ruby");

    @Override
    public String format(FontVariantEastAsian value) {
        // The keyword is chosen by getValue(), not by the constant's name, so a value whose
        // integer is 9 yields "ruby". Integers outside 0..9 throw ArgumentException, and a null
        // value throws NullPointerException here.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "jis78";
            case 2:
                return "jis83";
            case 3:
                return "jis90";
            case 4:
                return "jis04";
            case 5:
                return "simplified";
            case 6:
                return "traditional";
            case 7:
                return "full-width";
            case 8:
                return "proportional-width";
            case 9:
                return "ruby";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontVariantEastAsian[] result) {
        // Returns true only for indexes 0..9. On failure result[0] keeps whatever the caller put
        // there, so callers should check the boolean before reading it.
        switch (variantEastAsianKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontVariantEastAsian.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantEastAsian.JIS78;
                return true;
            case 2:
                result[0] = FontVariantEastAsian.JIS83;
                return true;
            case 3:
                result[0] = FontVariantEastAsian.JIS90;
                return true;
            case 4:
                result[0] = FontVariantEastAsian.JIS04;
                return true;
            case 5:
                result[0] = FontVariantEastAsian.SIMPLIFIED;
                return true;
            case 6:
                result[0] = FontVariantEastAsian.TRADITIONAL;
                return true;
            case 7:
                result[0] = FontVariantEastAsian.FULL_WIDTH;
                return true;
            case 8:
                result[0] = FontVariantEastAsian.PROPORTIONAL_WIDTH;
                return true;
            case 9:
                result[0] = FontVariantEastAsian.RUBY;
                return true;
            default:
                return false;
        }
    }
}
