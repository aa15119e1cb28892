/*
 * Converts the paragraph-alignment codes 0 to 6 to the keywords auto, start, end, left, right,
 * center and justify, and parses them back. toKeyword switches on the code. tryParse looks up the
 * normalized name in the keyword list and turns the position into the matching code.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ParagraphAlignmentConverter extends KeywordConverterBase {
    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "auto";
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "left";
            case 4:
                return "right";
            case 5:
                return "center";
            case 6:
                return "justify";
        }
        // Codes outside 0 to 6 throw.
        throw new ArgumentException("value");
    }

    /**
     * "start" here matches the keyword that toKeyword returns. Index 6 maps to code 1, and
     * every other entry is alphabetical with its own remap.
     */
    private static final NameIndex keywords = new NameIndex("auto",
            "center",
            "end",
            "justify",
            "left",
            "right",
            "start");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // Examples: "center" at position 1 stores code 5, "justify" at position 3 stores code 6,
        // and "left" at position 4 stores code 3. "auto" and "end" keep the same number as both
        // position and code. An unknown name throws instead of returning false.
        switch (keywords.indexOf(StringUtil.normalize(value))) {
            case 0: {
                outValue[0] = 0;
                return true;
            }
            case 6: {
                outValue[0] = 1;
                return true;
            }
            case 1: {
                outValue[0] = 5;
                return true;
            }
            case 3: {
                outValue[0] = 6;
                return true;
            }
            case 4: {
                outValue[0] = 3;
                return true;
            }
            case 5: {
                outValue[0] = 4;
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
