/*
 * Translates traversal-order names, from "whole" through "cust", to integer indices and back
 * through a StringEnumTable. toIndex returns 0 for any name the table does not contain, so an
 * unknown name gives 0 rather than an error. toName passes the index to the table's getName.
 */
package com.aspose.slides.internal.odf;

public class TraversalOrders {
    private final static com.aspose.slides.internal.markup.StringEnumTable traversalMap = new com.aspose.slides.internal.markup.StringEnumTable(1, new String[] {
            "whole", //$NON-NLS-1$
            "depthByNode", //$NON-NLS-1$
            "depthByBranch", //$NON-NLS-1$
            "breadthByNode", //$NON-NLS-1$
            "breadthByLvl", //$NON-NLS-1$
            "cw", //$NON-NLS-1$
            "cwIn", //$NON-NLS-1$
            "cwOut", //$NON-NLS-1$
            "ccw", //$NON-NLS-1$
            "ccwIn", //$NON-NLS-1$
            "ccwOut", //$NON-NLS-1$
            "inByRing", //$NON-NLS-1$
            "outByRing", //$NON-NLS-1$
            "up", //$NON-NLS-1$
            "down", //$NON-NLS-1$
            "allAtOnce", //$NON-NLS-1$
            "cust", //$NON-NLS-1$
    });

    public static int toIndex(String name) {
        return traversalMap.contains(name) ? traversalMap.indexOf(name) : 0;
    }

    public static String toName(int index) {
        return traversalMap.getName(index);
    }
}
