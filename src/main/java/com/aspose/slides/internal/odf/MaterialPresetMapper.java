/*
 * Converts between material preset names and integer codes; parse looks a name up in one shared
 * fifteen-name table and format reads a name back out of it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.StringEnumTable;

public class MaterialPresetMapper {
    /**
     * Both methods use this single table, so its order defines the mapping.
     */
    private static final StringEnumTable materialNames = new StringEnumTable(new String[]{"clear", "dkEdge", "flat", "legacyMatte", "legacyMetal", "legacyPlastic", "legacyWireframe", "matte", "metal", "plastic", "powder", "softEdge", "softmetal", "translucentPowder", "warmMatte"});

	public static int parse(String value) {
        return materialNames.indexOf(value);
    }
    public static String format(int value) {
        return materialNames.nameAt(value);
    }
}
