/*
 * Builds one complete preset geometry definition from fixed data: a single adjustment value, a
 * list of named formula expressions, eight connection sites, one GeometryPath3, one GeometryPath2
 * and a position and size point. All of these are passed to the GeometryDefinition constructor in
 * a fixed slot order. Each call creates a new set of objects, so no instance is shared between two
 * definitions built here.
 */
package com.aspose.slides;

class GeometryPresetFactory {
    public static GeometryDefinition createPresetDefinitions() {
        // The only adjustment value is named adj and defaults to 100000.
        AdjustmentValue adjustment = new AdjustmentValue("adj", 100000L);

        // Each formula takes a name, a byte operation code, three long operands and a boolean
        // flag; the codes used in this method are 0, 1, 2, 7, 11, 13 and 14, and the flag is false
        // for every formula before wd2.
        FormulaExpression a = new FormulaExpression("a", (byte) 11, 0L, 27273042316901L, 200000L, false);
        FormulaExpression r2 = new FormulaExpression("r2", (byte) 14, 2L, 0L, 0L, false);
        FormulaExpression tw = new FormulaExpression("tw", (byte) 0, -27273042329630L, -27273042329613L, 1L, false);
        FormulaExpression th = new FormulaExpression("th", (byte) 0, -27273042329631L, -27273042329613L, 1L, false);
        // sw and sh are the only formulas whose third operand is 100000.
        FormulaExpression sw = new FormulaExpression("sw", (byte) 0, -27273042329614L, -27273042329612L, 100000L, false);
        FormulaExpression sh = new FormulaExpression("sh", (byte) 0, -27273042329615L, -27273042329612L, 100000L, false);
        // dx1, dy1, idx and idy all take 2700000 as their second operand and 0 as their third.
        FormulaExpression dx1 = new FormulaExpression("dx1", (byte) 7, -27273042329616L, 2700000L, 0L, false);
        FormulaExpression dy1 = new FormulaExpression("dy1", (byte) 13, -27273042329617L, 2700000L, 0L, false);
        FormulaExpression x1 = new FormulaExpression("x1", (byte) 1, -27273042329606L, -27273042329618L, 0L, false);
        FormulaExpression y1 = new FormulaExpression("y1", (byte) 1, -27273042329607L, 0L, -27273042329619L, false);
        FormulaExpression x2 = new FormulaExpression("x2", (byte) 2, -27273042329606L, -27273042329620L, 2L, false);
        FormulaExpression y2 = new FormulaExpression("y2", (byte) 2, -27273042329607L, -27273042329621L, 2L, false);
        FormulaExpression idx = new FormulaExpression("idx", (byte) 7, -27273042329630L, 2700000L, 0L, false);
        FormulaExpression idy = new FormulaExpression("idy", (byte) 13, -27273042329631L, 2700000L, 0L, false);
        FormulaExpression il = new FormulaExpression("il", (byte) 1, -27273042329606L, 0L, -27273042329624L, false);
        FormulaExpression ir = new FormulaExpression("ir", (byte) 1, -27273042329606L, -27273042329624L, 0L, false);
        FormulaExpression it = new FormulaExpression("it", (byte) 1, -27273042329607L, 0L, -27273042329625L, false);
        FormulaExpression ib = new FormulaExpression("ib", (byte) 1, -27273042329607L, -27273042329625L, 0L, false);
        // Only wd2, hd2, cd4, cd2 and the expression held in td4 set the final flag to true, and
        // each of them uses small integer ratios such as 1 and 2, 1 and 4, or 3 and 4 as its last
        // two operands.
        FormulaExpression wd2 = new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1L, 2L, true);
        FormulaExpression hd2 = new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1L, 2L, true);
        FormulaExpression cd4 = new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true);
        FormulaExpression cd2 = new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true);
        // The variable td4 holds the expression whose name string is 3cd4; search by that string,
        // not by the variable name.
        FormulaExpression td4 = new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true);

        // Each connection site takes three long values; cxn1 is the only one whose third value is
        // 0.
        ConnectionSite cxn1 = new ConnectionSite(-27273042329610L, -27273042329607L, 0L);
        ConnectionSite cxn2 = new ConnectionSite(-27273042329627L, -27273042329629L, -27273042329632L);
        ConnectionSite cxn3 = new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329632L);
        ConnectionSite cxn4 = new ConnectionSite(-27273042329626L, -27273042329629L, -27273042329632L);
        ConnectionSite cxn5 = new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329633L);
        ConnectionSite cxn6 = new ConnectionSite(-27273042329626L, -27273042329628L, -27273042329634L);
        ConnectionSite cxn7 = new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329634L);
        ConnectionSite cxn8 = new ConnectionSite(-27273042329620L, -27273042329621L, -27273042329634L);

        // The last three of the six middle arguments are Long.MAX_VALUE; the value 27273042316901
        // and 200000 also appear as operands of formula a.
        GeometryPath3 path1 = new GeometryPath3(false, 27273042316901L, 0L, 200000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329620L, -27273042329609L);

        // The path is given as seven command bytes (1, 3, 4, 4, 3, 3, 0) followed by a flat array
        // of 22 long values, then two zero values, a byte of 1 and two true flags.
        GeometryPath2 shapePath = new GeometryPath2(
            new byte[] { 1, 3, 4, 4, 3, 3, 0 },
            new long[] {
                -27273042329608L, -27273042329607L, -27273042329630L, -27273042329631L, -27273042329633L,
                -27273042329632L, -27273042329622L, -27273042329609L, -27273042329620L, -27273042329621L,
                -27273042329610L, -27273042329623L, -27273042329610L, -27273042329607L, -27273042329630L,
                -27273042329631L, 0L, -27273042329632L, -27273042329630L, -27273042329631L, -27273042329632L,
                -27273042329632L
            },
            0L,
            0L,
            (byte) 1,
            true,
            true
        );

        PresetPoint position = new PresetPoint(-27273042329626L, -27273042329628L);
        PresetPoint size = new PresetPoint(-27273042329627L, -27273042329629L);

        // Slot order matters: adjustments, formulas, connection sites, the GeometryPath3 array,
        // the GeometryPath2 array, then position and size. The formulas are listed in the same
        // order they are declared, all 23 of them.
        return new GeometryDefinition
            (
                new AdjustmentValue[] { adjustment },
                new FormulaExpression[] {
                    a,
                    r2,
                    tw,
                    th,
                    sw,
                    sh,
                    dx1,
                    dy1,
                    x1,
                    y1,
                    x2,
                    y2,
                    idx,
                    idy,
                    il,
                    ir,
                    it,
                    ib,
                    wd2,
                    hd2,
                    cd4,
                    cd2,
                    td4
                },
                new ConnectionSite[] {
                    cxn1,
                    cxn2,
                    cxn3,
                    cxn4,
                    cxn5,
                    cxn6,
                    cxn7,
                    cxn8
                },
                new GeometryPath3[] {
                    path1
                },
                new GeometryPath2[] {
                    shapePath
                },
                position,
                size
            );
    }
}
