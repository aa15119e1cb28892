/*
 * Maps TextOrientation values to and from six keywords. format uses the value's numeric code 0 to
 * 5 to choose a keyword and throws ArgumentException for any other code. tryParse lowercases the
 * input, finds its position in the keyword table and stores the matching constant in result[0].
 * For these keywords the table positions and the format codes are the same, so each keyword that
 * format emits sits at the same number in the table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.TextOrientation;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TextOrientationConverter extends EnumConverter<TextOrientation> {
    /**
     * The order mixed, upright, sideways-right, sideways-left, sideways, use-glyph-orientation
     * gives positions 0 to 5. The tryParse cases depend on this order.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("mixed", "upright", "sideways-right", "sideways-left", "sideways", "use-glyph-orientation");

    /**
     Initializes a new instance of the {@link TextOrientationConverter} class.
     */
    TextOrientationConverter() {
    }

    @Override
    public String format(TextOrientation value) {
        switch (value.getValue()) {
            case 0:
                return "mixed";
            case 1:
                return "upright";
            case 2:
                return "sideways-right";
            case 3:
                return "sideways-left";
            case 4:
                return "sideways";
            case 5:
                return "use-glyph-orientation";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextOrientation[] result) {
        // "Sideways" lowers to "sideways", which is position 4 and yields
        // TextOrientation.SIDEWAYS. "sideways-right" is a separate entry at position 2. Unlisted
        // text returns false.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = TextOrientation.MIXED;
                return true;
            case 1:
                result[0] = TextOrientation.UPRIGHT;
                return true;
            case 2:
                result[0] = TextOrientation.SIDEWAYS_RIGHT;
                return true;
            case 3:
                result[0] = TextOrientation.SIDEWAYS_LEFT;
                return true;
            case 4:
                result[0] = TextOrientation.SIDEWAYS;
                return true;
            case 5:
                result[0] = TextOrientation.USE_GLYPH_ORIENTATION;
                return true;
            default:
                return false;
        }
    }
}
