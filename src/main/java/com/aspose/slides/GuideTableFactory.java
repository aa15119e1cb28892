/*
 * Builds a fixed GeometryDefinition entirely from literal tables. It has no adjustment values,
 * seven named formula entries, sixteen connection sites and null in the slot where
 * ShapeGuideFactory passes a GeometryPath3 array. It also has four paths and two preset points.
 * The same large negative literals recur across the connection sites, paths and preset points,
 * which ties those tables together by shared values.
 */
package com.aspose.slides;

class GuideTableFactory
{
    /**
     * Takes no input and uses only literals, so each call returns a new definition with identical
     * contents.
     */
    public static GeometryDefinition create()
    {
        // The formula entries cd2, 3cd4 and cd4 end with true, and the other four end with false.
        // Each of the four paths pairs the five-entry command array {1,2,2,2,0} with eight values
        // drawn from references that the connection sites also use. Both preset points repeat a
        // reference pair that appears as a connection site.
        return new GeometryDefinition(new AdjustmentValue[0], new FormulaExpression[]
        {
            new FormulaExpression("md", (byte)10, -27273042329602L,-27273042329603L,0L,false),
            new FormulaExpression("dx",(byte)0,1L,-27273042329612L,20L,false),
            new FormulaExpression("y1",(byte)1,0L,-27273042329611L,-27273042329613L,false),
            new FormulaExpression("x1",(byte)1,0L,-27273042329610L,-27273042329613L,false),
            new FormulaExpression("cd2",(byte)0,-27273042329601L,1L,2L,true),
            new FormulaExpression("3cd4",(byte)0,-27273042329601L,3L,4L,true),
            new FormulaExpression("cd4",(byte)0,-27273042329601L,1L,4L,true)
        }, 
        new ConnectionSite[]
        {
            new ConnectionSite(-27273042329608L,-27273042329609L,-27273042329616L),
            new ConnectionSite(-27273042329608L,-27273042329613L,-27273042329616L),
            new ConnectionSite(-27273042329608L,-27273042329614L,-27273042329616L),
            new ConnectionSite(-27273042329608L,-27273042329611L,-27273042329616L),
            new ConnectionSite(-27273042329613L,-27273042329613L,-27273042329616L),
            new ConnectionSite(-27273042329613L,-27273042329615L,-27273042329616L),
            new ConnectionSite(-27273042329613L,-27273042329609L,-27273042329617L),
            new ConnectionSite(-27273042329615L,-27273042329609L,-27273042329617L),
            new ConnectionSite(-27273042329613L,-27273042329611L,-27273042329618L),
            new ConnectionSite(-27273042329615L,-27273042329611L,-27273042329618L),
            new ConnectionSite(-27273042329610L,-27273042329609L,0L),
            new ConnectionSite(-27273042329610L,-27273042329613L,0L),
            new ConnectionSite(-27273042329610L,-27273042329614L,0L),
            new ConnectionSite(-27273042329610L,-27273042329611L,0L),
            new ConnectionSite(-27273042329615L,-27273042329613L,0L),
            new ConnectionSite(-27273042329615L,-27273042329614L,0L)
        }, null, new GeometryPath2[]
        {
            new GeometryPath2(new byte[]{1,2,2,2,0}, new long[]{-27273042329608L,-27273042329609L,-27273042329613L,-27273042329609L,-27273042329613L,
                                                            -27273042329613L,-27273042329608L,-27273042329613L}, 0L, 0L, (byte)1, true, true),
            new GeometryPath2(new byte[]{1,2,2,2,0}, new long[]{ -27273042329608L, -27273042329614L, -27273042329613L, -27273042329614L, -27273042329613L,
                                                            -27273042329611L,-27273042329608L, -27273042329611L}, 0L, 0L, (byte)1, true, true),
            new GeometryPath2(new byte[]{1,2,2,2,0}, new long[]{-27273042329615L,-27273042329609L,-27273042329610L,-27273042329609L,-27273042329610L,
                                                            -27273042329613L,-27273042329615L,-27273042329613L}, 0L, 0L, (byte)1, true, true),
            new GeometryPath2(new byte[]{1,2,2,2,0}, new long[]{-27273042329615L,-27273042329614L,-27273042329610L,-27273042329614L,-27273042329610L,
                                                            -27273042329611L,-27273042329615L,-27273042329611L}, 0L, 0L, (byte)1, true, true)
        }, 
        new PresetPoint(-27273042329613L,-27273042329613L), 
        new PresetPoint(-27273042329615L,-27273042329614L));
    }
}
