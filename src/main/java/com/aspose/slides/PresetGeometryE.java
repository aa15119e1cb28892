/*
 * Builds one fixed GeometryDefinition with no adjustments, twenty-four formulas, four connection
 * sites, no GeometryPath3 entries and four GeometryPath2 paths, returning a new instance on every
 * call. Its layout mirrors createGuideSetD: the same dx2, g9 and g11 formulas, the same first two
 * values in each connection site and the same PresetPoint pair. The first path is the fourth
 * path's data followed by a longer command run that the second and third paths repeat unchanged.
 * Each path's command bytes and value array must be edited together, since their lengths stay in
 * step as traced below.
 */
package com.aspose.slides;

/**
 * Holds no state; createGuideSetE is its only member.
 */
class PresetGeometryE {
    /**
     * Besides dx2, g9 and g11, the formulas fall into a few groups. Ten use operation byte 0 with
     * one shared first operand and two small integers: 1 and 7, 3 and 14, 2 and 7, 3 and 7, 4 and
     * 7, 17 and 28, 21 and 28, 11 and 14, 1 and 14, 3 and 28. Seven use byte 1 with a 0 third
     * operand: g27, g29, g30 and g31 share one first operand, and g33, g36 and g37 share another.
     * g13 uses byte 0 with 3 and 4, and cd4, cd2 and 3cd4 are the only formulas passing true.
     */
    public static GeometryDefinition createGuideSetE() {
        // Value counts fit one pair per command 1 or 2, four values per command 3 and none per 0.
        // The fourth path's five commands take eight values. The second path's fourteen commands
        // (two 1s, three 2s, seven 3s and two 0s) take 4 + 6 + 28 = 38, and the first path joins
        // both runs for 46. Several four-value groups end in the literals -5400000, -10800000 or
        // 21600000. The paths differ in their byte argument (1, 4, 0 and 0) and flags
        // (false/false, false/false, true/false and true/true). Only the first connection site has
        // 0 as third value.
        return new GeometryDefinition(
                new AdjustmentValue[0],
                new FormulaExpression[] {
                        new FormulaExpression("dx2", (byte)0, -27273042329604L, 3L, 8L, false),
                        new FormulaExpression("g9", (byte)1, -27273042329607L, 0L, -27273042329612L, false),
                        new FormulaExpression("g11", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
                        new FormulaExpression("g13", (byte)0, -27273042329604L, 3L, 4L, false),
                        new FormulaExpression("g14", (byte)0, -27273042329615L, 1L, 7L, false),
                        new FormulaExpression("g15", (byte)0, -27273042329615L, 3L, 14L, false),
                        new FormulaExpression("g16", (byte)0, -27273042329615L, 2L, 7L, false),
                        new FormulaExpression("g19", (byte)0, -27273042329615L, 3L, 7L, false),
                        new FormulaExpression("g20", (byte)0, -27273042329615L, 4L, 7L, false),
                        new FormulaExpression("g21", (byte)0, -27273042329615L, 17L, 28L, false),
                        new FormulaExpression("g23", (byte)0, -27273042329615L, 21L, 28L, false),
                        new FormulaExpression("g24", (byte)0, -27273042329615L, 11L, 14L, false),
                        new FormulaExpression("g27", (byte)1, -27273042329613L, -27273042329618L, 0L, false),
                        new FormulaExpression("g29", (byte)1, -27273042329613L, -27273042329621L, 0L, false),
                        new FormulaExpression("g30", (byte)1, -27273042329613L, -27273042329622L, 0L, false),
                        new FormulaExpression("g31", (byte)1, -27273042329613L, -27273042329623L, 0L, false),
                        new FormulaExpression("g33", (byte)1, -27273042329614L, -27273042329617L, 0L, false),
                        new FormulaExpression("g36", (byte)1, -27273042329614L, -27273042329619L, 0L, false),
                        new FormulaExpression("g37", (byte)1, -27273042329614L, -27273042329620L, 0L, false),
                        new FormulaExpression("g41", (byte)0, -27273042329615L, 1L, 14L, false),
                        new FormulaExpression("g42", (byte)0, -27273042329615L, 3L, 28L, false),
                        new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                        new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
                }, 
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329633L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329634L),
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329635L)
                    }, 
                null, 
                new GeometryPath2[] {
                        new GeometryPath2(new byte[] { 
                                1, 2, 2, 2, 0, 
                                1, 3, 3, 3, 2, 2, 2, 3, 3, 3, 0, 
                                1, 3, 0 }, 
                                new long[] { 
                                        -27273042329608L, -27273042329609L, 
                                        -27273042329610L, -27273042329609L, 
                                        -27273042329610L, -27273042329611L, 
                                        -27273042329608L, -27273042329611L, 
                                        -27273042329628L, -27273042329624L, 
                                        -27273042329618L, -27273042329618L, 
                                        -27273042329634L, -27273042329634L, 
                                        -27273042329616L, -27273042329617L, 
                                        0L, 
                                        -27273042329633L, -27273042329631L, 
                                        -27273042329632L, -27273042329635L, 
                                        -5400000L, 
                                        -27273042329630L, -27273042329626L, 
                                        -27273042329629L, -27273042329626L, 
                                        -27273042329629L, -27273042329625L, 
                                        -27273042329616L, -27273042329617L, 
                                        -27273042329634L, -27273042329633L, 
                                        -27273042329631L, -27273042329632L, 
                                        -27273042329633L, -5400000L, 
                                        -27273042329616L, -27273042329616L, 
                                        0L, -10800000L, 
                                        -27273042329606L, -27273042329627L, 
                                        -27273042329632L, -27273042329632L, 
                                        -27273042329635L, 21600000L }, 
                                0L, 
                                0L, 
                                (byte)1, 
                                false, 
                                false
                        ), 
                        new GeometryPath2(new byte[] { 
                                1, 3, 3, 3, 2, 2, 2, 
                                3, 3, 3, 0, 1, 
                                3, 
                                0 }, 
                                new long[] { 
                                        -27273042329628L, -27273042329624L, 
                                        -27273042329618L, -27273042329618L, 
                                        -27273042329634L, -27273042329634L, 
                                        -27273042329616L, -27273042329617L, 
                                        0L, 
                                        -27273042329633L, -27273042329631L, 
                                        -27273042329632L, -27273042329635L, 
                                        -5400000L, 
                                        -27273042329630L, -27273042329626L, 
                                        -27273042329629L, -27273042329626L, 
                                        -27273042329629L, -27273042329625L, 
                                        -27273042329616L, -27273042329617L, 
                                        -27273042329634L, -27273042329633L, 
                                        -27273042329631L, -27273042329632L, 
                                        -27273042329633L, -5400000L, 
                                        -27273042329616L, -27273042329616L, 
                                        0L, -10800000L, 
                                        -27273042329606L, -27273042329627L, 
                                        -27273042329632L, -27273042329632L, 
                                        -27273042329635L, 21600000L }, 
                                0L, 
                                0L, 
                                (byte)4, 
                                false, 
                                false
                        ), 
                        new GeometryPath2(new byte[] { 
                                1, 3, 3, 3, 2, 2, 2, 3, 3, 3, 0, 
                                1, 3, 0 }, 
                                new long[] { 
                                        -27273042329628L, -27273042329624L, 
                                        -27273042329618L, -27273042329618L, 
                                        -27273042329634L, -27273042329634L, 
                                        -27273042329616L, -27273042329617L, 
                                        0L, 
                                        -27273042329633L, -27273042329631L, 
                                        -27273042329632L, -27273042329635L, 
                                        -5400000L, 
                                        -27273042329630L, -27273042329626L, 
                                        -27273042329629L, -27273042329626L, 
                                        -27273042329629L, -27273042329625L, 
                                        -27273042329616L, -27273042329617L, 
                                        -27273042329634L, -27273042329633L, 
                                        -27273042329631L, -27273042329632L, 
                                        -27273042329633L, -5400000L, 
                                        -27273042329616L, -27273042329616L, 
                                        0L, -10800000L, 
                                        -27273042329606L, -27273042329627L, 
                                        -27273042329632L, -27273042329632L, 
                                        -27273042329635L, 21600000L }, 
                                0L, 
                                0L, 
                                (byte)0, 
                                true, 
                                false
                        ), 
                        new GeometryPath2(new byte[] { 1, 2, 2, 2, 0 }, 
                                new long[] { 
                                        -27273042329608L, -27273042329609L, 
                                        -27273042329610L, -27273042329609L, 
                                        -27273042329610L, -27273042329611L, 
                                        -27273042329608L, -27273042329611L }, 
                                0L, 
                                0L, 
                                (byte)0, 
                                true, 
                                true
                        )}, 
                new PresetPoint(-27273042329608L, -27273042329609L), 
                new PresetPoint(-27273042329610L, -27273042329611L)
            );
    }
}
