/*
 * Converts the text-placement codes 0 to 3 to the keywords over, under, right and left, and parses
 * them back. The keyword list lists left before right, so tryParse swaps those two positions when
 * it stores the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class TextPlacementConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "over";
            case 1:
                return "under";
            case 2:
                return "right";
            case 3:
                return "left";
        }
        throw new ArgumentException("value");
    }

    /**
     * "left" is at position 2 but has code 3, and "right" is at position 3 but has code 2. "over"
     * and "under" keep matching numbers.
     */
    private static final NameIndex keywords = new NameIndex("over",
            "under",
            "left",
            "right");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Example: "right" is found at position 3 and stores code 2, and toKeyword(2) returns
        // "right". Unknown names throw.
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
                outValue[0] = 3;
                return true;
            }
            case 3: {
                outValue[0] = 2;
                return true;
            }
        }
        throw new ArgumentException("value");
    }
}
