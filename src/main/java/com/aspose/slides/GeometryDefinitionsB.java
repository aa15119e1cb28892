/*
 * Builds one GeometryDefinition from fixed tables and takes no adjustment values, since the first
 * array is empty. It has seven named formulas, including "md", "dx", "x1" and "y1", and twelve
 * connection sites. Where a GeometryPath3 array would go, the argument is null. The outline is
 * made of four GeometryPath2 pieces, and two PresetPoint corners complete it. Later formulas,
 * sites and paths refer back to earlier entries by those encoded operands, so the order of the
 * formula array matters.
 */
package com.aspose.slides;

/**
 * Holds no state; createDefinitions is its only entry point.
 */
class GeometryDefinitionsB {
    /**
     * Each call allocates a fresh definition, so repeated calls never share arrays.
     */
    public static GeometryDefinition createDefinitions() {
        // Each of the four paths has four commands ending in 0 and eight coordinate values. Two
        // paths use the command order 1, 2, 3 and the other two use 1, 3, 2, with the same
        // trailing flags for all four. The connection sites come in groups of four that share
        // their first operand, three groups in all.
        return new GeometryDefinition(new AdjustmentValue[0],
                new FormulaExpression[]{new FormulaExpression("md", (byte) 10, -27273042329602L, -27273042329603L, 0, false),
                        new FormulaExpression("dx", (byte) 0, 1, -27273042329612L, 20, false),
                        new FormulaExpression("y1", (byte) 1, 0, -27273042329611L, -27273042329613L, false),
                        new FormulaExpression("x1", (byte) 1, 0, -27273042329610L, -27273042329613L, false),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true)},
                new ConnectionSite[]{new ConnectionSite(-27273042329608L, -27273042329609L, -27273042329616L),
                        new ConnectionSite(-27273042329608L, -27273042329613L, -27273042329616L),
                        new ConnectionSite(-27273042329608L, -27273042329614L, -27273042329616L),
                        new ConnectionSite(-27273042329608L, -27273042329611L, -27273042329616L),
                        new ConnectionSite(-27273042329613L, -27273042329609L, -27273042329617L),
                        new ConnectionSite(-27273042329615L, -27273042329609L, -27273042329617L),
                        new ConnectionSite(-27273042329613L, -27273042329611L, -27273042329618L),
                        new ConnectionSite(-27273042329615L, -27273042329611L, -27273042329618L),
                        new ConnectionSite(-27273042329610L, -27273042329609L, 0),
                        new ConnectionSite(-27273042329610L, -27273042329613L, 0),
                        new ConnectionSite(-27273042329610L, -27273042329614L, 0),
                        new ConnectionSite(-27273042329610L, -27273042329611L, 0)},
                null,
                new GeometryPath2[]{
                        new GeometryPath2(new byte[]{1, 2, 3, 0},
                                new long[]{-27273042329608L, -27273042329609L, -27273042329613L, -27273042329609L, -27273042329613L, -27273042329613L, 0, -27273042329618L},
                                0, 0, (byte) 1, true, true),
                        new GeometryPath2(new byte[]{1, 3, 2, 0},
                                new long[]{-27273042329608L, -27273042329614L, -27273042329613L, -27273042329613L, -27273042329617L, -27273042329618L, -27273042329608L, -27273042329611L},
                                0, 0, (byte) 1, true, true),
                        new GeometryPath2(new byte[]{1, 2, 3, 0},
                                new long[]{-27273042329610L, -27273042329609L, -27273042329610L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329618L, -27273042329618L},
                                0, 0, (byte) 1, true, true),
                        new GeometryPath2(new byte[]{1, 3, 2, 0},
                                new long[]{-27273042329615L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329616L, -27273042329618L, -27273042329610L, -27273042329611L},
                                0, 0, (byte) 1, true, true)},
                new PresetPoint(-27273042329613L, -27273042329613L),
                new PresetPoint(-27273042329615L, -27273042329614L));
    }
}
