/*
 * Converts the flex-wrap codes 0 to 2 to the keywords nowrap, wrap and wrap-reverse, and parses
 * them back. The keyword list follows the code order, so tryParse stores the position it finds as
 * the code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FlexWrapConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "nowrap";
            case 1:
                return "wrap";
            case 2:
                return "wrap-reverse";
        }
        throw new ArgumentException("value");
    }

    /**
     * The order matches the codes in toKeyword, so "wrap-reverse" at position 2 parses to code 2.
     */
    private static final NameIndex keywords = new NameIndex("nowrap",
            "wrap",
            "wrap-reverse");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Any name outside the three keywords throws an ArgumentException instead of returning
        // false.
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
