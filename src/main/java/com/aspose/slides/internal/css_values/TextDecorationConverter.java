/*
 * Converts the text-decoration codes 0, 1, 2, 4 and 8 to the keywords none, underline, overline,
 * line-through and blink, and parses them back. tryParse finds a keyword's position, 0 to 4, and
 * turns it into the matching code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class TextDecorationConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        // Only these single codes are handled. A combined value such as 3 (1 plus 2) matches no
        // case and throws.
        switch (value) {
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
        }
        throw new ArgumentException("value");
    }

    /**
     * Positions run 0 to 4 in code order, but the codes do not equal the positions from position 3
     * on.
     */
    private static final NameIndex keywords = new NameIndex("none",
            "underline",
            "overline",
            "line-through",
            "blink");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Positions 0 to 2 keep their number, while "line-through" at position 3 becomes code 4
        // and "blink" at position 4 becomes code 8. An unknown name throws.
        switch (keywords.indexOf(StringUtil.normalize(name))) {
            case 0: {
                outValue[0] = 0;
                return true;
            }
            case 1: {
                outValue[0] = 1;
                return true;
            }
            case 2: {
                outValue[0] = 2;
                return true;
            }
            case 3: {
                outValue[0] = 4;
                return true;
            }
            case 4: {
                outValue[0] = 8;
                return true;
            }
        }
        throw new ArgumentException("token");
    }
}
