/*
 * Builds a GeometryDefinition from fixed constant tables: one adjustment named "adj" set to 50000,
 * nine named formulas, four connection sites, one GeometryPath3 entry, one GeometryPath2 with five
 * command bytes and eight coordinates, and two preset points. It keeps no state, and each call
 * creates a new definition.
 */
package com.aspose.slides;

class DefaultTableFactory {
    public static GeometryDefinition createDefaultTable() {
        // The constructor arguments go by position: adjustments, formulas, connection sites, the
        // GeometryPath3 array, the GeometryPath2 array, then two PresetPoint values. Each constant
        // is passed on as written, so changing one alters the shape that every caller of
        // createDefaultTable gets.
        return new GeometryDefinition(new AdjustmentValue[]{
                new AdjustmentValue("adj", 50000L)},

                new FormulaExpression[]{
                        new FormulaExpression("a", (byte) 11, 0L, 27273042316901L, 100000L, false),
                        new FormulaExpression("x2", (byte) 0, -27273042329602L, -27273042329612L, 100000L, false),
                        new FormulaExpression("x1", (byte) 0, -27273042329613L, 1L, 2L, false),
                        new FormulaExpression("x3", (byte) 2, -27273042329613L, -27273042329610L, 2L, false),
                        new FormulaExpression("y2", (byte) 0, -27273042329603L, -27273042329612L, 100000L, false),
                        new FormulaExpression("y1", (byte) 0, -27273042329616L, 1L, 2L, false),
                        new FormulaExpression("y3", (byte) 2, -27273042329616L, -27273042329611L, 2L, false),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)},

                new ConnectionSite[]{
                        new ConnectionSite(-27273042329606L, -27273042329607L, 0L),
                        new ConnectionSite(-27273042329608L, -27273042329618L, -27273042329619L),
                        new ConnectionSite(-27273042329614L, -27273042329617L, -27273042329619L),
                        new ConnectionSite(-27273042329615L, -27273042329609L, -27273042329620L)},

                new GeometryPath3[]{
                        new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 100000L, -27273042329608L, -27273042329616L)},

                new GeometryPath2[]{
                        new GeometryPath2(new byte[]{1, 2, 2, 2, 0},
                                new long[]{-27273042329608L, -27273042329616L, -27273042329613L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329608L, -27273042329611L},
                                0L, 0L, (byte) 1, true, true)},

                new PresetPoint(-27273042329608L, -27273042329609L),
                new PresetPoint(-27273042329615L, -27273042329618L)

        );
    }
}
