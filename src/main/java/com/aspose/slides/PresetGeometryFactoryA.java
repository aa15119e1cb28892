/*
 * Builds one fixed GeometryDefinition from literal tables: two named adjustment values, an ordered
 * list of named formulas, four connection sites, two GeometryPath3 entries, one drawn path and two
 * PresetPoint values. Nothing is read from input. The class holds no state, and every call to
 * create returns a new definition built from the same constants.
 */
package com.aspose.slides;

class PresetGeometryFactoryA {
    public static GeometryDefinition create() {
        // Arguments go in constructor order: adjustments, formulas, sites, GeometryPath3 array,
        // GeometryPath2 array, then two points. Both adj1 and adj2 default to 33333. Of the
        // nineteen formulas, only the last three (cd4, cd2 and 3cd4) have a final flag of true.
        // The constant 27273042316901 appears both in formula a1 and in the first GeometryPath3,
        // and 27273042316902 appears in a2 and in the second. The two GeometryPath3 entries mirror
        // each other: Long.MAX_VALUE fills long slots one to three in the first entry and slots
        // four to six in the second. The path has commands 1, 2, 2, 2, 2, 2, 0 and twelve
        // coordinate longs.
        GeometryDefinition g = new GeometryDefinition(
                new AdjustmentValue[] {
                        new AdjustmentValue("adj1", 33333),
                        new AdjustmentValue("adj2", 33333)},
                new FormulaExpression[] {
                        new FormulaExpression("maxAdj2", (byte) 0, 100000, -27273042329602L, -27273042329604L, false),
                        new FormulaExpression("a2", (byte) 11, 0, 27273042316902L, -27273042329612L, false),
                        new FormulaExpression("x1", (byte) 0, -27273042329604L, -27273042329613L, 100000, false),
                        new FormulaExpression("g1", (byte) 0, -27273042329603L, -27273042329614L, -27273042329602L, false),
                        new FormulaExpression("g2", (byte) 1, -27273042329603L, 0, -27273042329615L, false),
                        new FormulaExpression("maxAdj1", (byte) 0, 100000, -27273042329616L, -27273042329604L, false),
                        new FormulaExpression("a1", (byte) 11, 0, 27273042316901L, -27273042329617L, false),
                        new FormulaExpression("y1", (byte) 0, -27273042329604L, -27273042329618L, 100000, false),
                        new FormulaExpression("dx2", (byte) 0, -27273042329619L, -27273042329602L, -27273042329603L, false),
                        new FormulaExpression("x2", (byte) 1, -27273042329610L, 0, -27273042329620L, false),
                        new FormulaExpression("dy2", (byte) 0, -27273042329614L, -27273042329603L, -27273042329602L, false),
                        new FormulaExpression("y2", (byte) 1, -27273042329611L, 0, -27273042329622L, false),
                        new FormulaExpression("cx1", (byte) 0, -27273042329614L, 1, 2, false),
                        new FormulaExpression("cy1", (byte) 2, -27273042329623L, -27273042329611L, 2, false),
                        new FormulaExpression("cx2", (byte) 2, -27273042329621L, -27273042329610L, 2, false),
                        new FormulaExpression("cy2", (byte) 0, -27273042329619L, 1, 2, false),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
                },
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329626L, -27273042329627L, 0),
                        new ConnectionSite(-27273042329624L, -27273042329625L, -27273042329628L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329629L),
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329630L)
                },
                new GeometryPath3[] {
                        new GeometryPath3(
                                false,
                                9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316901L, 0,
                                -27273042329617L, -27273042329608L, -27273042329619L),
                        new GeometryPath3(
                                false,
                                27273042316902L, 0, -27273042329612L, 9223372036854775807L, 9223372036854775807L,
                                9223372036854775807L, -27273042329614L, -27273042329609L)
                }, new GeometryPath2[] {
                        new GeometryPath2(
                                new byte[] { 1, 2, 2, 2, 2, 2, 0 },
                                new long[] {
                                        -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329621L,
                                        -27273042329619L, -27273042329614L, -27273042329619L, -27273042329614L, -27273042329623L,
                                        -27273042329608L, -27273042329611L
                                },
                                0, 0, (byte) 1, true, true
                        )
                },
                new PresetPoint(-27273042329608L, -27273042329609L),
                new PresetPoint(-27273042329610L, -27273042329611L));
        // Every array and object above is created during this call, so a caller that changes the
        // result does not affect later calls.
        return g;
    }
}
