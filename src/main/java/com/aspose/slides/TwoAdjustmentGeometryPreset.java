/*
 * Builds one fixed preset geometry with two adjustment values, adj1 and adj2, both set to 50000.
 * Named formulas refer to these values, and connection sites, two GeometryPath3 entries, one drawn
 * path and two preset points complete the definition. Each call returns a new definition built
 * from the same constants.
 */
package com.aspose.slides;

/**
 * Holds only a static factory and keeps no state.
 */
class TwoAdjustmentGeometryPreset {
    /**
     * Calls to this method share no objects, since every array and element is created inside the
     * call.
     */
    public static GeometryDefinition createGeometry() {
        // The arguments are passed in this order: adjustments, fourteen formulas, four connection
        // sites, two GeometryPath3 entries, one GeometryPath2 and two PresetPoints. Only the last
        // four formulas (wd2, 3cd4, cd2, cd4) set the final flag to true, with the operand pairs 1
        // and 2, 3 and 4, 1 and 2, and 1 and 4. The first GeometryPath3 fills its first group of
        // three arguments and the second fills its last group, leaving the other group as
        // Long.MAX_VALUE. The path's command bytes hold seven nonzero values before the closing 0,
        // matching its fourteen coordinates as seven pairs. The trailing path arguments 0, 0, 1,
        // true, true are the same as in the four-adjustment preset.
        return new GeometryDefinition(
                new AdjustmentValue[]{new AdjustmentValue("adj1", 50000), new AdjustmentValue("adj2", 50000)},
                new FormulaExpression[]{new FormulaExpression("maxAdj2", (byte) 0, 100000,
                        -27273042329603L, -27273042329604L, false),
                        new FormulaExpression("a1", (byte) 11, 0, 27273042316901L,
                                100000, false),
                        new FormulaExpression("a2", (byte) 11, 0, 27273042316902L,
                                -27273042329612L, false),
                        new FormulaExpression("dy2", (byte) 0, -27273042329604L, -27273042329614L,
                                100000, false),
                        new FormulaExpression("y2", (byte) 1, -27273042329609L, -27273042329615L,
                                0, false),
                        new FormulaExpression("dx1", (byte) 0, -27273042329602L, -27273042329613L,
                                200000, false),
                        new FormulaExpression("x1", (byte) 1, -27273042329606L, 0,
                                -27273042329617L, false),
                        new FormulaExpression("x2", (byte) 1, -27273042329606L,
                                -27273042329617L, 0, false),
                        new FormulaExpression("dy1", (byte) 0, -27273042329618L,
                                -27273042329615L, -27273042329622L, false),
                        new FormulaExpression("y1", (byte) 1, -27273042329616L, 0,
                                -27273042329620L, false),
                        new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1, 2, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true)},
                new ConnectionSite[]{new ConnectionSite(-27273042329606L, -27273042329609L,
                        -27273042329623L), new ConnectionSite(-27273042329608L,
                        -27273042329616L, -27273042329624L), new ConnectionSite(-27273042329606L,
                        -27273042329611L, -27273042329625L), new ConnectionSite(-27273042329610L,
                        -27273042329616L, 0)},
                new GeometryPath3[]{new GeometryPath3(false, 27273042316901L, 0, 100000,
                        Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329618L, -27273042329611L),
                        new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                27273042316902L, 0, -27273042329612L, -27273042329608L,
                                -27273042329616L)},
                new GeometryPath2[]{new GeometryPath2(new byte[]{1, 2, 2, 2, 2, 2, 2, 0},
                        new long[]{-27273042329608L, -27273042329616L, -27273042329606L, -27273042329609L,
                                -27273042329610L, -27273042329616L, -27273042329619L, -27273042329616L,
                                -27273042329619L, -27273042329611L, -27273042329618L, -27273042329611L,
                                -27273042329618L, -27273042329616L}, 0, 0, (byte) 1, true, true)},
                new PresetPoint(-27273042329618L, -27273042329621L),
                new PresetPoint(-27273042329619L, -27273042329611L));
    }
}
