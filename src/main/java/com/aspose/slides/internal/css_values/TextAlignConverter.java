package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Converts the text-alignment codes 0 to 3 to the keywords left, right, center and justify, and
 * parses them back. tryParse searches an alphabetical list, so each case maps a position to its
 * code.
 */
public class TextAlignConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "center";
            case 3:
                return "justify";
        }
        throw new ArgumentException("value");
    }

    /**
     * Alphabetical order puts "center" at position 0 with code 2 and "left" at position 2 with
     * code 0.
     */
    private static final NameIndex keywords = new NameIndex("center",
            "justify",
            "left",
            "right");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // Example: "justify" is at position 1 and stores code 3, and toKeyword(3) returns
        // "justify". "right" at position 3 gives code 1. Unknown names throw.
        switch (keywords.indexOf(StringUtil.normalize(value))) {
            case 0: {
                outValue[0] = 2;
                return true;
            }
            case 1: {
                outValue[0] = 3;
                return true;
            }
            case 2: {
                outValue[0] = 0;
                return true;
            }
            case 3: {
                outValue[0] = 1;
                return true;
            }
        }
        throw new ArgumentException("value");
    }
}
