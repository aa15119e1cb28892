/*
 * Converts Stretch values to and from CSS font-stretch keywords for the EnumConverter framework.
 * format switches on the value's integer and returns one of nine fixed keywords. tryParse
 * lowercases its input, looks it up in the shared keyword table and writes the matching constant
 * into the caller's one-element array. The two directions line up because each keyword's table
 * index equals the format case that writes it: "condensed" is index 3 and is produced by case 3.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Stretch;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class FontStretchConverter extends EnumConverter<Stretch> {
    /**
     * Lookup table used only by tryParse. An entry's position is the number its switch labels
     * test, so reordering entries changes which Stretch constant each word yields.
     */
    private static final StringIndexMap fontStretchKeywords
            = new StringIndexMap("normal", "ultra-condensed", "extra-condensed", "condensed", "semi-condensed", "semi-expanded", "expanded", "extra-expanded", "ultra-expanded");

    @Override
    public String format(Stretch value) {
        // Any integer outside 0..8 reaches default and throws ArgumentException. A null value
        // fails earlier with a NullPointerException at getValue().
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "ultra-condensed";
            case 2:
                return "extra-condensed";
            case 3:
                return "condensed";
            case 4:
                return "semi-condensed";
            case 5:
                return "semi-expanded";
            case 6:
                return "expanded";
            case 7:
                return "extra-expanded";
            case 8:
                return "ultra-expanded";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, Stretch[] result) {
        // The caller passes an array of length at least one. result[0] is written only on a match,
        // so any lookup index outside 0..8 returns false and leaves the array as it was.
        switch (fontStretchKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = Stretch.NORMAL;
                return true;
            case 1:
                result[0] = Stretch.ULTRA_CONDENSED;
                return true;
            case 2:
                result[0] = Stretch.EXTRA_CONDENSED;
                return true;
            case 3:
                result[0] = Stretch.CONDENSED;
                return true;
            case 4:
                result[0] = Stretch.SEMI_CONDENSED;
                return true;
            case 5:
                result[0] = Stretch.SEMI_EXPANDED;
                return true;
            case 6:
                result[0] = Stretch.EXPANDED;
                return true;
            case 7:
                result[0] = Stretch.EXTRA_EXPANDED;
                return true;
            case 8:
                result[0] = Stretch.ULTRA_EXPANDED;
                return true;
            default:
                return false;
        }
    }
}
