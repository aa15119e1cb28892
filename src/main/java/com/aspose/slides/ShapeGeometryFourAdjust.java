/*
 * Builds one fixed shape description as a GeometryDefinition from literal tables: four adjustment
 * values with defaults, twenty-two named formulas, four connection sites, four adjust handles, one
 * path and two preset points. The single static method keeps no state and reads no input, so the
 * shape can only be changed by editing these literals. The tables go to the GeometryDefinition
 * constructor by position, so their order in the call has to stay as written. The same long
 * literals recur across formulas, sites, handles and path values, so editing one table may need
 * matching edits in the others.
 */
package com.aspose.slides;

/**
 * Package-private holder with no fields and only the implicit constructor, so it is visible only
 * inside com.aspose.slides and an instance carries nothing; callers use the static factory
 * directly.
 */
class ShapeGeometryFourAdjust {
    /**
     * Builds a new GeometryDefinition on every call, and every array passed to it is also created
     * inside the expression, so two calls never get the same array objects from this method.
     * Whether the definition keeps or copies those arrays depends on its constructor, so calling
     * again is the way to get a fresh set of defaults instead of changing a shared result.
     */
    public static GeometryDefinition createGeometry() {
        // The defaults are 25000 for adj1 to adj3 and 64977 for adj4. The formulas run from
        // maxAdj2, a2, maxAdj1, a1 through x3, and only the last three, 3cd4, cd2 and cd4, pass
        // true as their final flag. The first two handles set their first triplet to
        // Long.MAX_VALUE and fill the second, and the last two do the reverse; each filled triplet
        // starts with one of the literals 27273042316901L to 27273042316904L that a1 to a4 also
        // use. Only the fourth connection site ends in 0. The path pairs 12 command bytes with 22
        // long values and passes true for both trailing flags.
        return new GeometryDefinition(new AdjustmentValue[] {new AdjustmentValue("adj1", 25000),
                                                             new AdjustmentValue("adj2", 25000),
                                                             new AdjustmentValue("adj3", 25000),
                                                             new AdjustmentValue("adj4", 64977)},
                                      new FormulaExpression[] {
                                              new FormulaExpression("maxAdj2", (byte) 0, 50000, -27273042329603L,
                                                                    -27273042329604L, false),
                                              new FormulaExpression("a2", (byte) 11, 0, 27273042316902L, -27273042329612L,
                                                                    false),
                                              new FormulaExpression("maxAdj1", (byte) 0, -27273042329613L, 2, 1, false),
                                              new FormulaExpression("a1", (byte) 11, 0, 27273042316901L, -27273042329614L,
                                                                    false),
                                              new FormulaExpression("maxAdj3", (byte) 0, 100000, -27273042329602L,
                                                                    -27273042329604L, false),
                                              new FormulaExpression("a3", (byte) 11, 0, 27273042316903L, -27273042329616L,
                                                                    false),
                                              new FormulaExpression("q2", (byte) 0, -27273042329617L, -27273042329604L,
                                                                    -27273042329602L, false),
                                              new FormulaExpression("maxAdj4", (byte) 1, 100000, 0, -27273042329618L, false),
                                              new FormulaExpression("a4", (byte) 11, 0, 27273042316904L, -27273042329619L,
                                                                    false),
                                              new FormulaExpression("dy1", (byte) 0, -27273042329604L, -27273042329613L,
                                                                    100000, false),
                                              new FormulaExpression("dy2", (byte) 0, -27273042329604L, -27273042329615L,
                                                                    200000, false),
                                              new FormulaExpression("y1", (byte) 1, -27273042329607L, 0, -27273042329621L,
                                                                    false),
                                              new FormulaExpression("y2", (byte) 1, -27273042329607L, 0, -27273042329622L,
                                                                    false),
                                              new FormulaExpression("y3", (byte) 1, -27273042329607L, -27273042329622L, 0,
                                                                    false),
                                              new FormulaExpression("y4", (byte) 1, -27273042329607L, -27273042329621L, 0,
                                                                    false),
                                              new FormulaExpression("x1", (byte) 0, -27273042329604L, -27273042329617L, 100000,
                                                                    false),
                                              new FormulaExpression("dx2", (byte) 0, -27273042329602L, -27273042329620L,
                                                                    100000, false),
                                              new FormulaExpression("x2", (byte) 1, -27273042329610L, 0, -27273042329628L,
                                                                    false),
                                              new FormulaExpression("x3", (byte) 2, -27273042329629L, -27273042329610L, 2,
                                                                    false),
                                              new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                                              new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                                              new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true)},
                                      new ConnectionSite[] {
                                              new ConnectionSite(-27273042329630L, -27273042329609L, -27273042329631L),
                                              new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329632L),
                                              new ConnectionSite(-27273042329630L, -27273042329611L, -27273042329633L),
                                              new ConnectionSite(-27273042329610L, -27273042329607L, 0)},
                                      new AdjustHandle[] {
                                              new AdjustHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                                                27273042316901L, 0L, -27273042329614L, -27273042329627L,
                                                                -27273042329624L),
                                              new AdjustHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                                                27273042316902L, 0L, -27273042329612L, -27273042329608L,
                                                                -27273042329623L),
                                              new AdjustHandle(false, 27273042316903L, 0L, -27273042329616L,
                                                                Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                                                -27273042329627L, -27273042329609L),
                                              new AdjustHandle(false, 27273042316904L, 0L, -27273042329619L,
                                                                Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                                                -27273042329629L, -27273042329611L)},
                                      new GeometryPath[] {
                                              new GeometryPath(
                                                      new byte[] {1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                                                      new long[] {
                                                              -27273042329608L, -27273042329607L, -27273042329627L,
                                                              -27273042329623L, -27273042329627L, -27273042329624L,
                                                              -27273042329629L, -27273042329624L, -27273042329629L,
                                                              -27273042329609L, -27273042329610L, -27273042329609L,
                                                              -27273042329610L, -27273042329611L, -27273042329629L,
                                                              -27273042329611L, -27273042329629L, -27273042329625L,
                                                              -27273042329627L, -27273042329625L, -27273042329627L,
                                                              -27273042329626L}, 0, 0, (byte) 1, true,
                                                      true),},
                                      new PresetPoint(-27273042329629L, -27273042329609L),
                                      new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
