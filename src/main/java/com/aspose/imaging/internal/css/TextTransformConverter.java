/*
 * Converts TextTransform values to and from five keywords. format returns capitalised strings for
 * codes 0 to 3 and "full-width" for code 4, throwing ArgumentException otherwise. tryParse
 * lowercases the input before the lookup, so mixed-case strings match the all-lowercase keyword
 * table, and it stores the constant for the matched position in result[0].
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.TextTransform;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TextTransformConverter extends EnumConverter<TextTransform> {
    /**
     * Positions run capitalize 0, lowercase 1, none 2, uppercase 3, full-width 4. format's code
     * order is different, with 1 giving "Uppercase" and 2 giving "Lowercase".
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("capitalize", "lowercase", "none", "uppercase", "full-width");

    /**
     Initializes a new instance of the {@link TextTransformConverter} class.
     */
    TextTransformConverter() {
    }

    @Override
    public String format(TextTransform value) {
        // The returned text keeps the capital letters written in these cases. Only tryParse
        // ignores case, because it lowercases its input first.
        switch (value.getValue()) {
            case 0:
                return "Capitalize";
            case 1:
                return "Uppercase";
            case 2:
                return "Lowercase";
            case 3:
                return "None";
            case 4:
                return "full-width";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TextTransform[] result) {
        // "Capitalize" from format is lowered to "capitalize", found at position 0 and yields
        // TextTransform.CAPITALIZE. No match returns false.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = TextTransform.CAPITALIZE;
                return true;
            case 1:
                result[0] = TextTransform.LOWERCASE;
                return true;
            case 2:
                result[0] = TextTransform.NONE;
                return true;
            case 3:
                result[0] = TextTransform.UPPERCASE;
                return true;
            case 4:
                result[0] = TextTransform.FULL_WIDTH;
                return true;
            default:
                return false;
        }
    }
}
