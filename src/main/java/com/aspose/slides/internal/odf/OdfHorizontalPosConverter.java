/*
 * Maps horizontal position keywords to integer codes and back through one shared KeywordConverter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlio.KeywordConverter;

public class OdfHorizontalPosConverter {
    private static final KeywordConverter converter = new KeywordConverter(1,
            new String[]{"left", "center", "right", "from-left", "inside", "outside", "from-inside"});

    public static int parse(String value) {
        // An unknown keyword such as middle parses to 0 instead of failing.
        return converter.contains(value) ? converter.indexOf(value) : 0;
    }

    public static String format(int value) {
        return converter.nameOf(value);
    }
}
