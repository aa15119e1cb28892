/*
 * Converts between blend-mode names and their positions in one shared five-name NameIndexTable:
 * parse looks a name up, and toName reads the name stored at a position.
 */
package com.aspose.slides.internal.odf;

public class BlendModeConverter {
    private static final com.aspose.slides.internal.markup.NameIndexTable blendModeNames =
            new com.aspose.slides.internal.markup.NameIndexTable(new String[] { "darken", "lighten", "mult", "over", "screen" });

    public static int parse(String value) {
        return blendModeNames.indexOf(value);
    }

    public static String toName(int value) {
        return blendModeNames.nameAt(value);
    }
}
