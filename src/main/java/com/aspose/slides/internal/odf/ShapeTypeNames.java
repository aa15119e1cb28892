/*
 * Maps bevel type names to int codes and back through one shared table, where each name's position
 * in the list is its code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class ShapeTypeNames {
    private static final NameIndexTable BEVEL_NAMES = new NameIndexTable(new String[]{
            "angle", "artDeco", "circle", "convex", "coolSlant", "cross", "divot", "hardEdge", "relaxedInset", "riblet", "slope", "softRound"
    });

    public static int parseBevelType(String str) {
        return BEVEL_NAMES.indexOf(str);
    }

    public static String formatBevelType(int value) {
        return BEVEL_NAMES.nameAt(value);
    }
}
