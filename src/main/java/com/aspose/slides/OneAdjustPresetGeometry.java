/*
 * Builds a GeometryDefinition from literal data. It holds one adjustment 'adj1' defaulting to
 * 50000, five named formulas, null for connection sites, one GeometryPath3 entry and one path made
 * of the command array {1, 5, 5} over fourteen values, plus two PresetPoint values.
 */
package com.aspose.slides;

class OneAdjustPresetGeometry {
    /**
     * Each call creates new arrays and a new definition. 'hd4' is the only formula whose final
     * flag is true, and the path's last two flags are both true.
     */
    public static GeometryDefinition create() {
        return new GeometryDefinition(new AdjustmentValue[] {
            new AdjustmentValue("adj1", 50000L)
        }, new FormulaExpression[] {
            new FormulaExpression("x2", (byte)0, -27273042329602L, 27273042316901L, 100000L, false),
            new FormulaExpression("x1", (byte)2, -27273042329608L, -27273042329612L, 2L, false),
            new FormulaExpression("x3", (byte)2, -27273042329610L, -27273042329612L, 2L, false),
            new FormulaExpression("y3", (byte)0, -27273042329603L, 3L, 4L, false),
            new FormulaExpression("hd4", (byte)0, -27273042329603L, 1L, 4L, true)
        }, null, new GeometryPath3[] {
            new GeometryPath3(false, 27273042316901L, -2147483647L, 2147483647L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329612L, -27273042329607L)
        }, new GeometryPath2[] {
            new GeometryPath2(new byte[] { 1, 5, 5 }, new long[] { -27273042329608L, -27273042329609L, -27273042329613L, -27273042329609L, -27273042329612L, -27273042329616L, -27273042329612L, -27273042329607L, -27273042329612L, -27273042329615L, -27273042329614L, -27273042329611L, -27273042329610L, -27273042329611L }, 0L, 0L, (byte)0, true, true)
        }, new PresetPoint(-27273042329608L, -27273042329609L),
        new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
