/*
 * Builds a new GeometryDefinition on each call from seven formula entries, four connection sites,
 * one closed path and two preset points, with an empty mesh array and null for the fourth
 * argument. Its two leading entries, x3 and x4, take 4 over 5 and 9 over 10. Both end with false,
 * while the remaining five end with true.
 */
package com.aspose.slides;

class ScrollShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("x3", (byte)0, -27273042329602L, 4L, 5L, false),
            new FormulaExpression("x4", (byte)0, -27273042329602L, 9L, 10L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("wd10", (byte)0, -27273042329602L, 1L, 10L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new FormulaExpression("wd5", (byte)0, -27273042329602L, 1L, 5L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329614L),
            new ConnectionSite(-27273042329615L, -27273042329607L, -27273042329616L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329617L),
            new ConnectionSite(-27273042329613L, -27273042329607L, 0L),
        };
        // The four pairs 0,0 5,0 4,5 1,5 are measured against extents of 5, one per code 1 or 2,
        // closed by code 0.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 2, 2, 0},
                new long[]{ 0L,0L,5L,0L,4L,5L,1L,5L},
                5L, 5L, (byte)1, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329618L, -27273042329609L),
            new PresetPoint(-27273042329612L, -27273042329611L));
    }
}
