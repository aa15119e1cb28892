/*
 * Converts the page-break codes 0 to 4 to the keywords auto, always, avoid, left and right, and
 * parses them back. tryParse searches an alphabetical list and maps each position to its code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class PageBreakConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "auto";
            case 1:
                return "always";
            case 2:
                return "avoid";
            case 3:
                return "left";
            case 4:
                return "right";
        }
        throw new ArgumentException("value");
    }

    /**
     * Alphabetical order swaps only the first two entries relative to the codes. "always" is at
     * position 0 with code 1, and "auto" is at position 1 with code 0. The other three positions
     * equal their codes.
     */
    private static final NameIndex keywords = new NameIndex("always",
            "auto",
            "avoid",
            "left",
            "right");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Example: "avoid" is found at position 2 and gives code 2. An unknown name throws instead
        // of returning false.
        switch (keywords.indexOf(StringUtil.normalize(name))) {
            case 0: {
                outValue[0] = 1;
                return true;
            }
            case 1: {
                outValue[0] = 0;
                return true;
            }
            case 2: {
                outValue[0] = 2;
                return true;
            }
            case 3: {
                outValue[0] = 3;
                return true;
            }
            case 4: {
                outValue[0] = 4;
                return true;
            }
        }
        throw new ArgumentException("value");
    }
}
