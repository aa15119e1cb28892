/*
 * Supplies one fixed preset geometry: no adjustment values, fourteen named formulas, four
 * connection sites, a single path and two preset points. Each call returns a new
 * GeometryDefinition.
 */
package com.aspose.slides;

class SmartArtLayoutData2 {
    public static GeometryDefinition createLayoutDefinition() {
        // Formulas x2 through y24 pair a fixed value with 21600, for example 9722 over 21600,
        // about 0.45. The last three use 3 over 4, 1 over 2 and 1 over 4 and pass true as their
        // final flag. The path holds 28 coordinate pairs, every one between 0 and 21600, inside a
        // 21600 by 21600 frame.
        return new GeometryDefinition( new AdjustmentValue[0], new FormulaExpression[] {new FormulaExpression("x2", (byte)0, -27273042329602L, 9722L, 21600L, false), new FormulaExpression("x5", (byte)0, -27273042329602L, 5372L, 21600L, false), new FormulaExpression("x16", (byte)0, -27273042329602L, 11612L, 21600L, false), new FormulaExpression("x19", (byte)0, -27273042329602L, 14640L, 21600L, false), new FormulaExpression("y2", (byte)0, -27273042329603L, 1887L, 21600L, false), new FormulaExpression("y3", (byte)0, -27273042329603L, 6382L, 21600L, false), new FormulaExpression("y8", (byte)0, -27273042329603L, 12877L, 21600L, false), new FormulaExpression("y14", (byte)0, -27273042329603L, 19712L, 21600L, false), new FormulaExpression("y16", (byte)0, -27273042329603L, 18842L, 21600L, false), new FormulaExpression("y17", (byte)0, -27273042329603L, 15935L, 21600L, false), new FormulaExpression("y24", (byte)0, -27273042329603L, 6645L, 21600L, false), new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true), new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true), new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)}, new ConnectionSite[] {new ConnectionSite(-27273042329612L, -27273042329616L, -27273042329623L), new ConnectionSite(-27273042329608L, -27273042329618L, -27273042329624L), new ConnectionSite(-27273042329614L, -27273042329620L, -27273042329625L), new ConnectionSite(-27273042329610L, -27273042329622L, 0L)}, null, new GeometryPath2[] {new GeometryPath2( new byte[] {1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0}, new long[] {11462L, 4342L, 14790L, 0L, 14525L, 5777L, 18007L, 3172L, 16380L, 6532L, 21600L, 6645L, 16985L, 9402L, 18270L, 11290L, 16380L, 12310L, 18877L, 15632L, 14640L, 14350L, 14942L, 17370L, 12180L, 15935L, 11612L, 18842L, 9872L, 17370L, 8700L, 19712L, 7527L, 18125L, 4917L, 21600L, 4805L, 18240L, 1285L, 17825L, 3330L, 15370L, 0L, 12877L, 3935L, 11592L, 1172L, 8270L, 5372L, 7817L, 4502L, 3625L, 8550L, 6382L, 9722L, 1887L}, 21600L, 21600L, (byte)1, true, true)}, new PresetPoint(-27273042329613L, -27273042329617L), new PresetPoint(-27273042329615L, -27273042329621L));
    }
}
