/*
 * Builds a new GeometryDefinition on each call from five formula entries, four connection sites,
 * three paths and two preset points, with an empty mesh array and null for the fourth argument.
 * Every formula entry here ends with true. Several other builders instead start with an entry that
 * ends with false.
 */
package com.aspose.slides;

class FrameShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new FormulaExpression("wd8", (byte)0, -27273042329602L, 1L, 8L, true),
            new FormulaExpression("hd8", (byte)0, -27273042329603L, 1L, 8L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329612L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329613L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329614L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // The first and third paths trace the same four pairs, 0,0 1,0 1,1 0,1, against extents of
        // 1. The middle path holds two separate code-1 then code-2 pieces against extents of 8:
        // 1,0 to 1,8, and 0,1 to 8,1.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 2, 2, 0},
                new long[]{ 0L,0L,1L,0L,1L,1L,0L,1L},
                1L, 1L, (byte)1, false, false),
            new GeometryPath2(new byte[]{1, 2, 1, 2},
                new long[]{ 1L,0L,1L,8L,0L,1L,8L,1L},
                8L, 8L, (byte)0, true, false),
            new GeometryPath2(new byte[]{1, 2, 2, 2, 0},
                new long[]{ 0L,0L,1L,0L,1L,1L,0L,1L},
                1L, 1L, (byte)0, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329615L, -27273042329616L),
            new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
