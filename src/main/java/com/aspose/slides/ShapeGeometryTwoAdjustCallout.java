/*
 * Builds a fixed callout-style shape description with two adjustment values, eighteen named
 * formulas, three connection sites, two adjust handles, two paths and two preset points, and
 * returns it as a new GeometryDefinition. The static method keeps no state and takes no input, so
 * every feature of the shape comes from the literals passed in order to the constructor. The two
 * paths repeat the same value table with different command endings and trailing arguments, so
 * edits to the outline have to be made in both.
 */
package com.aspose.slides;

/**
 * Package-private class with no fields, reachable only inside com.aspose.slides, whose sole job is
 * the static factory below.
 */
class ShapeGeometryTwoAdjustCallout {
    /**
     * Constructs a new definition and new arrays on each call, so results from separate calls
     * never share arrays created here.
     */
    public static GeometryDefinition createGeometry() {
        // The defaults are 8333 for adj1 and 50000 for adj2. The formula list begins with a2, q1,
        // q2 and q3 and only then reaches maxAdj1 and a1, so its order differs from the order of
        // the adjustments. Formulas a2 and q1 both use the plain literal 100000, and the second
        // handle uses 100000 in the same place a2 does. Formulas dx1 and dy1 share 2700000 but use
        // operation bytes 7 and 13. Both handles fill their second triplet, with 27273042316901L
        // and 27273042316902L, the literals used by a1 and a2. Only wd2, cd4, cd2 and 3cd4 at the
        // end pass true as the final flag.
        return new GeometryDefinition(new AdjustmentValue[] {new AdjustmentValue("adj1", 8333),
                                                             new AdjustmentValue("adj2", 50000)},
                                      new FormulaExpression[] {
                                              new FormulaExpression("a2", (byte) 11, 0, 27273042316902L, 100000, false),
                                              new FormulaExpression("q1", (byte) 1, 100000, 0, -27273042329612L, false),
                                              new FormulaExpression("q2", (byte) 9, -27273042329613L, -27273042329612L, 0,
                                                                    false),
                                              new FormulaExpression("q3", (byte) 0, -27273042329614L, 1, 2, false),
                                              new FormulaExpression("maxAdj1", (byte) 0, -27273042329615L, -27273042329603L,
                                                                    -27273042329604L, false),
                                              new FormulaExpression("a1", (byte) 11, 0, 27273042316901L, -27273042329616L,
                                                                    false),
                                              new FormulaExpression("y1", (byte) 0, -27273042329604L, -27273042329617L, 100000,
                                                                    false),
                                              new FormulaExpression("y3", (byte) 0, -27273042329603L, -27273042329612L, 100000,
                                                                    false),
                                              new FormulaExpression("y4", (byte) 1, -27273042329619L, -27273042329618L, 0,
                                                                    false),
                                              new FormulaExpression("dx1", (byte) 7, -27273042329626L, 2700000, 0, false),
                                              new FormulaExpression("dy1", (byte) 13, -27273042329618L, 2700000, 0, false),
                                              new FormulaExpression("il", (byte) 1, -27273042329610L, 0, -27273042329621L,
                                                                    false),
                                              new FormulaExpression("it", (byte) 1, -27273042329618L, 0, -27273042329622L,
                                                                    false),
                                              new FormulaExpression("ib", (byte) 1, -27273042329611L, -27273042329622L,
                                                                    -27273042329618L, false),
                                              new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1, 2, true),
                                              new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                                              new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                                              new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true)},
                                      new ConnectionSite[] {
                                              new ConnectionSite(-27273042329610L, -27273042329609L, -27273042329627L),
                                              new ConnectionSite(-27273042329608L, -27273042329619L, -27273042329628L),
                                              new ConnectionSite(-27273042329610L, -27273042329611L, -27273042329629L)},
                                      new AdjustHandle[] {
                                              new AdjustHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                                                27273042316901L, 0L, -27273042329616L, -27273042329606L,
                                                                -27273042329618L),
                                              new AdjustHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                                                27273042316902L, 0L, 100000, -27273042329608L,
                                                                -27273042329619L)},
                                      new GeometryPath[] {
                                              new GeometryPath(
                                                      new byte[] {1, 3, 2, 3, 3, 2, 3, 0},
                                                      new long[] {
                                                              -27273042329610L, -27273042329611L, -27273042329626L,
                                                              -27273042329618L, -27273042329627L, -27273042329627L,
                                                              -27273042329606L, -27273042329620L, -27273042329626L,
                                                              -27273042329618L, 0, -5400000, -27273042329626L,
                                                              -27273042329618L, -27273042329627L, -5400000,
                                                              -27273042329606L, -27273042329618L, -27273042329626L,
                                                              -27273042329618L, -27273042329628L, -27273042329627L},
                                                      0, 0, (byte) 1, false, false),
                                              new GeometryPath(
                                                      new byte[] {1, 3, 2, 3, 3, 2, 3},
                                                      new long[] {
                                                              -27273042329610L, -27273042329611L, -27273042329626L,
                                                              -27273042329618L, -27273042329627L, -27273042329627L,
                                                              -27273042329606L, -27273042329620L, -27273042329626L,
                                                              -27273042329618L, 0, -5400000, -27273042329626L,
                                                              -27273042329618L, -27273042329627L, -5400000,
                                                              -27273042329606L, -27273042329618L, -27273042329626L,
                                                              -27273042329618L, -27273042329628L, -27273042329627L},
                                                      0, 0, (byte) 0, true, true),},
                                      new PresetPoint(-27273042329623L, -27273042329624L),
                                      new PresetPoint(-27273042329610L, -27273042329625L));
    }
}
