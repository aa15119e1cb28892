/*
 * Builds a new GeometryDefinition on each call from five formula entries, four connection sites,
 * three paths and two preset points, with an empty mesh array and null for the fourth argument.
 * The outline values match ChordShapeGeometry and TrapezoidShapeGeometry, and the preset points
 * match TrapezoidShapeGeometry. The formula and site lists are ordered differently, with the site
 * whose third argument is 0 listed first.
 */
package com.aspose.slides;

class CornerShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("x4", (byte)0, -27273042329602L, 3L, 4L, false),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new FormulaExpression("wd4", (byte)0, -27273042329602L, 1L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329612L, -27273042329607L, 0L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329613L),
            new ConnectionSite(-27273042329614L, -27273042329607L, -27273042329615L),
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329616L),
        };
        // The first and third paths repeat the same six-value outline with different flags. The
        // middle path adds a single code-2 piece from 2,4 to 3,4, measured against extents of 5
        // rather than 2.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 2, 0},
                new long[]{ 0L,0L,2L,0L,1L,2L},
                2L, 2L, (byte)1, false, false),
            new GeometryPath2(new byte[]{1, 2},
                new long[]{ 2L,4L,3L,4L},
                5L, 5L, (byte)0, true, false),
            new GeometryPath2(new byte[]{1, 2, 2, 0},
                new long[]{ 0L,0L,2L,0L,1L,2L},
                2L, 2L, (byte)0, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329614L, -27273042329609L),
            new PresetPoint(-27273042329612L, -27273042329607L));
    }
}
