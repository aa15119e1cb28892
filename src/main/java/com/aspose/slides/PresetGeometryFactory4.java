/*
 * Builds one fixed geometry definition from literal tables and hands them all to one
 * GeometryDefinition constructor. The tables are a single adjustment "adj" with default 25000,
 * fifteen named formula entries, eight connection sites, one GeometryPath3 entry, one
 * GeometryPath2 command path and two PresetPoint values. Nothing is stored or shared, and each
 * call returns what that constructor produces.
 */
package com.aspose.slides;

/**
 * Holds only the static factory method, with no fields.
 */
class PresetGeometryFactory4 {

    /**
     * Creates a new GeometryDefinition from new literal arrays on every call.
     */
    public static GeometryDefinition createPresetDefinition() {
        // Five formula entries, "wd2", "hd2", "3cd4", "cd2" and "cd4", pass true as their last
        // argument, and the rest pass false. The entries "idx" and "idy" use the plain literal
        // 2700000 as an operand. The GeometryPath3 entry repeats the operands of the byte-11
        // formula "a" (27273042316901L, 0 and 50000), so editing a bound in one does not change
        // the other. The GeometryPath2 command bytes form two runs of 1, 3, 3, 3, 3, 0 over
        // thirty-six long values, four of which are the literal -5400000.
        GeometryDefinition def = new GeometryDefinition(
                new AdjustmentValue[]{
                        new AdjustmentValue("adj", 25000),
                },
                new FormulaExpression[]{
                        new FormulaExpression("a", (byte) 11, 0, 27273042316901L, 50000, false),
                        new FormulaExpression("dr", (byte) 0, -27273042329604L, -27273042329612L, 100000, false),
                        new FormulaExpression("iwd2", (byte) 1, -27273042329622L, 0, -27273042329613L, false),
                        new FormulaExpression("ihd2", (byte) 1, -27273042329623L, 0, -27273042329613L, false),
                        new FormulaExpression("idx", (byte) 7, -27273042329622L, 2700000, 0, false),
                        new FormulaExpression("idy", (byte) 13, -27273042329623L, 2700000, 0, false),
                        new FormulaExpression("il", (byte) 1, -27273042329606L, 0, -27273042329616L, false),
                        new FormulaExpression("ir", (byte) 1, -27273042329606L, -27273042329616L, 0, false),
                        new FormulaExpression("it", (byte) 1, -27273042329607L, 0, -27273042329617L, false),
                        new FormulaExpression("ib", (byte) 1, -27273042329607L, -27273042329617L, 0, false),
                        new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1, 2, true),
                        new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1, 2, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                },
                new ConnectionSite[]{
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329624L),
                        new ConnectionSite(-27273042329618L, -27273042329620L, -27273042329624L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329625L),
                        new ConnectionSite(-27273042329618L, -27273042329621L, -27273042329626L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329626L),
                        new ConnectionSite(-27273042329619L, -27273042329621L, -27273042329626L),
                        new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
                        new ConnectionSite(-27273042329619L, -27273042329620L, -27273042329624L),
                },
                new GeometryPath3[]{
                        new GeometryPath3(true, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329613L, -27273042329607L),
                },
                new GeometryPath2[]{
                        new GeometryPath2(
                                new byte[]{1, 3, 3, 3, 3, 0, 1, 3, 3, 3, 3, 0},
                                new long[]{
                                        -27273042329608L, -27273042329607L, -27273042329622L, -27273042329623L, -27273042329625L, -27273042329626L,
                                        -27273042329622L, -27273042329623L, -27273042329624L, -27273042329626L, -27273042329622L, -27273042329623L,
                                        0L, -27273042329626L, -27273042329622L, -27273042329623L, -27273042329626L, -27273042329626L,
                                        -27273042329613L, -27273042329607L, -27273042329614L, -27273042329615L, -27273042329625L, -5400000L,
                                        -27273042329614L, -27273042329615L, -27273042329626L, -5400000L, -27273042329614L, -27273042329615L,
                                        0L, -5400000L, -27273042329614L, -27273042329615L, -27273042329624L, -5400000L,
                                },
                                0,
                                0,
                                (byte) 1, true, true),
                },
                new PresetPoint(-27273042329618L, -27273042329620L),
                new PresetPoint(-27273042329619L, -27273042329621L));
        // Returned as constructed, with nothing set on it after the constructor.
        return def;
    }
}
