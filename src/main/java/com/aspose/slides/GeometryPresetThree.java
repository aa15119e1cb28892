/*
 * Builds one fixed preset shape as a GeometryDefinition from literal tables: one named adjustment,
 * ten named guides, four connection sites, one adjust handle, one path and two text-bound points.
 * No input is read, so every call yields the same content in a newly built object. The position of
 * each entry within its array is part of the definition.
 */
package com.aspose.slides;

class GeometryPresetThree
{
    /**
     * Each call constructs a new GeometryDefinition and new arrays, so no instance is shared
     * between callers.
     */
    public static GeometryDefinition create()
    {
        GeometryDefinition geometryDef = new GeometryDefinition(
                // Adjustments
                new AdjustmentValue[] { new AdjustmentValue("adj", 16667) },

                // 10 Guides
                new FormulaExpression[] { new FormulaExpression("a", (byte)11, 0L, 27273042316901L, 50000L, false),
                        new FormulaExpression("x1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                        new FormulaExpression("x2", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
                        new FormulaExpression("y2", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
                        new FormulaExpression("il", (byte)0, -27273042329613L, 29289L, 100000L, false),
                        new FormulaExpression("ir", (byte)1, -27273042329610L, 0L, -27273042329616L, false),
                        new FormulaExpression("ib", (byte)1, -27273042329611L, 0L, -27273042329616L, false),
                        new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                        new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true), },

                // 4 Connection Sites
                new ConnectionSite[] { new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329619L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329620L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329621L),
                        new ConnectionSite(-27273042329610L, -27273042329607L, 0L) },
                // 1 Adjust Handle
                new GeometryPath3[] { new GeometryPath3(false, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE,
                        Long.MAX_VALUE, -27273042329613L, -27273042329609L) },

                // Geometry Paths
                new GeometryPath2[] { new GeometryPath2(
                        new byte[] { (byte)1, (byte)3, (byte)2, (byte)3, (byte)2, (byte)3, (byte)2, (byte)3, (byte)0 },
                        new long[] { -27273042329608L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329620L,
                            -27273042329621L, -27273042329614L, -27273042329609L, -27273042329613L, -27273042329613L,
                            -27273042329619L, -27273042329621L, -27273042329610L, -27273042329615L, -27273042329613L,
                            -27273042329613L, 0L, -27273042329621L, -27273042329613L, -27273042329611L, -27273042329613L,
                            -27273042329613L, -27273042329621L, -27273042329621L }, 0L, 0L, (byte)1, true, true) },

                // Text Bounds
                new PresetPoint(-27273042329616L, -27273042329616L),
                new PresetPoint(-27273042329617L, -27273042329618L));

        return geometryDef;
    }
}
