/*
 * Builds a new GeometryDefinition on each call from five formula entries, four connection sites,
 * one closed path and two preset points, with an empty mesh array and null for the fourth
 * argument. Its first connection site passes -27273042329612 where most builders here pass
 * -27273042329609.
 */
package com.aspose.slides;

class RingShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("hd10", (byte)0, -27273042329603L, 1L, 10L, true),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new FormulaExpression("hd5", (byte)0, -27273042329603L, 1L, 5L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329612L, -27273042329613L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329614L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329615L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // The four pairs 0,1 5,0 5,5 0,5 are measured against extents of 5. The first pair starts
        // at 1 rather than 0 in its second value.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 2, 2, 0},
                new long[]{ 0L,1L,5L,0L,5L,5L,0L,5L},
                5L, 5L, (byte)1, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329608L, -27273042329616L),
            new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
