/*
 * Builds a new GeometryDefinition on each call from five formula entries, four connection sites,
 * one closed path and two preset points, with an empty mesh array and null for the fourth
 * argument. Its formulas, sites and path match TrapezoidShapeGeometry entry for entry. The only
 * difference is the second value of each preset point.
 */
package com.aspose.slides;

class ChordShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("x2", (byte)0, -27273042329602L, 3L, 4L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("wd4", (byte)0, -27273042329602L, 1L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329613L),
            new ConnectionSite(-27273042329614L, -27273042329607L, -27273042329615L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
            new ConnectionSite(-27273042329612L, -27273042329607L, 0L),
        };
        // The six values give the pairs 0,0 then 2,0 then 1,2 against extents of 2; the trailing
        // code 0 consumes none.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 2, 0},
                new long[]{ 0L,2L,1L,0L,2L,2L},
                2L, 2L, (byte)1, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329614L, -27273042329607L),
            new PresetPoint(-27273042329612L, -27273042329611L));
    }
}
