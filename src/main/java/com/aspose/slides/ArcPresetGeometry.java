/*
 * Assembles one fixed GeometryDefinition from literal data: named adjustment defaults, a list of
 * named formulas, connection sites, two arc path entries, one command path and two preset points.
 * Nothing is computed here. The long constants inside the formulas, sites and paths are passed
 * unchanged to the constructors that interpret them.
 */
package com.aspose.slides;

/**
 * Builds the preset geometry definition for this shape.
 **/
class ArcPresetGeometry
{
    /**
     * Static and stateless. Each call allocates a new definition with new arrays, so a caller that
     * changes the returned object does not change what the next call returns.
     */
    public static GeometryDefinition createGeometry()
    {
        // Arguments follow the constructor order. First come the adjustments, adj1 = 23520 and
        // adj2 = 11760. Then come eighteen formulas, of which only the last three (cd4, cd2, 3cd4)
        // pass true as their final flag. After those are six connection sites, two GeometryPath3
        // entries that each pass Long.MAX_VALUE in three slots, one GeometryPath2 with ten command
        // bytes and sixteen coordinate values, and finally the two PresetPoint values.
        return new GeometryDefinition(new AdjustmentValue[]{new AdjustmentValue("adj1", 23520), new AdjustmentValue("adj2", 11760)}, new FormulaExpression[]{new FormulaExpression("a1", (byte)11, 0, 27273042316901L, 36745, false), new FormulaExpression("2a1", (byte) 0, -27273042329612L, 2, 1, false), new FormulaExpression("mAdj2", (byte) 1, 100000, 0, -27273042329612L - 1, false), new FormulaExpression("a2", (byte) 11, 0, 27273042316902L, -27273042329612L - 2, false), new FormulaExpression("dy1", (byte) 0, -27273042329612L + 9, -27273042329612L, 100000, false), new FormulaExpression("dy2", (byte) 0, -27273042329612L + 9, -27273042329612L - 3, 200000, false), new FormulaExpression("dx1", (byte) 0, -27273042329612L + 10, 73490, 200000, false), new FormulaExpression("y2", (byte) 1, -27273042329612L + 5, 0, -27273042329612L - 5, false), new FormulaExpression("y3", (byte) 1, -27273042329612L + 5, -27273042329612L - 5, 0, false), new FormulaExpression("y1", (byte) 1, -27273042329612L - 7, 0, -27273042329612L - 4, false), new FormulaExpression("y4", (byte) 1, -27273042329612L - 8, -27273042329612L - 4, 0, false), new FormulaExpression("x1", (byte) 1, -27273042329612L + 6, 0, -27273042329612L - 6, false), new FormulaExpression("x2", (byte) 1, -27273042329612L + 6, -27273042329612L - 6, 0, false), new FormulaExpression("yC1", (byte) 2, -27273042329612L - 9, -27273042329612L - 7, 2, false), new FormulaExpression("yC2", (byte) 2, -27273042329612L - 8, -27273042329612L - 10, 2, false), new FormulaExpression("cd4", (byte) 0, -27273042329612L + 11, 1, 4, true), new FormulaExpression("cd2", (byte) 0, -27273042329612L + 11, 1, 2, true), new FormulaExpression("3cd4", (byte) 0, -27273042329612L + 11, 3, 4, true)}, new ConnectionSite[]{new ConnectionSite(-27273042329612L - 12, -27273042329612L - 13, 0), new ConnectionSite(-27273042329612L - 12, -27273042329612L - 14, 0), new ConnectionSite(-27273042329612L + 6, -27273042329612L - 10, -27273042329612L - 15), new ConnectionSite(-27273042329612L - 11, -27273042329612L - 13, -27273042329612L - 16), new ConnectionSite(-27273042329612L - 11, -27273042329612L - 14, -27273042329612L - 16), new ConnectionSite(-27273042329612L + 6, -27273042329612L - 9, -27273042329612L - 17)}, new GeometryPath3[]{new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, 36745, -27273042329612L + 4, -27273042329612L - 9), new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0, -27273042329612L - 2, -27273042329612L + 2, -27273042329612L - 7)}, new GeometryPath2[]{new GeometryPath2(new byte[]{1, 2, 2, 2, 0, 1, 2, 2, 2, 0}, new long[]{-27273042329612L - 11, -27273042329612L - 9, -27273042329612L - 12, -27273042329612L - 9, -27273042329612L - 12, -27273042329612L - 7, -27273042329612L - 11, -27273042329612L - 7, -27273042329612L - 11, -27273042329612L - 8, -27273042329612L - 12, -27273042329612L - 8, -27273042329612L - 12, -27273042329612L - 10, -27273042329612L - 11, -27273042329612L - 10}, 0, 0, (byte) 1, true, true)}, new PresetPoint(-27273042329612L - 11, -27273042329612L - 9), new PresetPoint(-27273042329612L - 12, -27273042329612L - 10));
    }
}
