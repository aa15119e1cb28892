/*
 * Builds a new GeometryDefinition on each call from five formula entries, five connection sites,
 * three paths and two preset points, with an empty mesh array and null for the fourth argument.
 * Its outline follows BevelShapeGeometry's code sequence, with x2 taken as 2 over 3 instead of 5
 * over 6 and the second plain value changed from 6 to 5.
 */
package com.aspose.slides;

class PentagonShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        FormulaExpression[] formulas =
        {
            new FormulaExpression("x2", (byte)0, -27273042329602L, 2L, 3L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new FormulaExpression("wd6", (byte)0, -27273042329602L, 1L, 6L, true),
        };
        // Two sites, the last two, pass 0 as their third argument, where the other builders here
        // have one such site.
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329613L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329614L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329615L),
            new ConnectionSite(-27273042329612L, -27273042329607L, 0L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // The first and third paths share a 14-value list (2+2+4+2+4 for codes 1, 2, 3, 2, 3), so
        // they must be edited together. The middle path holds only the last code-3 group and opens
        // at 5,6.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 2, 3, 2, 3, 0},
                new long[]{ 1L,0L,5L,0L,1L,3L,-27273042329613L,-27273042329614L,1L,6L,1L,3L,-27273042329615L,-27273042329614L},
                6L, 6L, (byte)1, false, false),
            new GeometryPath2(new byte[]{1, 3},
                new long[]{ 5L,6L,1L,3L,-27273042329615L,-27273042329614L},
                6L, 6L, (byte)0, true, false),
            new GeometryPath2(new byte[]{1, 2, 3, 2, 3, 0},
                new long[]{ 1L,0L,5L,0L,1L,3L,-27273042329613L,-27273042329614L,1L,6L,1L,3L,-27273042329615L,-27273042329614L},
                6L, 6L, (byte)0, true, true),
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
