/*
 * Builds a new GeometryDefinition on each call from fixed tables: five named formula entries, four
 * connection sites, one path and two preset points, plus an empty mesh array and null for the
 * fourth argument. The method keeps no state and needs no earlier call. Every array is created
 * inside the method, so two calls never hand out the same array.
 */
package com.aspose.slides;

class BevelShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("x2", (byte)0, -27273042329602L, 5L, 6L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new FormulaExpression("wd6", (byte)0, -27273042329602L, 1L, 6L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329613L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329614L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329615L),
            new ConnectionSite(-27273042329612L, -27273042329607L, 0L),
        };
        // The 14 values fit two per code 1 or 2, four per code 3 and none for code 0 (2+2+4+2+4 =
        // 14), so a changed code needs a matching change to its values. The literal -10800000 sits
        // where PentagonShapeGeometry has a large negative constant.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 3, 2, 3, 0},
                new long[]{ 1L,0L,6L,0L,1L,3L,-27273042329613L,-10800000L,1L,6L,1L,3L,-27273042329615L,-27273042329614L},
                6L, 6L, (byte)1, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329616L, -27273042329609L),
            new PresetPoint(-27273042329612L, -27273042329611L));
    }
}
