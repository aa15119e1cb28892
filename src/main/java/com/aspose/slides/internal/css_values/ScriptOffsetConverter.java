/*
 * Converts the script-offset codes 0 to 2 to the keywords normal, sub and super, and parses them
 * back. The list keeps the code order, so tryParse stores the position it finds.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ScriptOffsetConverter extends KeywordConverterBase {
    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "normal";
            case 1:
                return "sub";
            case 2:
                return "super";
        }
        throw new ArgumentException("value");
    }

    /**
     * "normal", "sub" and "super" sit at positions 0, 1 and 2, which are also their codes.
     */
    private static final NameIndex keywords = new NameIndex("normal",
            "sub",
            "super");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Example: "super" is found at position 2 and gives code 2. An unknown name throws instead
        // of returning false.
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
        }
        throw new ArgumentException("value");
    }

}
