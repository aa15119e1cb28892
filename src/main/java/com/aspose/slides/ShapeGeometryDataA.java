/*
 * Returns a preset shape geometry assembled from constant tables: named adjustment defaults,
 * formula entries, connection sites, one GeometryPath3 entry, one drawing path and two preset
 * points. These are passed, in that order, to the GeometryDefinition constructor. The formula,
 * site, path and point arguments are literals, mostly long constants passed through as written. No
 * input or shared state is read, so each call yields a separate object with the same content.
 */
package com.aspose.slides;

/**
 * Has no fields and a single static member, so nothing in it depends on earlier calls or call
 * order.
 */
class ShapeGeometryDataA
{
    /**
     * Creates the definition and every array inside one expression, so a caller that changes the
     * result does not affect later calls. In the formula table, dx1 uses byte 7 with 1800000 and
     * sdy1 uses byte 13 with 3600000. x2, sx4, sx3 and sy2 repeat the references of x1, sx1, sx2
     * and sy1 with their last two arguments swapped.
     */
    public static GeometryDefinition getPresetDefinition()
    {
        // Table sizes are as follows. There are 2 adjustment values (adj 28868, hf 115470) and 23
        // formula entries; the last six (wd2 through 3cd4) have the final flag true and the rest
        // false. Of the 6 connection sites, the first two have 0 as third value. The GeometryPath3
        // entry repeats formula a's arguments 27273042316901L, 0, 50000. The path's 13 command
        // bytes start with 1 and end with 0, and its coordinate array holds 24 values, one pair
        // for each of the 12 non-zero bytes.
        return new GeometryDefinition
        (
            // adjustment values
            new AdjustmentValue[]
            {
                new AdjustmentValue("adj", 28868),
                new AdjustmentValue("hf", 115470)
            },
            // formulas
            new FormulaExpression[]
            {
                new FormulaExpression("a", (byte)11, 0, 27273042316901L, 50000, false),
                new FormulaExpression("swd2", (byte)0, -27273042329629L, 27273042316902L, 100000, false),
                new FormulaExpression("dx1", (byte)7, -27273042329613L, 1800000, 0, false),
                new FormulaExpression("x1", (byte)1, -27273042329606L, 0, -27273042329614L, false),
                new FormulaExpression("x2", (byte)1, -27273042329606L, -27273042329614L, 0, false),
                new FormulaExpression("y2", (byte)1, -27273042329607L, -27273042329630L, 0, false),
                new FormulaExpression("iwd2", (byte)0, -27273042329613L, -27273042329612L, 50000, false),
                new FormulaExpression("ihd2", (byte)0, -27273042329631L, -27273042329612L, 50000, false),
                new FormulaExpression("sdx2", (byte)0, -27273042329618L, 1, 2, false),
                new FormulaExpression("sx1", (byte)1, -27273042329606L, 0, -27273042329618L, false),
                new FormulaExpression("sx2", (byte)1, -27273042329606L, 0, -27273042329620L, false),
                new FormulaExpression("sx3", (byte)1, -27273042329606L, -27273042329620L, 0, false),
                new FormulaExpression("sx4", (byte)1, -27273042329606L, -27273042329618L, 0, false),
                new FormulaExpression("sdy1", (byte)13, -27273042329619L, 3600000, 0, false),
                new FormulaExpression("sy1", (byte)1, -27273042329607L, 0, -27273042329625L, false),
                new FormulaExpression("sy2", (byte)1, -27273042329607L, -27273042329625L, 0, false),
                new FormulaExpression("yAdj", (byte)1, -27273042329607L, 0, -27273042329619L, false),
                new FormulaExpression("wd2", (byte)0, -27273042329602L, 1, 2, true),
                new FormulaExpression("hd4", (byte)0, -27273042329603L, 1, 4, true),
                new FormulaExpression("hd2", (byte)0, -27273042329603L, 1, 2, true),
                new FormulaExpression("cd4", (byte)0, -27273042329601L, 1, 4, true),
                new FormulaExpression("cd2", (byte)0, -27273042329601L, 1, 2, true),
                new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3, 4, true)
            },
            // connection sites
            new ConnectionSite[]
            {
                new ConnectionSite(-27273042329616L, -27273042329630L, 0),
                new ConnectionSite(-27273042329616L, -27273042329617L, 0),
                new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329632L),
                new ConnectionSite(-27273042329615L, -27273042329617L, -27273042329633L),
                new ConnectionSite(-27273042329615L, -27273042329630L, -27273042329633L),
                new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329634L)
            },
            new GeometryPath3[]
            {
                new GeometryPath3
                (
                    false,
                    Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                    27273042316901L, 0, 50000,
                    -27273042329606L,
                    -27273042329628L
                )
            },
            // paths
            new GeometryPath2[]
            {
                new GeometryPath2
                (
                    new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
                    new long[]
                    {
                        -27273042329615L, -27273042329630L,
                        -27273042329622L, -27273042329626L,
                        -27273042329606L, -27273042329609L,
                        -27273042329623L, -27273042329626L,
                        -27273042329616L, -27273042329630L,
                        -27273042329624L, -27273042329607L,
                        -27273042329616L, -27273042329617L,
                        -27273042329623L, -27273042329627L,
                        -27273042329606L, -27273042329611L,
                        -27273042329622L, -27273042329627L,
                        -27273042329615L, -27273042329617L,
                        -27273042329621L, -27273042329607L
                    },
                    0, 0, (byte)1, true, true
                )
            },
            new PresetPoint(-27273042329621L, -27273042329626L),
            new PresetPoint(-27273042329624L, -27273042329627L)
        );
    }
}
