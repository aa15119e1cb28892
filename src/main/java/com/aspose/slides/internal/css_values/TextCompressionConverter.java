/*
 * Converts the text-compression codes 0 to 3 to the keywords auto, compress, use-glyphs and
 * no-compress, and parses them back. The list keeps the code order, so tryParse stores the
 * position it finds.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class TextCompressionConverter extends KeywordConverterBase {

    @Override
    public String toKeyword(int value) {
        switch (value) {
            case 0:
                return "auto";
            case 1:
                return "compress";
            case 2:
                return "use-glyphs";
            case 3:
                return "no-compress";
        }
        throw new ArgumentException("value");
    }

    /**
     * The positions equal the codes: "use-glyphs" is at position 2 with code 2, and "no-compress"
     * is at position 3 with code 3.
     */
    private static final NameIndex keywords = new NameIndex("auto",
            "compress",
            "use-glyphs",
            "no-compress");

    @Override
    public boolean tryParse(String value, int[] outValue) {
        // Example: "compress" is found at position 1 and gives code 1. A name that matches no
        // entry throws instead of returning false.
        switch (keywords.indexOf(StringUtil.normalize(value))) {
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
        }
        throw new ArgumentException("value");
    }
}
