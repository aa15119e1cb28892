/*
 * Converts UnicodeBidi values to and from three keywords. format maps codes 0 to 2 to normal,
 * embed and bidi-override, and any other code throws ArgumentException. tryParse lowercases the
 * text, finds its position in the keyword table and, on a hit, places the matching constant in the
 * first slot of the caller's array.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.UnicodeBidi;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class UnicodeBidiConverter extends EnumConverter<UnicodeBidi> {
    /**
     * The positions normal 0, embed 1, bidi-override 2 match the case labels in tryParse.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("normal", "embed", "bidi-override");

    /**
     Initializes a new instance of the {@link UnicodeBidiConverter} class.
     */
    UnicodeBidiConverter() {
    }

    @Override
    public String format(UnicodeBidi value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "embed";
            case 2:
                return "bidi-override";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, UnicodeBidi[] result) {
        // "Bidi-Override" lowers to "bidi-override" at position 2 and yields
        // UnicodeBidi.BIDI_OVERRIDE. Unmatched text returns false and leaves result unchanged.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = UnicodeBidi.NORMAL;
                return true;
            case 1:
                result[0] = UnicodeBidi.EMBED;
                return true;
            case 2:
                result[0] = UnicodeBidi.BIDI_OVERRIDE;
                return true;
            default:
                return false;
        }
    }
}
