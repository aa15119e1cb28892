/*
 * Converts TextPosition values to and from four keywords. format switches on the value's numeric
 * code and tryParse switches on the position of the lowercased text in the keyword table. The two
 * numberings differ for the last two entries.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.TextPosition;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TextPositionConverter extends EnumConverter<TextPosition> {
    /**
     * Positions run over 0, under 1, left 2, right 3, while format emits "right" for code 2 and
     * "left" for code 3. The tryParse cases follow these positions.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("over", "under", "left", "right");

    /**
     Initializes a new instance of the {@link TextPositionConverter} class.
     */
    TextPositionConverter() {
    }

    @Override
    public String format(TextPosition value) {
        switch (value.getValue()) {
            case 0:
                return "over";
            case 1:
                return "under";
            case 2:
                return "right";
            case 3:
                return "left";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextPosition[] result) {
        // "Left" is lowered to "left", found at position 2 and yields TextPosition.LEFT. A keyword
        // outside the table returns false and leaves result[0] as it was.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = TextPosition.OVER;
                return true;
            case 1:
                result[0] = TextPosition.UNDER;
                return true;
            case 2:
                result[0] = TextPosition.LEFT;
                return true;
            case 3:
                result[0] = TextPosition.RIGHT;
                return true;
            default:
                return false;
        }
    }
}
