/*
 * Maps horizontal relation keywords, from page through char, to integer codes and back using one
 * static KeywordConverter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlio.KeywordConverter;

public class OdfHorizontalRelConverter {
    private static final KeywordConverter converter = new KeywordConverter(1,
            new String[]{"page", "page-content", "page-start-margin", "page-end-margin", "frame", "frame-content", "frame-start-margin", "frame-end-margin", "paragraph", "paragraph-content", "paragraph-start-margin", "paragraph-end-margin", "char"});

    public static int parse(String value) {
        // A keyword outside the list, for example margin, yields 0 rather than an error.
        return converter.contains(value) ? converter.indexOf(value) : 0;
    }

    public static String format(int value) {
        // Formatting relies entirely on nameOf for the given code.
        return converter.nameOf(value);
    }
}
