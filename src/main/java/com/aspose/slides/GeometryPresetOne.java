/*
 * Builds one fixed preset shape as a GeometryDefinition from literal tables: two named
 * adjustments, sixteen named guides, four connection sites, two adjust handles, one path and two
 * text-bound points. No input is read, so every call yields the same content in a newly built
 * object. Guide order, handle order and the position of each value in the path array are part of
 * the definition, so changes must keep each entry in its slot.
 */
package com.aspose.slides;

class GeometryPresetOne
{
    /**
     * Each call constructs a new GeometryDefinition and new arrays, so no instance is shared
     * between callers.
     */
    public static GeometryDefinition create()
    {
        GeometryDefinition geometryDef = new GeometryDefinition(
                // Adjustments
                new AdjustmentValue[] { new AdjustmentValue("adj1", 16667), new AdjustmentValue("adj2", 0), },

                // 16 Guides
                new FormulaExpression[] { new FormulaExpression("a1", (byte)11, 0, 27273042316901L, 50000L, false),
                        new FormulaExpression("a2", (byte)11, 0, 27273042316902L, 50000L, false),
                        new FormulaExpression("x1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                        new FormulaExpression("y1", (byte)1, -27273042329611L, 0L, -27273042329614L, false),
                        new FormulaExpression("a", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
                        new FormulaExpression("x2", (byte)1, -27273042329610L, 0L, -27273042329616L, false),
                        new FormulaExpression("y2", (byte)1, -27273042329611L, 0L, -27273042329616L, false),
                        new FormulaExpression("dx1", (byte)0, -27273042329614L, 29289L, 100000L, false),
                        new FormulaExpression("dx2", (byte)0, -27273042329616L, 29289L, 100000L, false),
                        new FormulaExpression("d", (byte)1, -27273042329619L, 0L, -27273042329620L, false),
                        new FormulaExpression("dx", (byte)3, -27273042329621L, -27273042329619L, -27273042329620L, false),
                        new FormulaExpression("ir", (byte)1, -27273042329610L, 0L, -27273042329622L, false),
                        new FormulaExpression("ib", (byte)1, -27273042329611L, 0L, -27273042329622L, false),
                        new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                        new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true), },

                // 4 Connection Sites
                new ConnectionSite[] { new ConnectionSite(-27273042329610L, -27273042329607L, 0),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329625L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329626L),
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329627L) },

                // 2 Adjust Handles
                new GeometryPath3[] { new GeometryPath3(false, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE,
                        Long.MAX_VALUE, -27273042329614L, -27273042329609L),
                        new GeometryPath3(false, 27273042316902L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE,
                                Long.MAX_VALUE, -27273042329617L, -27273042329609L) },

                // Geometry Paths
                new GeometryPath2[] { new GeometryPath2(
                        new byte[] { (byte)1, (byte)2, (byte)3, (byte)2, (byte)3, (byte)2, (byte)3, (byte)2, (byte)3, (byte)0 },
                        new long[] { -27273042329614L, -27273042329609L, -27273042329617L, -27273042329609L, -27273042329616L,
                            -27273042329616L, -27273042329627L, -27273042329625L, -27273042329610L, -27273042329615L,
                            -27273042329614L, -27273042329614L, 0L, -27273042329625L, -27273042329616L, -27273042329611L,
                            -27273042329616L, -27273042329616L, -27273042329625L, -27273042329625L, -27273042329608L,
                            -27273042329614L, -27273042329614L, -27273042329614L, -27273042329626L, -27273042329625L }, 0L, 0L,
                        (byte)1, true, true) },

                // Text Bounds
                new PresetPoint(-27273042329622L, -27273042329622L),
                new PresetPoint(-27273042329623L, -27273042329624L));
        return geometryDef;
    }
}
