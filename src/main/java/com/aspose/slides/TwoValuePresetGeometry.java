/*
 * Builds a GeometryDefinition with no adjustments, two formulas 'wd2' and 'hd2', one path with the
 * command array {1, 5} over eight values and two PresetPoint values.
 */
package com.aspose.slides;

class TwoValuePresetGeometry {
    /**
     * Adjustments are an empty array while connection sites and GeometryPath3 entries are null;
     * both formulas pass true as their final flag.
     */
    public static GeometryDefinition create() {
        return new GeometryDefinition(new AdjustmentValue[] { }, new FormulaExpression[] {
            new FormulaExpression("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
            new FormulaExpression("hd2", (byte)0, -27273042329603L, 1L, 2L, true)
        }, null, null, new GeometryPath2[] {
                new GeometryPath2(new byte[] { 1, 5 }, new long[] { -27273042329608L, -27273042329609L, -27273042329612L, -27273042329609L, -27273042329610L, -27273042329613L, -27273042329610L, -27273042329611L }, 0L, 0L, (byte)0, true, true)
        }, new PresetPoint(-27273042329608L, -27273042329609L),
        new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
