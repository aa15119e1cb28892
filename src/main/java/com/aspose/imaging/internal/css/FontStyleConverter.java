package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontStyle;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Maps FontStyle values to CSS keywords and back.
 */
class FontStyleConverter extends EnumConverter<FontStyle> {
    // Keyword order differs from the value order
    private static final StringIndexMap fontStyleKeywords
            = new StringIndexMap("italic", "normal", "oblique");

    @Override
    public String format(FontStyle value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "italic";
            case 2:
                return "oblique";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, FontStyle[] result) {
        // The case labels here are table indices, not the getValue() integers format switches
        // on. For example, "Italic" lowercases to index 0 here, but "italic" is written by case 1
        // there.
        switch (fontStyleKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = FontStyle.ITALIC;
                return true;
            case 1:
                result[0] = FontStyle.NORMAL;
                return true;
            case 2:
                result[0] = FontStyle.OBLIQUE;
                return true;
            // Unknown keywords return false without touching result[0].
            default:
                return false;
        }
    }
}
