/*
 * Returns a preset shape geometry assembled from constant tables: one adjustment default, formula
 * entries, connection sites, one GeometryPath3 entry, one drawing path and two preset points.
 * These are handed in that order to the GeometryDefinition constructor. The arguments are
 * literals, mostly long constants passed through unchanged. Nothing outside the method is read, so
 * each call gives a fresh object with the same content.
 */
package com.aspose.slides;

/**
 * Has no fields and a single static member, so nothing in it depends on earlier calls or call
 * order.
 */
class ShapeGeometryDataC
{
    /**
     * Creates every array inside one expression, so each call returns a definition whose tables
     * are not shared with other calls. dx1 and dy1 use the byte values 7 and 13 with the same
     * constant 2700000. sdx1/sdy1 and sdx2/sdy2 share 92388 and 38268 against 100000. x2, y2, sx4,
     * sx3, sy4 and sy3 repeat the references of x1, y1, sx1, sx2, sy1 and sy2 with their last two
     * arguments swapped.
     */
    public static GeometryDefinition getPresetDefinition()
    {
        // Table sizes are as follows. There is one adjustment value, adj 37500, and 27 formula
        // entries, the last five with the final flag true. Of the 8 connection sites, the first
        // has 0 as third value, the next three share one third value, the fifth has its own, and
        // the last three share another. The GeometryPath3 entry repeats formula a's arguments
        // 27273042316901L, 0, 50000. The path has 17 command bytes, 1 first and 0 last, and 32
        // coordinate values, one pair for each of the 16 non-zero bytes.
        return new GeometryDefinition
        (
            // adjustment values
            new AdjustmentValue[]
            {
                new AdjustmentValue("adj", 37500)
            },
            // formulas
            new FormulaExpression[]
            {
                new FormulaExpression("a", (byte)11, 0, 27273042316901L, 50000, false),
                new FormulaExpression("dx1", (byte)7, -27273042329634L, 2700000, 0, false),
                new FormulaExpression("x1", (byte)1, -27273042329606L, 0, -27273042329613L, false),
                new FormulaExpression("x2", (byte)1, -27273042329606L, -27273042329613L, 0, false),
                new FormulaExpression("dy1", (byte)13, -27273042329635L, 2700000, 0, false),
                new FormulaExpression("y1", (byte)1, -27273042329607L, 0, -27273042329616L, false),
                new FormulaExpression("y2", (byte)1, -27273042329607L, -27273042329616L, 0, false),
                new FormulaExpression("iwd2", (byte)0, -27273042329634L, -27273042329612L, 50000, false),
                new FormulaExpression("ihd2", (byte)0, -27273042329635L, -27273042329612L, 50000, false),
                new FormulaExpression("sdx1", (byte)0, -27273042329619L, 92388, 100000, false),
                new FormulaExpression("sdx2", (byte)0, -27273042329619L, 38268, 100000, false),
                new FormulaExpression("sdy1", (byte)0, -27273042329620L, 92388, 100000, false),
                new FormulaExpression("sdy2", (byte)0, -27273042329620L, 38268, 100000, false),
                new FormulaExpression("sx1", (byte)1, -27273042329606L, 0, -27273042329621L, false),
                new FormulaExpression("sx2", (byte)1, -27273042329606L, 0, -27273042329622L, false),
                new FormulaExpression("sx3", (byte)1, -27273042329606L, -27273042329622L, 0, false),
                new FormulaExpression("sx4", (byte)1, -27273042329606L, -27273042329621L, 0, false),
                new FormulaExpression("sy1", (byte)1, -27273042329607L, 0, -27273042329623L, false),
                new FormulaExpression("sy2", (byte)1, -27273042329607L, 0, -27273042329624L, false),
                new FormulaExpression("sy3", (byte)1, -27273042329607L, -27273042329624L, 0, false),
                new FormulaExpression("sy4", (byte)1, -27273042329607L, -27273042329623L, 0, false),
                new FormulaExpression("yAdj", (byte)1, -27273042329607L, 0, -27273042329620L, false),
                new FormulaExpression("wd2", (byte)0, -27273042329602L, 1, 2, true),
                new FormulaExpression("hd2", (byte)0, -27273042329603L, 1, 2, true),
                new FormulaExpression("cd4", (byte)0, -27273042329601L, 1, 4, true),
                new FormulaExpression("cd2", (byte)0, -27273042329601L, 1, 2, true),
                new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3, 4, true)
            },
            // connection sites
            new ConnectionSite[]
            {
                new ConnectionSite(-27273042329610L, -27273042329607L, 0),
                new ConnectionSite(-27273042329615L, -27273042329618L, -27273042329636L),
                new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329636L),
                new ConnectionSite(-27273042329614L, -27273042329618L, -27273042329636L),
                new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329637L),
                new ConnectionSite(-27273042329614L, -27273042329617L, -27273042329638L),
                new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329638L),
                new ConnectionSite(-27273042329615L, -27273042329617L, -27273042329638L)
            },
            new GeometryPath3[]
            {
                new GeometryPath3
                (
                    false,
                    Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                    27273042316901L, 0, 50000,
                    -27273042329606L,
                    -27273042329633L
                )
            },
            // paths
            new GeometryPath2[]
            {
                new GeometryPath2
                (
                    new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
		            new long[]
		            {
                        -27273042329608L, -27273042329607L,
                        -27273042329625L, -27273042329630L,
                        -27273042329614L, -27273042329617L,
                        -27273042329626L, -27273042329629L,
			            -27273042329606L, -27273042329609L,
                        -27273042329627L, -27273042329629L,
                        -27273042329615L, -27273042329617L,
                        -27273042329628L, -27273042329630L,
			            -27273042329610L, -27273042329607L,
                        -27273042329628L, -27273042329631L,
                        -27273042329615L, -27273042329618L,
                        -27273042329627L, -27273042329632L,
			            -27273042329606L, -27273042329611L,
                        -27273042329626L, -27273042329632L,
                        -27273042329614L, -27273042329618L,
                        -27273042329625L, -27273042329631L
                    },
                    0, 0, (byte)1, true, true
                )
            },
            new PresetPoint(-27273042329625L, -27273042329629L),
            new PresetPoint(-27273042329628L, -27273042329632L)
        );
    }
}
