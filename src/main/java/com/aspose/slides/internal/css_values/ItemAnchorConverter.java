/*
 * Converts the anchor codes 0 to 2 to the keywords start, first and last, and parses them back.
 * The keyword list follows the code order, so each list position that tryParse finds becomes the
 * code unchanged.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ItemAnchorConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "start";
            case 1:
                return "first";
            case 2:
                return "last";
        }
        throw new ArgumentException("value");
    }

    private static final NameIndex keywords = new NameIndex("start",
            "first",
            "last");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Example: "last" is at position 2 and gives code 2.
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
        // This exception names "token", while toKeyword's names "value". An unmatched name lands
        // here rather than returning false.
        throw new ArgumentException("token");
    }

}
