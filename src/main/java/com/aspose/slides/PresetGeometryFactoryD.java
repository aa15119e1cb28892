/*
 * Builds one fixed GeometryDefinition from literal tables: adjustments adj and vf, twenty-four
 * named formulas, six connection sites, one GeometryPath3 entry, one drawn path and two
 * PresetPoint values. Nothing depends on input, and every call to create constructs a fresh
 * definition from the same constants.
 */
package com.aspose.slides;

class PresetGeometryFactoryD {
    public static GeometryDefinition create() {
        // Adjustment adj defaults to 25000 and vf to 115470. The maxAdj formula starts from the
        // literal 50000. dy1 is the only formula with operation byte 13, and it takes the literal
        // 3600000. The formulas q1 and q7 carry a literal -1, and q3 and q4 take the literal pairs
        // 4, 2 and 3, 2. Only hd2, cd4, cd2 and 3cd4 have a final flag of true. The single
        // GeometryPath3 entry has 27273042316901, the constant also used by formula a, in its
        // first long slot and Long.MAX_VALUE in slots four to six. The path has commands 1, 2, 2,
        // 2, 2, 2, 0 and twelve coordinate longs.
        GeometryDefinition g = new GeometryDefinition(
                new AdjustmentValue[] {
                        new AdjustmentValue("adj", 25000),
                        new AdjustmentValue("vf", 115470)
                }, new FormulaExpression[] {
                new FormulaExpression("maxAdj", (byte) 0, 50000, -27273042329602L, -27273042329604L, false),
                new FormulaExpression("a", (byte) 11, 0, 27273042316901L, -27273042329612L, false),
                new FormulaExpression("shd2", (byte) 0, -27273042329632L, 27273042316902L, 100000, false),
                new FormulaExpression("x1", (byte) 0, -27273042329604L, -27273042329613L, 100000, false),
                new FormulaExpression("x2", (byte) 1, -27273042329610L, 0, -27273042329615L, false),
                new FormulaExpression("dy1", (byte) 13, -27273042329614L, 3600000, 0, false),
                new FormulaExpression("y1", (byte) 1, -27273042329607L, 0, -27273042329617L, false),
                new FormulaExpression("y2", (byte) 1, -27273042329607L, -27273042329617L, 0, false),
                new FormulaExpression("q1", (byte) 0, -27273042329612L, -1, 2, false),
                new FormulaExpression("q2", (byte) 1, -27273042329613L, -27273042329620L, 0, false),
                new FormulaExpression("q3", (byte) 3, -27273042329621L, 4, 2, false),
                new FormulaExpression("q4", (byte) 3, -27273042329621L, 3, 2, false),
                new FormulaExpression("q5", (byte) 3, -27273042329621L, -27273042329620L, 0, false),
                new FormulaExpression("q6", (byte) 2, -27273042329613L, -27273042329624L, -27273042329620L, false),
                new FormulaExpression("q7", (byte) 0, -27273042329625L, -27273042329623L, -1, false),
                new FormulaExpression("q8", (byte) 1, -27273042329622L, -27273042329626L, 0, false),
                new FormulaExpression("il", (byte) 0, -27273042329602L, -27273042329627L, 24, false),
                new FormulaExpression("it", (byte) 0, -27273042329603L, -27273042329627L, 24, false),
                new FormulaExpression("ir", (byte) 1, -27273042329610L, 0, -27273042329628L, false),
                new FormulaExpression("ib", (byte) 1, -27273042329611L, 0, -27273042329629L, false),
                new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1, 2, true),
                new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
        }, new ConnectionSite[] {
                new ConnectionSite(-27273042329610L, -27273042329607L, 0),
                new ConnectionSite(-27273042329616L, -27273042329619L, -27273042329633L),
                new ConnectionSite(-27273042329615L, -27273042329619L, -27273042329633L),
                new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329634L),
                new ConnectionSite(-27273042329615L, -27273042329618L, -27273042329635L),
                new ConnectionSite(-27273042329616L, -27273042329618L, -27273042329635L)
        }, new GeometryPath3[] {
                new GeometryPath3(
                        false,
                        27273042316901L, 0, -27273042329612L, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L,
                        -27273042329615L, -27273042329609L)
        }, new GeometryPath2[] {
                new GeometryPath2(
                        new byte[] { 1, 2, 2, 2, 2, 2, 0 },
                        new long[] {
                                -27273042329608L, -27273042329607L, -27273042329615L, -27273042329618L, -27273042329616L, -27273042329618L,
                                -27273042329610L, -27273042329607L, -27273042329616L, -27273042329619L, -27273042329615L, -27273042329619L
                        },
                        0, 0, (byte) 1, true, true
                )
        }, new PresetPoint(-27273042329628L, -27273042329629L),
                new PresetPoint(-27273042329630L, -27273042329631L));
        // Returned without keeping a reference, so a caller may change the result freely.
        return g;
    }
}
