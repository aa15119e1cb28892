/*
 * Returns a preset shape geometry assembled from constant tables and passed in a fixed order to
 * the GeometryDefinition constructor. The tables are three named adjustment defaults, formula
 * entries, connection sites, one GeometryPath3 entry, one drawing path and two preset points.
 * Every formula, site, path and point argument is a literal, mostly long constants passed through
 * as written. No input or shared state is read, so each call produces an independent object with
 * identical content.
 */
package com.aspose.slides;

/**
 * Has no fields and a single static member, so nothing in it depends on earlier calls or call
 * order.
 */
class ShapeGeometryDataB
{
    /**
     * Builds the result in one expression with all arrays created inside it, so the returned
     * object never shares arrays with an earlier call. The formula table follows a regular layout.
     * dx1–dx3 and sdx1–sdx3 use the same constants 97493, 78183 and 43388 against 100000, while
     * sdy1–sdy3 take the dy constants 62349, 22252 and 90097 in reverse order. x4–x6 and sx4–sx6
     * repeat the references of x3–x1 and sx3–sx1 with the last two arguments swapped. swd2 and
     * shd2 each use a different large positive constant, and svc reuses the one in shd2.
     */
    public static GeometryDefinition getPresetDefinition()
    {
        // Table sizes are as follows. The adjustment values are adj 34601, hf 102572 and vf
        // 105210. There are 43 formula entries; the last five (wd2, hd2, cd4, cd2, 3cd4) have the
        // final flag true and all others false. Of the 7 connection sites, the first two have 0 as
        // third value, and the third and fourth share one third value, as do the fifth and sixth.
        // The GeometryPath3 entry repeats formula a's arguments 27273042316901L, 0, 50000. The
        // path's 15 command bytes start with 1 and end with 0, and its coordinate array holds 28
        // values, one pair for each of the 14 non-zero bytes.
        return new GeometryDefinition
            (
                // adjustment values
                new AdjustmentValue[]
                    {
                        new AdjustmentValue("adj", 34601),
                        new AdjustmentValue("hf", 102572),
                        new AdjustmentValue("vf", 105210)
                    },
                // formulas
                new FormulaExpression[]
                    {
                        new FormulaExpression("a", (byte)11, 0, 27273042316901L, 50000, false),
                        new FormulaExpression("swd2", (byte)0, -27273042329650L, 27273042316902L, 100000, false),
                        new FormulaExpression("shd2", (byte)0, -27273042329651L, 27273042316903L, 100000, false),
                        new FormulaExpression("svc", (byte)0, -27273042329607L, 27273042316903L, 100000, false),
                        new FormulaExpression("dx1", (byte)0, -27273042329613L, 97493, 100000, false),
                        new FormulaExpression("dx2", (byte)0, -27273042329613L, 78183, 100000, false),
                        new FormulaExpression("dx3", (byte)0, -27273042329613L, 43388, 100000, false),
                        new FormulaExpression("dy1", (byte)0, -27273042329614L, 62349, 100000, false),
                        new FormulaExpression("dy2", (byte)0, -27273042329614L, 22252, 100000, false),
                        new FormulaExpression("dy3", (byte)0, -27273042329614L, 90097, 100000, false),
                        new FormulaExpression("x1", (byte)1, -27273042329606L, 0, -27273042329616L, false),
                        new FormulaExpression("x2", (byte)1, -27273042329606L, 0, -27273042329617L, false),
                        new FormulaExpression("x3", (byte)1, -27273042329606L, 0, -27273042329618L, false),
                        new FormulaExpression("x4", (byte)1, -27273042329606L, -27273042329618L, 0, false),
                        new FormulaExpression("x5", (byte)1, -27273042329606L, -27273042329617L, 0, false),
                        new FormulaExpression("x6", (byte)1, -27273042329606L, -27273042329616L, 0, false),
                        new FormulaExpression("y1", (byte)1, -27273042329615L, 0, -27273042329619L, false),
                        new FormulaExpression("y2", (byte)1, -27273042329615L, -27273042329620L, 0, false),
                        new FormulaExpression("y3", (byte)1, -27273042329615L, -27273042329621L, 0, false),
                        new FormulaExpression("iwd2", (byte)0, -27273042329613L, -27273042329612L, 50000, false),
                        new FormulaExpression("ihd2", (byte)0, -27273042329614L, -27273042329612L, 50000, false),
                        new FormulaExpression("sdx1", (byte)0, -27273042329631L, 97493, 100000, false),
                        new FormulaExpression("sdx2", (byte)0, -27273042329631L, 78183, 100000, false),
                        new FormulaExpression("sdx3", (byte)0, -27273042329631L, 43388, 100000, false),
                        new FormulaExpression("sx1", (byte)1, -27273042329606L, 0, -27273042329633L, false),
                        new FormulaExpression("sx2", (byte)1, -27273042329606L, 0, -27273042329634L, false),
                        new FormulaExpression("sx3", (byte)1, -27273042329606L, 0, -27273042329635L, false),
                        new FormulaExpression("sx4", (byte)1, -27273042329606L, -27273042329635L, 0, false),
                        new FormulaExpression("sx5", (byte)1, -27273042329606L, -27273042329634L, 0, false),
                        new FormulaExpression("sx6", (byte)1, -27273042329606L, -27273042329633L, 0, false),
                        new FormulaExpression("sdy1", (byte)0, -27273042329632L, 90097, 100000, false),
                        new FormulaExpression("sdy2", (byte)0, -27273042329632L, 22252, 100000, false),
                        new FormulaExpression("sdy3", (byte)0, -27273042329632L, 62349, 100000, false),
                        new FormulaExpression("sy1", (byte)1, -27273042329615L, 0, -27273042329642L, false),
                        new FormulaExpression("sy2", (byte)1, -27273042329615L, 0, -27273042329643L, false),
                        new FormulaExpression("sy3", (byte)1, -27273042329615L, -27273042329644L, 0, false),
                        new FormulaExpression("sy4", (byte)1, -27273042329615L, -27273042329632L, 0, false),
                        new FormulaExpression("yAdj", (byte)1, -27273042329615L, 0, -27273042329632L, false),
                        new FormulaExpression("wd2", (byte)0, -27273042329602L, 1, 2, true),
                        new FormulaExpression("hd2", (byte)0, -27273042329603L, 1, 2, true),
                        new FormulaExpression("cd4", (byte)0, -27273042329601L, 1, 4, true),
                        new FormulaExpression("cd2", (byte)0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3, 4, true)
                    },
                // connection sites
                new ConnectionSite[]
                    {
                        new ConnectionSite(-27273042329626L, -27273042329628L, 0),
                        new ConnectionSite(-27273042329627L, -27273042329629L, 0),
                        new ConnectionSite(-27273042329625L, -27273042329630L, -27273042329652L),
                        new ConnectionSite(-27273042329624L, -27273042329630L, -27273042329652L),
                        new ConnectionSite(-27273042329622L, -27273042329629L, -27273042329653L),
                        new ConnectionSite(-27273042329623L, -27273042329628L, -27273042329653L),
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329654L)
                    },
                new GeometryPath3[]
                    {
                        new GeometryPath3
                            (
                                false,
                                Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                27273042316901L, 0, 50000,
                                -27273042329606L,
                                -27273042329649L
                            )
                    },
                // paths
                new GeometryPath2[]
                    {
                        new GeometryPath2
                            (
                                new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
                                new long[]
                                    {
                                        -27273042329622L, -27273042329629L,
                                        -27273042329636L, -27273042329646L,
                                        -27273042329623L, -27273042329628L,
                                        -27273042329638L, -27273042329645L,
                                        -27273042329606L, -27273042329609L,
                                        -27273042329639L, -27273042329645L,
                                        -27273042329626L, -27273042329628L,
                                        -27273042329641L, -27273042329646L,
                                        -27273042329627L, -27273042329629L,
                                        -27273042329640L, -27273042329647L,
                                        -27273042329625L, -27273042329630L,
                                        -27273042329606L, -27273042329648L,
                                        -27273042329624L, -27273042329630L,
                                        -27273042329637L, -27273042329647L
                                    },
                                0, 0, (byte)1, true, true
                            )
                    },
                new PresetPoint(-27273042329637L, -27273042329645L),
                new PresetPoint(-27273042329640L, -27273042329647L)
            );
    }
}
