/*
 * Builds one fixed preset shape as a GeometryDefinition from literal tables, passed in constructor
 * order: adjustments, guides, connection sites, adjust handles, paths and two text-bound points.
 * No input is read, so every call yields the same content.
 */
package com.aspose.slides;

class GeometryPresetFour
{
    /**
     * Each call constructs a new GeometryDefinition and new arrays, so no instance is shared
     * between callers.
     */
    public static GeometryDefinition create()
    {
        GeometryDefinition geometryDef = new GeometryDefinition(
                // Adjustments
                new AdjustmentValue[] {},

                // 7 Guides
                new FormulaExpression[] { new FormulaExpression("it", (byte)0, -27273042329603L, 7L, 12L, false),
                        new FormulaExpression("ir", (byte)0, -27273042329602L, 7L, 12L, false),
                        new FormulaExpression("ib", (byte)0, -27273042329603L, 11L, 12L, false),
                        new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                        new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                        new FormulaExpression("wd12", (byte)0, -27273042329602L, 1L, 12L, true), },

                // 6 Connection Sites
                new ConnectionSite[] { new ConnectionSite(-27273042329608L, -27273042329609L, -27273042329615L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329616L),
                        new ConnectionSite(-27273042329608L, -27273042329611L, -27273042329617L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329617L),
                        new ConnectionSite(-27273042329610L, -27273042329611L, -27273042329617L),
                        new ConnectionSite(-27273042329606L, -27273042329607L, 0L) },

                // Adjust Handles
                null,

                // Geometry Paths
                new GeometryPath2[] { new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)0 },
                        new long[] { -27273042329608L, -27273042329611L, -27273042329608L, -27273042329609L, -27273042329610L,
                            -27273042329611L },
                        0L, 0L, (byte)1, true, true) },

                // Text Bounds
                new PresetPoint(-27273042329618L, -27273042329612L),
                new PresetPoint(-27273042329613L, -27273042329614L));

        return geometryDef;
    }
}
