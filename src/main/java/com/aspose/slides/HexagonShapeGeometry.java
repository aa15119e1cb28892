/*
 * Builds a new GeometryDefinition on each call from four formula entries, four connection sites,
 * one closed path and two preset points, with an empty mesh array and null for the fourth
 * argument. No state is kept between calls.
 */
package com.aspose.slides;

class HexagonShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("y1", (byte)0, -27273042329603L, 4L, 5L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329613L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329614L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329615L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // The five pairs 0,0 10,0 10,8 5,10 0,8 are measured against extents of 10. There is one
        // pair per code 1 or 2, then code 0 with no value.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 2, 2, 2, 0},
                new long[]{ 0L,0L,10L,0L,10L,8L,5L,10L,0L,8L},
                10L, 10L, (byte)1, true, true),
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
