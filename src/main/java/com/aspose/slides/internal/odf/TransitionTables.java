/*
 * Converts between transition names and their indexes in one fixed list, backed by a single shared
 * StringTable. indexOf returns 0 for any name that is not in the list, while nameOf passes the
 * index straight to the table.
 */
package com.aspose.slides.internal.odf;

/**
 * Maps transition names to their indexes and back.
 */
public class TransitionTables {
    /**
     * The leading 1 is passed to StringTable together with the names. Array order fixes each
     * name's index, so new names must only be added at the end.
     */
    private final static com.aspose.slides.internal.markup.StringTable nameTable =
            new com.aspose.slides.internal.markup.StringTable(
                    1, new String[]{"none", "fade-from-left", "fade-from-top", "fade-from-right",
                                    "fade-from-bottom", "fade-from-upperleft", "fade-from-upperright",
                                    "fade-from-lowerleft", "fade-from-lowerright", "move-from-left", "move-from-top",
                                    "move-from-right", "move-from-bottom", "move-from-upperleft",
                                    "move-from-upperright", "move-from-lowerleft", "move-from-lowerright",
                                    "uncover-to-left", "uncover-to-top", "uncover-to-right",
                                    "uncover-to-bottom", "uncover-to-upperleft", "uncover-to-upperright",
                                    "uncover-to-lowerleft", "uncover-to-lowerright", "fade-to-center",
                                    "fade-from-center", "vertical-stripes", "horizontal-stripes", "clockwise",
                                    "counterclockwise", "open-vertical", "open-horizontal", "close-vertical",
                                    "close-horizontal", "wavyline-from-left", "wavyline-from-top",
                                    "wavyline-from-right", "wavyline-from-bottom", "spiralin-left",
                                    "spiralin-right", "spiralout-left", "spiralout-right", "roll-from-top",
                                    "roll-from-left", "roll-from-right", "roll-from-bottom", "stretch-from-left",
                                    "stretch-from-top", "stretch-from-right", "stretch-from-bottom",
                                    "vertical-lines", "horizontal-lines", "dissolve", "random",
                                    "vertical-checkerboard", "horizontal-checkerboard", "interlocking-horizontal-left",
                                    "interlocking-horizontal-right", "interlocking-vertical-top",
                                    "interlocking-vertical-bottom", "fly-away", "open", "close", "melt"});

    /**
     * contains is checked before getIndex, so getIndex is only ever called for listed names. For
     * example, "dissolve" gets its table index, while "wipe" returns 0 without getIndex being
     * consulted.
     */
    public static int indexOf(String name) {
        // unknown names map to 0
        if (nameTable.contains(name))
            return nameTable.getIndex(name);
        return 0;
    }

    /**
     * No range check is made here; what happens for an index outside the table is left to
     * StringTable.getName.
     */
    public static String nameOf(int index) {
        return nameTable.getName(index);
    }
}
