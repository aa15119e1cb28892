/*
 * Builds one fixed preset geometry from literal tables and hands them to a GeometryDefinition. The
 * arguments are passed in this order: two adjustment values named adj1 and adj2, an ordered list
 * of 47 named formulas, three connection sites, two GeometryPath3 entries, two GeometryPath2 paths
 * and two PresetPoint values. Nothing is computed here, because every operand, operation byte and
 * flag is a literal. Evaluating the formulas and paths belongs to the types that receive them. The
 * single static method keeps no state, and each call builds new arrays and a new definition, so
 * callers share nothing.
 */
package com.aspose.slides;

/**
 * Has no fields and only the static factory below. Being package-private, it can be called only
 * from inside com.aspose.slides.
 */
class ArcGeometryPreset {
    /**
     * Each FormulaExpression takes a name, a one-byte operation code, three long operands and a
     * boolean. Only the last five entries, wd2 through 3cd4, pass true, and they alone use small
     * operand pairs (1 and 2, 1 and 4, 3 and 4). The adjustment defaults are 16200000 for adj1 and
     * 0 for adj2. stAng and enAng share operation code 11 and the outer operands 0 and 21599999,
     * and differ only in their middle operand.
     */
    public static GeometryDefinition createArcGeometry() {
        // The first GeometryPath2 has the command bytes {1, 3, 2, 0} with eight operands, and the
        // second has only {1, 3} with six. Those six repeat the first path's opening six operands.
        // The two paths differ in the trailing byte (1 versus 0) and in both booleans (false
        // versus true). Each GeometryPath3 entry fills three slots with Long.MAX_VALUE. The first
        // entry then reuses the middle operand of stAng, and the second reuses that of enAng. The
        // literal first operands of sw0, sw2, sw5 and sw8 rise by 5400000 each, from 21600000 to
        // 37800000.
        return new GeometryDefinition(new AdjustmentValue[]{
                new AdjustmentValue("adj1", 16200000L),
                new AdjustmentValue("adj2", 0L)
        }, new FormulaExpression[]{
                new FormulaExpression("stAng", (byte) 11, 0L, 27273042316901L, 21599999L, false)
                , new FormulaExpression("enAng", (byte) 11, 0L, 27273042316902L, 21599999L, false)
                , new FormulaExpression("sw11", (byte) 1, -27273042329613L, 0L, -27273042329612L, false)
                , new FormulaExpression("sw12", (byte) 1, -27273042329614L, 21600000L, 0L, false)
                , new FormulaExpression("swAng", (byte) 3, -27273042329614L, -27273042329614L, -27273042329615L, false)
                , new FormulaExpression("wt1", (byte) 13, -27273042329654L, -27273042329612L, 0L, false)
                , new FormulaExpression("ht1", (byte) 7, -27273042329655L, -27273042329612L, 0L, false)
                , new FormulaExpression("dx1", (byte) 6, -27273042329654L, -27273042329618L, -27273042329617L, false)
                , new FormulaExpression("dy1", (byte) 12, -27273042329655L, -27273042329618L, -27273042329617L, false)
                , new FormulaExpression("wt2", (byte) 13, -27273042329654L, -27273042329613L, 0L, false)
                , new FormulaExpression("ht2", (byte) 7, -27273042329655L, -27273042329613L, 0L, false)
                , new FormulaExpression("dx2", (byte) 6, -27273042329654L, -27273042329622L, -27273042329621L, false)
                , new FormulaExpression("dy2", (byte) 12, -27273042329655L, -27273042329622L, -27273042329621L, false)
                , new FormulaExpression("x1", (byte) 1, -27273042329606L, -27273042329619L, 0L, false)
                , new FormulaExpression("y1", (byte) 1, -27273042329607L, -27273042329620L, 0L, false)
                , new FormulaExpression("x2", (byte) 1, -27273042329606L, -27273042329623L, 0L, false)
                , new FormulaExpression("y2", (byte) 1, -27273042329607L, -27273042329624L, 0L, false)
                , new FormulaExpression("sw0", (byte) 1, 21600000L, 0L, -27273042329612L, false)
                , new FormulaExpression("da1", (byte) 1, -27273042329616L, 0L, -27273042329629L, false)
                , new FormulaExpression("g1", (byte) 8, -27273042329625L, -27273042329627L, 0L, false)
                , new FormulaExpression("ir", (byte) 3, -27273042329630L, -27273042329610L, -27273042329631L, false)
                , new FormulaExpression("sw1", (byte) 1, -27273042329656L, 0L, -27273042329612L, false)
                , new FormulaExpression("sw2", (byte) 1, 27000000L, 0L, -27273042329612L, false)
                , new FormulaExpression("sw3", (byte) 3, -27273042329633L, -27273042329633L, -27273042329634L, false)
                , new FormulaExpression("da2", (byte) 1, -27273042329616L, 0L, -27273042329635L, false)
                , new FormulaExpression("g5", (byte) 8, -27273042329626L, -27273042329628L, 0L, false)
                , new FormulaExpression("ib", (byte) 3, -27273042329636L, -27273042329611L, -27273042329637L, false)
                , new FormulaExpression("sw4", (byte) 1, -27273042329657L, 0L, -27273042329612L, false)
                , new FormulaExpression("sw5", (byte) 1, 32400000L, 0L, -27273042329612L, false)
                , new FormulaExpression("sw6", (byte) 3, -27273042329639L, -27273042329639L, -27273042329640L, false)
                , new FormulaExpression("da3", (byte) 1, -27273042329616L, 0L, -27273042329641L, false)
                , new FormulaExpression("g9", (byte) 9, -27273042329625L, -27273042329627L, 0L, false)
                , new FormulaExpression("il", (byte) 3, -27273042329642L, -27273042329608L, -27273042329643L, false)
                , new FormulaExpression("sw7", (byte) 1, -27273042329658L, 0L, -27273042329612L, false)
                , new FormulaExpression("sw8", (byte) 1, 37800000L, 0L, -27273042329612L, false)
                , new FormulaExpression("sw9", (byte) 3, -27273042329645L, -27273042329645L, -27273042329646L, false)
                , new FormulaExpression("da4", (byte) 1, -27273042329616L, 0L, -27273042329647L, false)
                , new FormulaExpression("g13", (byte) 9, -27273042329626L, -27273042329628L, 0L, false)
                , new FormulaExpression("it", (byte) 3, -27273042329648L, -27273042329609L, -27273042329649L, false)
                , new FormulaExpression("cang1", (byte) 1, -27273042329612L, 0L, -27273042329656L, false)
                , new FormulaExpression("cang2", (byte) 1, -27273042329613L, -27273042329656L, 0L, false)
                , new FormulaExpression("cang3", (byte) 2, -27273042329651L, -27273042329652L, 2L, false)
                , new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1L, 2L, true)
                , new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1L, 2L, true)
                , new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
                , new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true)
                , new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
        }, new ConnectionSite[]{
                new ConnectionSite(-27273042329625L, -27273042329626L, -27273042329651L), new ConnectionSite(-27273042329606L, -27273042329607L, -27273042329653L), new ConnectionSite(-27273042329627L, -27273042329628L, -27273042329652L)
        }, new GeometryPath3[]{
                new GeometryPath3(true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 21599999L, -27273042329625L, -27273042329626L), new GeometryPath3(true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, 21599999L, -27273042329627L, -27273042329628L)
        }, new GeometryPath2[]{
                new GeometryPath2(new byte[]{1, 3, 2, 0},
                        new long[]{-27273042329625L, -27273042329626L, -27273042329654L, -27273042329655L, -27273042329612L, -27273042329616L, -27273042329606L, -27273042329607L},
                        0L, 0L, (byte) 1, false, false),
                new GeometryPath2(new byte[]{1, 3}, new long[]{-27273042329625L, -27273042329626L, -27273042329654L, -27273042329655L, -27273042329612L, -27273042329616L},
                        0L, 0L, (byte) 0, true, true)
        }, new PresetPoint(-27273042329644L, -27273042329650L), new PresetPoint(-27273042329632L, -27273042329638L));
    }
}
