/*
 * Triangulates a layout by running PolygonTriangulator and then Triangulator over it, in that
 * order.
 */
package com.aspose.slides.internal.curves;

final class Assembler {
    public static void build(Layout layout) {
        new PolygonTriangulator(layout).triangulate();
        new Triangulator(layout).triangulate();
    }
}
