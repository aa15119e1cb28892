/*
 * Converts TextDecorationLine values to and from five keywords. format accepts only the exact
 * codes 0, 1, 2, 4 and 8 and throws ArgumentException for anything else, including any combination
 * of them. tryParse lowercases the text and maps its position in the keyword table to a single
 * constant, so parsing yields one decoration per call.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.TextDecorationLine;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TextDecorationLineConverter extends EnumConverter<TextDecorationLine> {
    /**
     * Positions run none 0, underline 1, overline 2, line-through 3, blink 4. They match format's
     * codes only up to 2, because format uses 4 and 8 for the last two keywords.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("none", "underline", "overline", "line-through", "blink");

    /**
     Initializes a new instance of the {@link TextDecorationLineConverter} class.
     */
    TextDecorationLineConverter() {
    }

    @Override
    public String format(TextDecorationLine value) {
        // A value such as 3, which combines codes 1 and 2, matches no case and throws
        // ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "underline";
            case 2:
                return "overline";
            case 4:
                return "line-through";
            case 8:
                return "blink";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextDecorationLine[] result) {
        // "Line-Through" becomes "line-through" at position 3 and yields
        // TextDecorationLine.LINE_THROUGH. Unknown text returns false without touching result.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = TextDecorationLine.NONE;
                return true;
            case 1:
                result[0] = TextDecorationLine.UNDERLINE;
                return true;
            case 2:
                result[0] = TextDecorationLine.OVERLINE;
                return true;
            case 3:
                result[0] = TextDecorationLine.LINE_THROUGH;
                return true;
            case 4:
                result[0] = TextDecorationLine.BLINK;
                return true;
            default:
                return false;
        }
    }
}
