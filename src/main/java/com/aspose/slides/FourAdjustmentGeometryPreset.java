/*
 * Builds one fixed preset geometry with four adjustment values, named adj1 to adj4 and set to
 * 25000, 25000, 25000 and 64977. Named formulas refer to these values, and connection sites, four
 * GeometryPath3 entries, one drawn path and two preset points complete the definition. Each call
 * returns a new definition built from the same constants.
 */
package com.aspose.slides;

/**
 * Holds only a static factory and keeps no state.
 */
class FourAdjustmentGeometryPreset {
    /**
     * Calls to this method share no objects, since every array and element is created inside the
     * call.
     */
    public static GeometryDefinition createGeometry() {
        // The arguments are passed in this order: adjustments, 22 formulas, four connection sites,
        // four GeometryPath3 entries, one GeometryPath2 and two PresetPoints. Only the last three
        // formulas (3cd4, cd2, cd4) set the final flag to true, with the operand pairs 3 and 4, 1
        // and 2, and 1 and 4. The first two GeometryPath3 entries fill their first group of three
        // arguments and leave the second group as Long.MAX_VALUE, and the last two do the reverse.
        // The path's command bytes hold eleven nonzero values before the closing 0, matching the
        // 22 coordinates that follow as eleven pairs. The last connection site is the only one
        // whose third argument is 0.
        return new GeometryDefinition(
                new AdjustmentValue[]{new AdjustmentValue("adj1", 25000), new AdjustmentValue("adj2", 25000),
                        new AdjustmentValue("adj3", 25000), new AdjustmentValue("adj4", 64977)},
                new FormulaExpression[]{new FormulaExpression("maxAdj2", (byte) 0, 50000, -27273042329602L, -27273042329604L,
                        false), new FormulaExpression("a2", (byte) 11, 0, 27273042316902L,
                        -27273042329612L, false),
                        new FormulaExpression("maxAdj1", (byte) 0, -27273042329613L, 2, 1, false),
                        new FormulaExpression("a1", (byte) 11, 0, 27273042316901L,
                                -27273042329614L, false),
                        new FormulaExpression("maxAdj3", (byte) 0, 100000, -27273042329603L, -27273042329604L,
                                false),
                        new FormulaExpression("a3", (byte) 11, 0, 27273042316903L,
                                -27273042329616L, false),
                        new FormulaExpression("q2", (byte) 0, -27273042329617L, -27273042329604L,
                                -27273042329603L, false),
                        new FormulaExpression("maxAdj4", (byte) 1, 100000, 0,
                                -27273042329618L, false),
                        new FormulaExpression("a4", (byte) 11, 0, 27273042316904L,
                                -27273042329619L, false),
                        new FormulaExpression("dx1", (byte) 0, -27273042329604L, -27273042329613L,
                                100000, false),
                        new FormulaExpression("dx2", (byte) 0, -27273042329604L, -27273042329615L,
                                200000, false),
                        new FormulaExpression("x1", (byte) 1, -27273042329606L, 0,
                                -27273042329621L, false),
                        new FormulaExpression("x2", (byte) 1, -27273042329606L, 0,
                                -27273042329622L, false),
                        new FormulaExpression("x3", (byte) 1, -27273042329606L,
                                -27273042329622L, 0, false),
                        new FormulaExpression("x4", (byte) 1, -27273042329606L,
                                -27273042329621L, 0, false),
                        new FormulaExpression("y1", (byte) 0, -27273042329604L, -27273042329617L,
                                100000, false),
                        new FormulaExpression("dy2", (byte) 0, -27273042329603L, -27273042329620L,
                                100000, false),
                        new FormulaExpression("y2", (byte) 1, -27273042329611L, 0,
                                -27273042329628L, false),
                        new FormulaExpression("y3", (byte) 2, -27273042329629L,
                                -27273042329611L, 2, false),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true)},
                new ConnectionSite[]{new ConnectionSite(-27273042329606L, -27273042329609L,
                        -27273042329631L), new ConnectionSite(-27273042329608L,
                        -27273042329629L, -27273042329632L), new ConnectionSite(-27273042329606L,
                        -27273042329611L, -27273042329633L), new ConnectionSite(-27273042329610L,
                        -27273042329629L, 0)},
                new GeometryPath3[]{new GeometryPath3(false, 27273042316901L, 0, -27273042329614L,
                        Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329624L, -27273042329627L),
                        new GeometryPath3(false, 27273042316902L, 0, -27273042329612L,
                                Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329623L,
                                -27273042329609L), new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE,
                        Long.MAX_VALUE, 27273042316903L, 0, -27273042329616L, -27273042329610L,
                        -27273042329627L), new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE,
                        Long.MAX_VALUE, 27273042316904L, 0, -27273042329619L, -27273042329608L,
                        -27273042329629L)},
                new GeometryPath2[]{new GeometryPath2(new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                        new long[]{-27273042329608L, -27273042329629L, -27273042329624L, -27273042329629L,
                                -27273042329624L, -27273042329627L, -27273042329623L, -27273042329627L,
                                -27273042329606L, -27273042329609L, -27273042329626L, -27273042329627L,
                                -27273042329625L, -27273042329627L, -27273042329625L, -27273042329629L,
                                -27273042329610L, -27273042329629L, -27273042329610L, -27273042329611L,
                                -27273042329608L, -27273042329611L}, 0, 0, (byte) 1, true, true)},
                new PresetPoint(-27273042329608L, -27273042329629L),
                new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
