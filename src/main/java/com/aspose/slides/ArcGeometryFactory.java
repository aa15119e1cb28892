/*
 * Builds a fixed GeometryDefinition from literal tables: two named adjustment values with
 * defaults, a chain of named formula expressions, four connection sites, two GeometryPath3
 * entries, one GeometryPath2 and two PresetPoint values. Nothing is read or cached. Each call to
 * createGeometry constructs every table afresh, so a caller that modifies the result does not
 * affect later calls.
 */
package com.aspose.slides;

/**
 * Holds no state. Its single static method is the only entry point.
 */
class ArcGeometryFactory
{
    /**
     * Returns a new definition whose constructor arguments come in a fixed order: adjustments,
     * formulas, connection sites, the GeometryPath3 pair, the GeometryPath2 list, then the two
     * PresetPoint values. Moving a table to another position would hand it to the wrong parameter.
     */
    public static GeometryDefinition createGeometry()
    {
        // Every formula entry carries a name, a byte code, three long operands and a flag. Only
        // the last five entries, wd2 through 3cd4, set the flag to true, and several entries share
        // operand values; for example, x1, x2, il and ir all use the same first operand. Both
        // GeometryPath3 entries pass Long.MAX_VALUE for their first three operands, and the first
        // repeats stAng's second operand as its fifth value. The GeometryPath2 pairs a four-entry
        // command byte array with eight long operands, then two zeros, a byte 1 and two true
        // flags.
        return new GeometryDefinition(
            new AdjustmentValue[] {
                new AdjustmentValue("adj1", 16200000L),
                new AdjustmentValue("adj2", 0L)},
            new FormulaExpression[] {
                new FormulaExpression("stAng", (byte)11, 0L, 27273042316901L, 21599999L, false),
                new FormulaExpression("enAng", (byte)11, 0L, 27273042316902L, 21599999L, false),
                new FormulaExpression("sw1", (byte)1, -27273042329613L, 0L, -27273042329612L, false),
                new FormulaExpression("sw2", (byte)1, -27273042329614L, 21600000L, 0L, false),
                new FormulaExpression("swAng", (byte)3, -27273042329614L, -27273042329614L, -27273042329615L, false),
                new FormulaExpression("wt1", (byte)13, -27273042329635L, -27273042329612L, 0L, false),
                new FormulaExpression("ht1", (byte)7, -27273042329636L, -27273042329612L, 0L, false),
                new FormulaExpression("dx1", (byte)6, -27273042329635L, -27273042329618L, -27273042329617L, false),
                new FormulaExpression("dy1", (byte)12, -27273042329636L, -27273042329618L, -27273042329617L, false),
                new FormulaExpression("x1", (byte)1, -27273042329606L, -27273042329619L, 0L, false),
                new FormulaExpression("y1", (byte)1, -27273042329607L, -27273042329620L, 0L, false),
                new FormulaExpression("wt2", (byte)13, -27273042329635L, -27273042329613L, 0L, false),
                new FormulaExpression("ht2", (byte)7, -27273042329636L, -27273042329613L, 0L, false),
                new FormulaExpression("dx2", (byte)6, -27273042329635L, -27273042329624L, -27273042329623L, false),
                new FormulaExpression("dy2", (byte)12, -27273042329636L, -27273042329624L, -27273042329623L, false),
                new FormulaExpression("x2", (byte)1, -27273042329606L, -27273042329625L, 0L, false),
                new FormulaExpression("y2", (byte)1, -27273042329607L, -27273042329626L, 0L, false),
                new FormulaExpression("idx", (byte)7, -27273042329635L, 2700000L, 0L, false),
                new FormulaExpression("idy", (byte)13, -27273042329636L, 2700000L, 0L, false),
                new FormulaExpression("il", (byte)1, -27273042329606L, 0L, -27273042329629L, false),
                new FormulaExpression("ir", (byte)1, -27273042329606L, -27273042329629L, 0L, false),
                new FormulaExpression("it", (byte)1, -27273042329607L, 0L, -27273042329630L, false),
                new FormulaExpression("ib", (byte)1, -27273042329607L, -27273042329630L, 0L, false),
                new FormulaExpression("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
                new FormulaExpression("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
                new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)},
            new ConnectionSite[] {
                new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
                new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329637L),
                new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329638L),
                new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329639L)},
            new GeometryPath3[] {
                new GeometryPath3(true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 21599999L, -27273042329621L, -27273042329622L),
                new GeometryPath3(true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, 21599999L, -27273042329627L, -27273042329628L)},
            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] { (byte)1, (byte)3, (byte)2, (byte)0 },
                    new long[] {
                        -27273042329621L,
                        -27273042329622L,
                        -27273042329635L,
                        -27273042329636L,
                        -27273042329612L,
                        -27273042329616L,
                        -27273042329606L,
                        -27273042329607L },
                    0L, 0L, (byte)1, true, true) },
            new PresetPoint(-27273042329631L, -27273042329633L),
            new PresetPoint(-27273042329632L, -27273042329634L));
    }
}
