/*
 * Builds a single GeometryDefinition from fixed tables. It has one adjustment value, "adj" with a
 * default of 16667, and ten named formulas. It also has four connection sites, one GeometryPath3
 * entry and one GeometryPath2 outline, plus two PresetPoint corners. The formulas are listed in
 * order and later formulas and sites refer back to earlier ones.
 */
package com.aspose.slides;

/**
 * Holds no state and is used only through its static factory.
 */
class GeometryDefinitionsA {
    /**
     * A new definition object is created on every call, so callers can hold on to it without
     * sharing it.
     */
    public static GeometryDefinition createDefinitions() {
        // The "3cd4", "cd2" and "cd4" formulas pass the same first operand with the pairs 3/4, 1/2
        // and 1/4 and have the last flag set. The path's command array has nine entries ending in
        // 0 and is matched by a 24-value coordinate array.
        return new GeometryDefinition(new AdjustmentValue[]{new AdjustmentValue("adj", 16667)},
                new FormulaExpression[]{new FormulaExpression("a", (byte) 11, 0, 27273042316901L, 50000, false),
                        new FormulaExpression("x1", (byte) 0, -27273042329604L, -27273042329612L, 100000, false),
                        new FormulaExpression("x2", (byte) 1, -27273042329610L, 0, -27273042329613L, false),
                        new FormulaExpression("y2", (byte) 1, -27273042329611L, 0, -27273042329613L, false),
                        new FormulaExpression("il", (byte) 0, -27273042329613L, 70711, 100000, false),
                        new FormulaExpression("ir", (byte) 1, -27273042329610L, 0, -27273042329616L, false),
                        new FormulaExpression("ib", (byte) 1, -27273042329611L, 0, -27273042329616L, false),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true)},
                new ConnectionSite[]{new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329619L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329620L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329621L),
                        new ConnectionSite(-27273042329610L, -27273042329607L, 0)},
                new GeometryPath3[]{new GeometryPath3(false, 27273042316901L, 0, 50000, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329613L, -27273042329609L)},
                new GeometryPath2[]{new GeometryPath2(new byte[]{1, 3, 2, 3, 2, 3, 2, 3, 0},
                        new long[]{-27273042329608L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329621L, -5400000, -27273042329614L, -27273042329609L, -27273042329613L, -27273042329613L, -27273042329620L, -5400000, -27273042329610L, -27273042329615L, -27273042329613L, -27273042329613L, -27273042329619L, -5400000, -27273042329613L, -27273042329611L, -27273042329613L, -27273042329613L, 0, -5400000}, 0, 0, (byte) 1, true, true)},
                new PresetPoint(-27273042329616L, -27273042329616L),
                new PresetPoint(-27273042329617L, -27273042329618L));
    }
}
