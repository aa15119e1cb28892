/*
 * Converts the scale-level codes 0 to 4 to the keywords x-low, low, medium, high and x-high, and
 * parses them back. The keyword list keeps the code order, so tryParse stores the position it
 * finds as the code. The codes rise with the level, from x-low at 0 to x-high at 4.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ScaleLevelConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "x-low";
            case 1:
                return "low";
            case 2:
                return "medium";
            case 3:
                return "high";
            case 4:
                return "x-high";
        }
        throw new ArgumentException("value");
    }

    /**
     * The positions equal the codes, for example "medium" is at position 2 and has code 2.
     * Reordering the list would shift every parsed value.
     */
    private static final NameIndex keywords = new NameIndex("x-low",
            "low",
            "medium",
            "high",
            "x-high");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // The name is normalized, then looked up. Example: "x-high" is found at position 4 and
        // gives code 4.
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
                outValue[0] = 3;
                return true;
            }
            case 4: {
                outValue[0] = 4;
                return true;
            }

        }
        // An unmatched name throws here, with "token" as the exception's argument name.
        throw new ArgumentException("token");
    }
}
