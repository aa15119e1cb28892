/*
 * Builds a fixed shape description with a single adjustment value, twelve named formulas, three
 * connection sites, one adjust handle, two paths and two preset points, and returns it as a new
 * GeometryDefinition. The one static method keeps no state, so the literals passed to the
 * constructor alone decide the shape.
 */
package com.aspose.slides;

/**
 * Package-private class with no fields; it exists only so the static factory can be called within
 * com.aspose.slides.
 */
class ShapeGeometryOneAdjust {
    /**
     * Each call builds new arrays and a new definition, so nothing here is shared between callers.
     */
    public static GeometryDefinition createGeometry() {
        // The only adjustment, adj, defaults to 8333, and the one handle fills its second triplet
        // with 27273042316901L, the same literal formula a uses. The formulas dx1 and dy1 both
        // take 2700000 as their second argument but use different operation bytes, 7 and 13. Only
        // cd4, cd2 and 3cd4 at the end pass true as the final flag. The two paths share exactly
        // the same 12 values. The first adds a trailing 0 command and passes (byte) 1, false,
        // false. The second omits that command and passes (byte) 0, true, true. A change to the
        // values of one path has to be copied to the other.
        return new GeometryDefinition(new AdjustmentValue[] {new AdjustmentValue("adj", 8333)},
                                      new FormulaExpression[] {
                                              new FormulaExpression("maxAdj", (byte) 0, 50000, -27273042329603L,
                                                                    -27273042329604L, false),
                                              new FormulaExpression("a", (byte) 11, 0, 27273042316901L, -27273042329612L,
                                                                    false),
                                              new FormulaExpression("y1", (byte) 0, -27273042329604L, -27273042329613L, 100000,
                                                                    false),
                                              new FormulaExpression("y2", (byte) 1, -27273042329611L, 0, -27273042329614L,
                                                                    false),
                                              new FormulaExpression("dx1", (byte) 7, -27273042329602L, 2700000, 0, false),
                                              new FormulaExpression("dy1", (byte) 13, -27273042329614L, 2700000, 0, false),
                                              new FormulaExpression("il", (byte) 1, -27273042329610L, 0, -27273042329616L,
                                                                    false),
                                              new FormulaExpression("it", (byte) 1, -27273042329614L, 0, -27273042329617L,
                                                                    false),
                                              new FormulaExpression("ib", (byte) 1, -27273042329611L, -27273042329617L,
                                                                    -27273042329614L, false),
                                              new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                                              new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                                              new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true)},
                                      new ConnectionSite[] {
                                              new ConnectionSite(-27273042329610L, -27273042329609L, -27273042329621L),
                                              new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329622L),
                                              new ConnectionSite(-27273042329610L, -27273042329611L, -27273042329623L)},
                                      new AdjustHandle[] {
                                              new AdjustHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                                                27273042316901L, 0L, -27273042329612L,
                                                                -27273042329608L, -27273042329614L)},
                                      new GeometryPath[] {
                                              new GeometryPath(
                                                      new byte[] {1, 3, 2, 3, 0},
                                                      new long[] {
                                                              -27273042329610L, -27273042329611L, -27273042329602L,
                                                              -27273042329614L, -27273042329621L, -27273042329621L,
                                                              -27273042329608L, -27273042329614L, -27273042329602L,
                                                              -27273042329614L, -27273042329622L, -27273042329621L},
                                                      0, 0, (byte) 1, false, false),
                                              new GeometryPath(
                                                      new byte[] {1, 3, 2, 3},
                                                      new long[] {
                                                              -27273042329610L, -27273042329611L, -27273042329602L,
                                                              -27273042329614L, -27273042329621L, -27273042329621L,
                                                              -27273042329608L, -27273042329614L, -27273042329602L,
                                                              -27273042329614L, -27273042329622L, -27273042329621L},
                                                      0, 0, (byte) 0, true, true),},
                                      new PresetPoint(-27273042329618L, -27273042329619L),
                                      new PresetPoint(-27273042329610L, -27273042329620L));
    }
}
