/*
 * Builds a fixed GeometryDefinition entirely from literal tables, returning a new instance on each
 * call. It holds two named adjustment values, thirty-six named formula entries and ten connection
 * sites. It also holds one GeometryPath3 entry, one GeometryPath2 path and two preset points.
 * Entries across these tables repeat the same negative reference literals, so changing one literal
 * can affect several of them.
 */
package com.aspose.slides;

class ShapeGuideFactory
{
    /**
     * There are no parameters; the literals below are the only input.
     */
    public static GeometryDefinition create ()
    {
        // The adjustment values are "adj" with 42533 and "hf" with 105146. Formula names come in
        // families: dx1–dx2, x1–x4, dy1–dy2, y1–y4, sdx1–sdx2, sdy1–sdy2, sx1–sx6 and sy1–sy4,
        // plus a, swd2, iwd2, ihd2 and yAdj. The last five, wd2, hd2, cd4, cd2 and 3cd4, are the
        // only ones ending with true. Each dx, dy, sdx and sdy pair shares its first value and
        // ends in 100000, differing only in the middle value. The positive literal 27273042316901
        // appears in "a" and again in the GeometryPath3 entry, both beside 50000. That entry
        // passes Long.MAX_VALUE three times. The path's 21-entry command array (a 1, nineteen 2s,
        // a 0) comes with forty values, and the preset points reuse two pairs of them.
        return new GeometryDefinition(new AdjustmentValue[] { new AdjustmentValue("adj", (long)42533), new AdjustmentValue("hf", (long)105146) }, 
            new FormulaExpression[] 
            { 
                new FormulaExpression("a", (byte)11, 0L, 27273042316901L, 50000L, false),
                new FormulaExpression("swd2", (byte)0, -27273042329643L, 27273042316902L, 100000L, false),
                new FormulaExpression("dx1", (byte)0, -27273042329613L, 95106L, 100000L, false),
                new FormulaExpression("dx2", (byte)0, -27273042329613L, 58779L, 100000L, false),
                new FormulaExpression("x1", (byte)1, -27273042329606L, 0L, -27273042329614L, false),
                new FormulaExpression("x2", (byte)1, -27273042329606L, 0L, -27273042329615L, false),
                new FormulaExpression("x3", (byte)1, -27273042329606L, -27273042329615L, 0L, false),
                new FormulaExpression("x4", (byte)1, -27273042329606L, -27273042329614L, 0L, false),
                new FormulaExpression("dy1", (byte)0, -27273042329644L, 80902L, 100000L, false),
                new FormulaExpression("dy2", (byte)0, -27273042329644L, 30902L, 100000L, false),
                new FormulaExpression("y1", (byte)1, -27273042329607L, 0L, -27273042329620L, false),
                new FormulaExpression("y2", (byte)1, -27273042329607L, 0L, -27273042329621L, false),
                new FormulaExpression("y3", (byte)1, -27273042329607L, -27273042329621L, 0L, false),
                new FormulaExpression("y4", (byte)1, -27273042329607L, -27273042329620L, 0L, false),
                new FormulaExpression("iwd2", (byte)0, -27273042329613L, -27273042329612L, 50000L, false),
                new FormulaExpression("ihd2", (byte)0, -27273042329644L, -27273042329612L, 50000L, false),
                new FormulaExpression("sdx1", (byte)0, -27273042329626L, 80902L, 100000L, false),
                new FormulaExpression("sdx2", (byte)0, -27273042329626L, 30902L, 100000L, false),
                new FormulaExpression("sdy1", (byte)0, -27273042329627L, 95106L, 100000L, false),
                new FormulaExpression("sdy2", (byte)0, -27273042329627L, 58779L, 100000L,false),
                new FormulaExpression("sx1", (byte)1, -27273042329606L, 0L, -27273042329626L, false),
                new FormulaExpression("sx2", (byte)1, -27273042329606L, 0L, -27273042329628L, false),
                new FormulaExpression("sx3", (byte)1,-27273042329606L, 0L, -27273042329629L, false),
                new FormulaExpression("sx4", (byte)1, -27273042329606L, -27273042329629L, 0L, false),
                new FormulaExpression("sx5", (byte)1, -27273042329606L, -27273042329628L, 0L, false),
                new FormulaExpression("sx6", (byte)1, -27273042329606L, -27273042329626L, 0L, false),
                new FormulaExpression("sy1", (byte)1, -27273042329607L, 0L, -27273042329630L, false),
                new FormulaExpression("sy2", (byte)1, -27273042329607L, 0L, -27273042329631L, false),
                new FormulaExpression("sy3", (byte)1,-27273042329607L, -27273042329631L, 0L, false),
                new FormulaExpression("sy4", (byte)1, -27273042329607L, -27273042329630L, 0L, false),
                new FormulaExpression("yAdj", (byte)1, -27273042329607L, 0L, -27273042329627L,false),
                new FormulaExpression("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
                new FormulaExpression("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
                new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
            }, 
            new ConnectionSite[] 
            { 
                new ConnectionSite(-27273042329619L,-27273042329623L,0L),
                new ConnectionSite(-27273042329619L,-27273042329624L,0L),
                new ConnectionSite(-27273042329618L,-27273042329625L,-27273042329645L),
                new ConnectionSite(-27273042329606L,-27273042329611L,-27273042329645L),
                new ConnectionSite(-27273042329617L,-27273042329625L,-27273042329645L),
                new ConnectionSite(-27273042329616L,-27273042329624L,-27273042329646L),
                new ConnectionSite(-27273042329616L,-27273042329623L,-27273042329646L),
                new ConnectionSite(-27273042329617L,-27273042329622L,-27273042329647L),
                new ConnectionSite(-27273042329606L,-27273042329609L,-27273042329647L),
                new ConnectionSite(-27273042329618L,-27273042329622L,-27273042329647L)
            }, 
            new GeometryPath3[] 
            { 
                new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 50000L, -27273042329606L, -27273042329642L)
            }, 
            new GeometryPath2[] 
            { 
                new GeometryPath2(new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329616L,-27273042329623L,-27273042329633L,-27273042329639L,-27273042329617L,-27273042329622L,-27273042329634L,-27273042329638L,-27273042329606L,
                    -27273042329609L,-27273042329635L,-27273042329638L,-27273042329618L,-27273042329622L,-27273042329636L,-27273042329639L,-27273042329619L,-27273042329623L,-27273042329637L,-27273042329607L,
                    -27273042329619L,-27273042329624L,-27273042329636L,-27273042329640L,-27273042329618L,-27273042329625L,-27273042329635L,-27273042329641L,-27273042329606L,-27273042329611L,
                    -27273042329634L,-27273042329641L,-27273042329617L,-27273042329625L,-27273042329633L,-27273042329640L,-27273042329616L,-27273042329624L,-27273042329632L,-27273042329607L}, 0L, 0L, (byte)1, true, true)
            }, 
            new PresetPoint(-27273042329633L,-27273042329639L), 
            new PresetPoint(-27273042329636L,-27273042329640L));
    }
}
