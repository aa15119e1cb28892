/*
 * Translates FontCompression values to keyword strings and back. format switches on the value's
 * numeric code, and tryParse switches on the position of the lowercased text in the keyword table.
 * Because the caller passes an array, tryParse needs at least one slot and fills only the first,
 * and only when it returns true. The two numberings coincide for all four keywords here, so a
 * formatted value parses back to the constant named for that keyword.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontCompression;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 Font compression type converter.
 */
class FontCompressionConverter extends EnumConverter<FontCompression> {
    /**
     * The order auto, compress, use-glyphs, no-compress gives positions 0 to 3, matching the case
     * labels in tryParse.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("auto", "compress", "use-glyphs", "no-compress");

    /**
     Initializes a new instance of the {@link FontCompressionConverter} class.
     */
    FontCompressionConverter() {
    }

    /**
     Converts the specified compression value to string.
     @param value The compression value.
     @return String value.
     @exception ArgumentException The value is unknown.
     */
    @Override
    public String format(FontCompression value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "compress";
            case 2:
                return "use-glyphs";
            case 3:
                return "no-compress";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, FontCompression[] result) {
        // "Use-Glyphs" becomes "use-glyphs", sits at position 2 and yields
        // FontCompression.USE_GLYPHS. An unlisted keyword falls to the default branch and returns
        // false.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = FontCompression.AUTO;
                return true;
            case 1:
                result[0] = FontCompression.COMPRESS;
                return true;
            case 2:
                result[0] = FontCompression.USE_GLYPHS;
                return true;
            case 3:
                result[0] = FontCompression.NO_COMPRESS;
                return true;
            default:
                return false;
        }
    }
}
