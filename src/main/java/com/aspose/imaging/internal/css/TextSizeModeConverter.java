/*
 * Converts TextSizeMode values to and from four keywords. format maps codes 0 to 3 to strings and
 * throws ArgumentException for other codes. tryParse lowercases the text, looks up its position in
 * the static table and writes the matching constant to the first array slot. Here the table
 * positions and the format codes line up one for one.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.TextSizeMode;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TextSizeModeConverter extends EnumConverter<TextSizeMode> {
    /**
     * Positions auto 0, font-size 1, text-size 2, max-size 3 are the case labels used by tryParse.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("auto", "font-size", "text-size", "max-size");

    /**
     Initializes a new instance of the {@link TextSizeModeConverter} class.
     */
    TextSizeModeConverter() {
    }

    @Override
    public String format(TextSizeMode value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "font-size";
            case 2:
                return "text-size";
            case 3:
                return "max-size";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextSizeMode[] result) {
        // "Max-Size" becomes "max-size" at position 3 and yields TextSizeMode.MAX_SIZE. Unknown
        // text returns false.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = TextSizeMode.AUTO;
                return true;
            case 1:
                result[0] = TextSizeMode.FONT_SIZE;
                return true;
            case 2:
                result[0] = TextSizeMode.TEXT_SIZE;
                return true;
            case 3:
                result[0] = TextSizeMode.MAX_SIZE;
                return true;
            default:
                return false;
        }
    }
}
