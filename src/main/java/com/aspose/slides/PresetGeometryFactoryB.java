/*
 * Builds one fixed GeometryDefinition with no adjustment values, fourteen named formulas, two
 * connection sites, no GeometryPath3 array and one drawn path. The large negative longs are passed
 * through exactly as written, and create does no arithmetic of its own. Each call returns a newly
 * built definition.
 */
package com.aspose.slides;

class PresetGeometryFactoryB {
    public static GeometryDefinition create() {
        // An empty adjustment array is passed where the GeometryPath3 argument is null, so
        // whatever reads the definition must accept both an empty adjustment list and a null
        // GeometryPath3 array. The formulas dx1 and dx2 carry the literal pairs 49, 48 and 10, 48,
        // while il, ir and ib use 1, 6 and 5, 6 and 2, 3. The last four formulas, hd3, hd4, 3cd4
        // and cd4, are the only ones whose final flag is true. The path has commands 1, 5, 5, 0
        // and fourteen coordinate longs, the first pair of which is repeated as the last pair.
        GeometryDefinition g = new GeometryDefinition(
                new AdjustmentValue[] {},
                new FormulaExpression[] {
                        new FormulaExpression("dx1", (byte) 0, -27273042329602L, 49, 48, false),
                        new FormulaExpression("dx2", (byte) 0, -27273042329602L, 10, 48, false),
                        new FormulaExpression("x1", (byte) 1, -27273042329606L, 0, -27273042329612L, false),
                        new FormulaExpression("x2", (byte) 1, -27273042329606L, 0, -27273042329613L, false),
                        new FormulaExpression("x3", (byte) 1, -27273042329606L, -27273042329613L, 0, false),
                        new FormulaExpression("x4", (byte) 1, -27273042329606L, -27273042329612L, 0, false),
                        new FormulaExpression("y1", (byte) 1, -27273042329609L, 0, -27273042329622L, false),
                        new FormulaExpression("il", (byte) 0, -27273042329602L, 1, 6, false),
                        new FormulaExpression("ir", (byte) 0, -27273042329602L, 5, 6, false),
                        new FormulaExpression("ib", (byte) 0, -27273042329603L, 2, 3, false),
                        new FormulaExpression("hd3", (byte) 0, -27273042329603L, 1, 3, true),
                        new FormulaExpression("hd4", (byte) 0, -27273042329603L, 1, 4, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true)
                },
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329606L, -27273042329623L, -27273042329624L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329625L)
                },
                null, new GeometryPath2[] {
                new GeometryPath2(
                        new byte[] { 1, 5, 5, 0 },
                        new long[] {
                                -27273042329606L, -27273042329623L, -27273042329616L, -27273042329618L, -27273042329617L, -27273042329623L,
                                -27273042329606L, -27273042329611L, -27273042329614L, -27273042329623L, -27273042329615L, -27273042329618L,
                                -27273042329606L, -27273042329623L
                        },
                        0, 0, (byte) 1, true, true
                )
        }, new PresetPoint(-27273042329619L, -27273042329623L),
                new PresetPoint(-27273042329620L, -27273042329621L));
        // The definition is returned as built. No reference to it is kept, so later calls are
        // unaffected by changes a caller makes.
        return g;
    }
}
