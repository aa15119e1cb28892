/*
 * Builds a new GeometryDefinition on each call from fixed tables: five formula entries, five
 * connection sites, three paths and two preset points, with an empty mesh array and null for the
 * fourth argument. The first and third paths hold identical codes and values and differ only in
 * their last three arguments. The second path holds only a code-1 and code-3 pair.
 */
package com.aspose.slides;

class BracketShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("y3", (byte)0, -27273042329603L, 5L, 6L, false),
            new FormulaExpression("hd3", (byte)0, -27273042329603L, 1L, 3L, true),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329613L, -27273042329614L),
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329614L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329615L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // Only the first path passes byte 1. It shares a 12-value list with the third path
        // (2+4+2+4 for codes 1, 3, 2, 3), so an edit to that outline must be made in both. The
        // second path's code-3 values repeat the last code-3 group of the others, but it opens at
        // 6,1 instead of 6,5.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 3, 2, 3, 0},
                new long[]{ 0L,1L,3L,1L,-27273042329615L,-27273042329615L,6L,5L,3L,1L,0L,-27273042329615L},
                6L, 6L, (byte)1, false, false),
            new GeometryPath2(new byte[]{1, 3},
                new long[]{ 6L,1L,3L,1L,0L,-27273042329615L},
                6L, 6L, (byte)0, true, false),
            new GeometryPath2(new byte[]{1, 3, 2, 3, 0},
                new long[]{ 0L,1L,3L,1L,-27273042329615L,-27273042329615L,6L,5L,3L,1L,0L,-27273042329615L},
                6L, 6L, (byte)0, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329608L, -27273042329613L),
            new PresetPoint(-27273042329610L, -27273042329612L));
    }
}
