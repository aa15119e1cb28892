/*
 * Builds a fixed shape description with two adjustment values, fourteen named formulas, four
 * connection sites, two adjust handles, one path and two preset points, and returns it as a new
 * GeometryDefinition from a stateless static method.
 */
package com.aspose.slides;

/**
 * Package-private holder with no fields; only its static factory is used.
 */
class ShapeGeometryTwoAdjust {
    /**
     * Returns a new definition with new arrays on every call.
     */
    public static GeometryDefinition createGeometry() {
        // Both adjustments default to 50000. Formula a1 takes the plain literal 100000 as its last
        // argument, and the first handle uses 100000 in the same place, while a2 and the second
        // handle use an encoded literal there instead. The first handle fills its second triplet
        // and the second handle fills its first. Only the last four formulas, hd2, 3cd4, cd2 and
        // cd4, pass true as the final flag, and only the fourth connection site ends in 0. The
        // path has 8 command bytes and 14 values and passes true for both trailing flags.
        return new GeometryDefinition(
                new AdjustmentValue[] {new AdjustmentValue("adj1", 50000), new AdjustmentValue("adj2", 50000)},
                new FormulaExpression[] {
                        new FormulaExpression("maxAdj2", (byte) 0, 100000, -27273042329602L, -27273042329604L, false),
                        new FormulaExpression("a1", (byte) 11, 0, 27273042316901L, 100000, false),
                        new FormulaExpression("a2", (byte) 11, 0, 27273042316902L, -27273042329612L, false),
                        new FormulaExpression("dx2", (byte) 0, -27273042329604L, -27273042329614L, 100000, false),
                        new FormulaExpression("x2", (byte) 1, -27273042329608L, -27273042329615L, 0, false),
                        new FormulaExpression("dy1", (byte) 0, -27273042329603L, -27273042329613L, 200000, false),
                        new FormulaExpression("y1", (byte) 1, -27273042329607L, 0, -27273042329617L, false),
                        new FormulaExpression("y2", (byte) 1, -27273042329607L, -27273042329617L, 0, false),
                        new FormulaExpression("dx1", (byte) 0, -27273042329618L, -27273042329615L, -27273042329622L, false),
                        new FormulaExpression("x1", (byte) 1, -27273042329616L, 0, -27273042329620L, false),
                        new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1, 2, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true)},
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329616L, -27273042329609L, -27273042329623L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329624L),
                        new ConnectionSite(-27273042329616L, -27273042329611L, -27273042329625L),
                        new ConnectionSite(-27273042329610L, -27273042329607L, 0)},
                new AdjustHandle[] {
                        new AdjustHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L,
                                          100000, -27273042329610L, -27273042329618L),
                        new AdjustHandle(false, 27273042316902L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE,
                                          Long.MAX_VALUE, -27273042329616L, -27273042329609L)},
                new GeometryPath[] {
                        new GeometryPath(
                                new byte[] {1, 2, 2, 2, 2, 2, 2, 0},
                                new long[] {-27273042329608L, -27273042329607L, -27273042329616L, -27273042329609L,
                                            -27273042329616L, -27273042329618L, -27273042329610L, -27273042329618L,
                                            -27273042329610L, -27273042329619L, -27273042329616L, -27273042329619L,
                                            -27273042329616L, -27273042329611L}, 0, 0, (byte) 1, true,
                                true),},
                new PresetPoint(-27273042329621L, -27273042329618L), new PresetPoint(-27273042329610L, -27273042329619L));
    }
}
