/*
 * Converts the positioning codes 0 to 3 to the keywords static, relative, absolute and fixed, and
 * parses them back. tryParse searches an alphabetical list, so each case remaps a position to a
 * code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class PositionConverter extends KeywordConverterBase {
    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "static";
            case 1:
                return "relative";
            case 2:
                return "absolute";
            case 3:
                return "fixed";
        }
        throw new ArgumentException("value");
    }

    /**
     * The list is alphabetical: "absolute" is at position 0 with code 2, and "static" is at
     * position 3 with code 0.
     */
    private final static NameIndex keywords = new NameIndex("absolute",
            "fixed",
            "relative",
            "static");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // Example: "relative" is found at position 2 and stores code 1, and toKeyword(1) returns
        // "relative". "fixed" at position 1 gives code 3. Unknown names throw.
        switch (keywords.indexOf(StringUtil.normalize(value))) {
            case 2: {
                outValue[0] = 1;
                return true;
            }
            case 1: {
                outValue[0] = 3;
                return true;
            }
            case 0: {
                outValue[0] = 2;
                return true;
            }
            case 3: {
                outValue[0] = 0;
                return true;
            }
        }
        throw new ArgumentException("value");
    }
}
