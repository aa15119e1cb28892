/*
 * Builds a new GeometryDefinition on each call from five formula entries, four connection sites,
 * one closed path and two preset points, with an empty mesh array and null for the fourth
 * argument. The y1 and y2 entries use 17322 and 20172 over 21600. These are the same numbers that
 * appear as path coordinates against 21600 extents.
 */
package com.aspose.slides;

class PolygonShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("y1", (byte)0, -27273042329603L, 17322L, 21600L, false),
            new FormulaExpression("y2", (byte)0, -27273042329603L, 20172L, 21600L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329614L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329615L),
            new ConnectionSite(-27273042329606L, -27273042329613L, -27273042329616L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // The twelve values fit 2+2+2+6 for codes 1, 2, 2 and 5. The code-5 group reaches 23922,
        // which is larger than the 21600 extents.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 2, 5, 0},
                new long[]{ 0L,0L,21600L,0L,21600L,17322L,10800L,17322L,10800L,23922L,0L,20172L},
                21600L, 21600L, (byte)1, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329608L, -27273042329609L),
            new PresetPoint(-27273042329610L, -27273042329612L));
    }
}
