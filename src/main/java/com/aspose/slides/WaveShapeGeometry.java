/*
 * Builds a new GeometryDefinition on each call from eight formula entries, four connection sites,
 * three paths and two preset points, with an empty mesh array and null for the fourth argument.
 * The first path passes byte 1 with both booleans false, the second passes 0 with only the first
 * boolean true, and the third passes 0 with only the second true. All coordinates are measured
 * against 21600 extents.
 */
package com.aspose.slides;

class WaveShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        // The numerators 3675, 20782, 9298 and 18595 over 21600 are the same numbers that appear
        // as plain path coordinates.
        FormulaExpression[] formulas =
        {
            new FormulaExpression("y2", (byte)0, -27273042329603L, 3675L, 21600L, false),
            new FormulaExpression("y8", (byte)0, -27273042329603L, 20782L, 21600L, false),
            new FormulaExpression("x3", (byte)0, -27273042329602L, 9298L, 21600L, false),
            new FormulaExpression("x4", (byte)0, -27273042329602L, 12286L, 21600L, false),
            new FormulaExpression("x5", (byte)0, -27273042329602L, 18595L, 21600L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329615L, -27273042329609L, -27273042329617L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329618L),
            new ConnectionSite(-27273042329614L, -27273042329613L, -27273042329619L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // The first path has three pieces, each opened by code 1 and ended by code 0: 12 + 16 + 16
        // = 44 values, at two per code 1 or 2 and six per code 5. The second path reuses those
        // pieces in another order in 40 values, and only its first piece ends with code 0. The
        // third path runs one 36-value outline through many of the same pairs.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 5, 2, 2, 0, 1, 2, 2, 2, 5, 2, 0, 1, 2, 2, 2, 5, 2, 0},
                new long[]{ 0L,20782L,9298L,23542L,9298L,18022L,18595L,18022L,18595L,3675L,0L,3675L,1532L,3675L,1532L,1815L,20000L,1815L,20000L,16252L,19298L,16252L,18595L,16352L,18595L,16352L,18595L,3675L,2972L,1815L,2972L,0L,21600L,0L,21600L,14392L,20800L,14392L,20000L,14467L,20000L,14467L,20000L,1815L},
                21600L, 21600L, (byte)1, false, false),
            new GeometryPath2(new byte[]{1, 2, 2, 5, 0, 1, 2, 2, 2, 5, 1, 2, 2, 2, 5},
                new long[]{ 0L,3675L,18595L,3675L,18595L,18022L,9298L,18022L,9298L,23542L,0L,20782L,1532L,3675L,1532L,1815L,20000L,1815L,20000L,16252L,19298L,16252L,18595L,16352L,18595L,16352L,2972L,1815L,2972L,0L,21600L,0L,21600L,14392L,20800L,14392L,20000L,14467L,20000L,14467L},
                21600L, 21600L, (byte)0, true, false),
            new GeometryPath2(new byte[]{1, 5, 2, 5, 2, 5, 2, 2, 2, 2, 2, 2, 0},
                new long[]{ 0L,20782L,9298L,23542L,9298L,18022L,18595L,18022L,18595L,16352L,18595L,16352L,19298L,16252L,20000L,16252L,20000L,14467L,20000L,14467L,20800L,14392L,21600L,14392L,21600L,0L,2972L,0L,2972L,1815L,1532L,1815L,1532L,3675L,0L,3675L},
                21600L, 21600L, (byte)0, false, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329608L, -27273042329612L),
            new PresetPoint(-27273042329616L, -27273042329613L));
    }
}
