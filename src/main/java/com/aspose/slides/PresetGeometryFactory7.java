/*
 * Builds a fixed preset shape description from constant tables: one adjustment named adj with
 * default 50000, nine named formulas, four connection sites, one GeometryPath3 entry, one drawing
 * path and two preset points. Nothing is computed here; the values go unchanged to the
 * GeometryDefinition constructor, which takes them by argument position.
 */
package com.aspose.slides;

class PresetGeometryFactory7 {
    /**
     * Creates a new definition on every call, so each caller receives its own instance.
     */
    public static GeometryDefinition createPresetGeometry() {
        // The formulas are listed in a fixed order under string names; only the last three pass
        // true as the final flag. Three GeometryPath3 arguments are Long.MAX_VALUE, and the single
        // GeometryPath2 pairs a six-entry command byte array with a ten-entry coordinate array.
        return new GeometryDefinition(new AdjustmentValue[]
                        {new AdjustmentValue("adj", 50000L)},
                new FormulaExpression[]
                        {
                                new FormulaExpression("maxAdj", (byte) 0, 100000L, -27273042329602L, -27273042329604L, false),
                                new FormulaExpression("a", (byte) 11, 0L, 27273042316901L, -27273042329612L, false),
                                new FormulaExpression("dx1", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false),
                                new FormulaExpression("x1", (byte) 1, -27273042329610L, 0L, -27273042329614L, false),
                                new FormulaExpression("ir", (byte) 2, -27273042329615L, -27273042329610L, 2L, false),
                                new FormulaExpression("x2", (byte) 0, -27273042329615L, 1L, 2L, false),
                                new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                                new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                                new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
                        },
                new ConnectionSite[]
                        {
                                new ConnectionSite(-27273042329617L, -27273042329609L, -27273042329618L),
                                new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329619L),
                                new ConnectionSite(-27273042329617L, -27273042329611L, -27273042329620L),
                                new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
                        },
                new GeometryPath3[] {new GeometryPath3(false, 27273042316901L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L, -27273042329609L)},
                new GeometryPath2[] {new GeometryPath2(new byte[] {1, 2, 2, 2, 2, 0}, new long[] {-27273042329608L, -27273042329609L, -27273042329615L, -27273042329609L, -27273042329610L, -27273042329607L, -27273042329615L, -27273042329611L, -27273042329608L, -27273042329611L}, 0L, 0L, (byte) 1, true, true)},
                new PresetPoint(-27273042329608L, -27273042329609L),
                new PresetPoint(-27273042329616L, -27273042329611L));
    }
}
