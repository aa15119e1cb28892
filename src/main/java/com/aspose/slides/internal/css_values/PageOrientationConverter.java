/*
 * Converts the page-orientation codes 0 to 2 to the keywords auto, landscape and portrait, and
 * parses them back. The keyword list matches the code order, so tryParse stores the position it
 * finds.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class PageOrientationConverter extends KeywordConverterBase {
    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "auto";
            case 1:
                return "landscape";
            case 2:
                return "portrait";
        }
        throw new ArgumentException("value");
    }

    /**
     * The positions equal the codes used by toKeyword, so "portrait" at position 2 parses to code
     * 2.
     */
    private static final NameIndex keywords = new NameIndex("auto",
            "landscape",
            "portrait");

    @Override
    public boolean tryParse(String name, int[] outValue) {
        // Any name other than the three keywords throws an ArgumentException.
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
