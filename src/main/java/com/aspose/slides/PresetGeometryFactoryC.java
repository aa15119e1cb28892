/*
 * Builds one fixed GeometryDefinition from literal tables: adjustments hf and vf, twenty-four
 * named formulas, seven connection sites, no GeometryPath3 array, one drawn path and two
 * PresetPoint values. The class reads no input and holds no state, so every call to create yields
 * an independent definition with identical content.
 */
package com.aspose.slides;

class PresetGeometryFactoryC {
    public static GeometryDefinition create() {
        // Adjustment hf defaults to 102572 and vf to 105210. The formulas dx1 to dx3 and dy1 to
        // dy3 each pair a literal with 100000; the literals are 97493, 78183, 43388, 62349, 22252
        // and 90097. Formulas x1 to x3 place their second reference in the last slot, while x4 to
        // x6 place it in the middle slot and reuse those references in reverse order. For example,
        // x4 uses the same constant as x3, and x6 the same as x1. Only the last five formulas, wd2
        // through 3cd4, have a final flag of true. The first two connection sites have 0 as their
        // last argument. The path has commands 1, 2, 2, 2, 2, 2, 2, 0 and fourteen coordinate
        // longs.
        GeometryDefinition g = new GeometryDefinition(
                new AdjustmentValue[] {
                        new AdjustmentValue("hf", 102572),
                        new AdjustmentValue("vf", 105210)
                },
                new FormulaExpression[] {
                        new FormulaExpression("swd2", (byte) 0, -27273042329631L, 27273042316901L, 100000, false),
                        new FormulaExpression("shd2", (byte) 0, -27273042329632L, 27273042316902L, 100000, false),
                        new FormulaExpression("svc", (byte) 0, -27273042329607L, 27273042316902L, 100000, false),
                        new FormulaExpression("dx1", (byte) 0, -27273042329612L, 97493, 100000, false),
                        new FormulaExpression("dx2", (byte) 0, -27273042329612L, 78183, 100000, false),
                        new FormulaExpression("dx3", (byte) 0, -27273042329612L, 43388, 100000, false),
                        new FormulaExpression("dy1", (byte) 0, -27273042329613L, 62349, 100000, false),
                        new FormulaExpression("dy2", (byte) 0, -27273042329613L, 22252, 100000, false),
                        new FormulaExpression("dy3", (byte) 0, -27273042329613L, 90097, 100000, false),
                        new FormulaExpression("x1", (byte) 1, -27273042329606L, 0, -27273042329615L, false),
                        new FormulaExpression("x2", (byte) 1, -27273042329606L, 0, -27273042329616L, false),
                        new FormulaExpression("x3", (byte) 1, -27273042329606L, 0, -27273042329617L, false),
                        new FormulaExpression("x4", (byte) 1, -27273042329606L, -27273042329617L, 0, false),
                        new FormulaExpression("x5", (byte) 1, -27273042329606L, -27273042329616L, 0, false),
                        new FormulaExpression("x6", (byte) 1, -27273042329606L, -27273042329615L, 0, false),
                        new FormulaExpression("y1", (byte) 1, -27273042329614L, 0, -27273042329618L, false),
                        new FormulaExpression("y2", (byte) 1, -27273042329614L, -27273042329619L, 0, false),
                        new FormulaExpression("y3", (byte) 1, -27273042329614L, -27273042329620L, 0, false),
                        new FormulaExpression("ib", (byte) 1, -27273042329611L, 0, -27273042329627L, false),
                        new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1, 2, true),
                        new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1, 2, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
                },
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329625L, -27273042329627L, 0),
                        new ConnectionSite(-27273042329626L, -27273042329628L, 0),
                        new ConnectionSite(-27273042329624L, -27273042329629L, -27273042329633L),
                        new ConnectionSite(-27273042329623L, -27273042329629L, -27273042329633L),
                        new ConnectionSite(-27273042329621L, -27273042329628L, -27273042329634L),
                        new ConnectionSite(-27273042329622L, -27273042329627L, -27273042329634L),
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329635L)
                },
                null,
                new GeometryPath2[] {
                        new GeometryPath2(
                                new byte[] { 1, 2, 2, 2, 2, 2, 2, 0 },
                                new long[] {
                                        -27273042329621L, -27273042329628L, -27273042329622L, -27273042329627L, -27273042329606L,
                                        -27273042329609L, -27273042329625L, -27273042329627L, -27273042329626L, -27273042329628L,
                                        -27273042329624L, -27273042329629L, -27273042329623L, -27273042329629L
                                },
                                0, 0, (byte) 1, true, true
                        )
                },
                new PresetPoint(-27273042329622L, -27273042329627L),
                new PresetPoint(-27273042329625L, -27273042329630L));
        // Every array in the definition was created during this call, so changes made by one
        // caller cannot reach another.
        return g;
    }
}
