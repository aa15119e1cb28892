/*
 * Builds a new geometry definition with no adjustment values, two named formulas, two connection
 * sites and one path whose two commands use four long point values. The long constants are passed
 * through as given. Each call allocates fresh arrays, so separate calls share no state.
 */
package com.aspose.slides;

class LinePresetGeometry
{
    public static GeometryDefinition createDefaultStyleSet()
    {        
        return new GeometryDefinition(
            new AdjustmentValue[0], 
            new FormulaExpression[]
            {
                new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
            }, 
            new ConnectionSite[]
            {
                new ConnectionSite(-27273042329608L, -27273042329609L, -27273042329612L),
                new ConnectionSite(-27273042329610L, -27273042329611L, -27273042329613L),
            },
            null, 
            new GeometryPath2[]
            {
                new GeometryPath2(
                    new byte[] { 1, 2 }, 
                    new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329611L },
                    0L, 0L, (byte) 1, true, true)
            },
            null,
            null);
    }
}
