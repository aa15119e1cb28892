/*
 * Builds one fixed GeometryDefinition with no adjustments, eight formulas, four connection sites,
 * no GeometryPath3 entries and four GeometryPath2 paths, returning a new instance on every call.
 * The first path's commands and values are the fourth path's followed by the second path's. The
 * third path repeats the second path's commands with its last two value pairs swapped.
 */
package com.aspose.slides;

/**
 * Holds no state beyond its one static factory.
 */
class PresetGeometryD {
    /**
     * Adjustments are an empty array rather than null, while the GeometryPath3 slot is null. The
     * two PresetPoint values are the same pairs createGuideSetB passes.
     */
    public static GeometryDefinition createGuideSetD() {
        // g10 swaps g9's last two operands, and g12 does the same for g11; cd4, cd2 and 3cd4 are
        // the only formulas passing true. Only the first connection site has 0 as third value. The
        // four paths differ in their byte argument (1, 4, 0 and 0) and their two trailing flags
        // (false/false, false/false, true/false and true/true). Each path's value count matches
        // one pair per command 1 or 2 and none per 0; for example, the first path has seven
        // non-zero commands and fourteen values.
        return new GeometryDefinition(
                new AdjustmentValue[0],
                new FormulaExpression[] {
                        new FormulaExpression("dx2", (byte)0, -27273042329604L, 3L, 8L, false),
                        new FormulaExpression("g9", (byte)1, -27273042329607L, 0L, -27273042329612L, false),
                        new FormulaExpression("g10", (byte)1, -27273042329607L, -27273042329612L, 0L, false),
                        new FormulaExpression("g11", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
                        new FormulaExpression("g12", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
                        new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                        new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
                }, 
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329617L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329618L),
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329619L)
                }, 
                null, 
                new GeometryPath2[] {
                        new GeometryPath2(
                                new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 0 }, 
                                new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, 
                                        -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, 
                                        -27273042329616L, -27273042329607L, -27273042329615L, -27273042329613L, 
                                        -27273042329615L, -27273042329614L }, 
                                0L, 
                                0L, 
                                (byte)1, 
                                false, 
                                false
                        ), 
                        new GeometryPath2(
                                new byte[] { 1, 2, 2, 0 }, 
                                new long[] { -27273042329616L, -27273042329607L, -27273042329615L, -27273042329613L, 
                                        -27273042329615L, -27273042329614L }, 
                                0L, 
                                0L, 
                                (byte)4, 
                                false, 
                                false
                        ), 
                        new GeometryPath2(
                                new byte[] { 1, 2, 2, 0 }, 
                                new long[] { -27273042329616L, -27273042329607L, -27273042329615L, -27273042329614L, 
                                        -27273042329615L, -27273042329613L }, 
                                0L, 
                                0L, 
                                (byte)0, 
                                true, 
                                false
                        ), 
                        new GeometryPath2(
                                new byte[] { 1, 2, 2, 2, 0 }, 
                                new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, 
                                        -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L }, 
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
