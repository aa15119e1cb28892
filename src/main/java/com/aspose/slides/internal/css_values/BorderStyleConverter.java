/*
 * Converts five border-style codes, 0 to 4, to the keywords dotted, dashed, solid, double and
 * wavy, and parses those keywords back. toKeyword switches directly on the code. tryParse finds
 * the normalized name in an alphabetical keyword list and turns each list position into its code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class BorderStyleConverter extends KeywordConverterBase {
    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "dotted";
            case 1:
                return "dashed";
            case 2:
                return "solid";
            case 3:
                return "double";
            case 4:
                return "wavy";
        }
        throw new ArgumentException("value");
    }

    /**
     * The list is alphabetical, so a keyword's position differs from its code: "dashed" is at
     * position 0 but has code 1, and "solid" is at position 3 but has code 2.
     */
    private static final NameIndex keywords = new NameIndex("dashed",
            "dotted",
            "double",
            "solid",
            "wavy");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Example: "double" is found at position 2 and stores code 3, which toKeyword turns back
        // into "double". An unknown name throws instead of returning false.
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
                outValue[0] = 3;
                return true;
            }
            case 3: {
                outValue[0] = 2;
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
