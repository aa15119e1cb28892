/*
 * Builds one fixed GeometryDefinition with three adjustments, nineteen formulas, six connection
 * sites, three GeometryPath3 entries, one GeometryPath2 and two PresetPoint values. Every call
 * allocates a new definition and new arrays, so callers may change the result without affecting
 * later calls.
 */
package com.aspose.slides;

/**
 * Holds no state; its single static factory is the only member.
 */
class PresetGeometryC {
    /**
     * Uses the same positional layout as createGuideSetB, but here the connection-site slot holds
     * a six-entry array. The adjustments adj1, adj2 and adj3 each default to 25000 rather than
     * 50000. As in createGuideSetB, each GeometryPath3 fills one value triple and sets the other
     * to Long.MAX_VALUE; the first and third entries fill the second triple, the middle entry the
     * first.
     */
    public static GeometryDefinition createGuideSetC() {
        // a1, a2 and a3 use operation byte 11 with 0 and 50000 as outer operands and a distinct
        // middle constant each; those constants reappear next to 0 and 50000 in the GeometryPath3
        // entries. x1 and x3 share a first operand and a 0 second operand, while x4 repeats x2's
        // operands with the 0 and the other value swapped. Only the last three, 3cd4, cd2 and cd4,
        // pass true. Only the last two connection sites have 0 as third value. The GeometryPath2's
        // ten commands and eighteen values match one pair per command 1 or 2 and none for the
        // final 0.
        return new GeometryDefinition(
                new AdjustmentValue[] {
                        new AdjustmentValue("adj1", 25000L),
                        new AdjustmentValue("adj2", 25000L),
                        new AdjustmentValue("adj3", 25000L)
                },
                new FormulaExpression[] {
                        (new FormulaExpression("a1", (byte)11, 0L, 27273042316901L, 50000L, false)),
                        (new FormulaExpression("a2", (byte)11, 0L, 27273042316902L, 50000L, false)),
                        (new FormulaExpression("a3", (byte)11, 0L, 27273042316903L, 50000L, false)),
                        (new FormulaExpression("y1", (byte)0, -27273042329604L, -27273042329614L, 100000L, false)),
                        (new FormulaExpression("dx1", (byte)0, -27273042329604L, -27273042329613L, 50000L, false)),
                        (new FormulaExpression("x1", (byte)1, -27273042329610L, 0L, -27273042329616L, false)),
                        (new FormulaExpression("dx3", (byte)0, -27273042329604L, -27273042329613L, 100000L, false)),
                        (new FormulaExpression("x3", (byte)1, -27273042329610L, 0L, -27273042329618L, false)),
                        (new FormulaExpression("dx2", (byte)0, -27273042329604L, -27273042329612L, 200000L, false)),
                        (new FormulaExpression("x2", (byte)1, -27273042329619L, 0L, -27273042329620L, false)),
                        (new FormulaExpression("x4", (byte)1, -27273042329619L, -27273042329620L, 0L, false)),
                        (new FormulaExpression("dy2", (byte)0, -27273042329604L, -27273042329612L, 100000L, false)),
                        (new FormulaExpression("y2", (byte)1, -27273042329611L, 0L, -27273042329623L, false)),
                        (new FormulaExpression("x0", (byte)0, -27273042329622L, 1L, 2L, false)),
                        (new FormulaExpression("y3", (byte)2, -27273042329624L, -27273042329611L, 2L, false)),
                        (new FormulaExpression("y15", (byte)2, -27273042329615L, -27273042329611L, 2L, false)),
                        (new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)),
                        (new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true)),
                        (new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true))}, 
                new ConnectionSite[] { 
                        (new ConnectionSite(-27273042329619L, -27273042329609L, -27273042329628L)),
                        (new ConnectionSite(-27273042329617L, -27273042329615L, -27273042329629L)),
                        (new ConnectionSite(-27273042329608L, -27273042329626L, -27273042329629L)),
                        (new ConnectionSite(-27273042329625L, -27273042329611L, -27273042329630L)),
                        (new ConnectionSite(-27273042329622L, -27273042329627L, 0L)),
                        (new ConnectionSite(-27273042329610L, -27273042329615L, 0L))}, 
                new GeometryPath3[] {
                        new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 50000L, -27273042329608L, -27273042329624L), 
                        new GeometryPath3(false, 27273042316902L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329617L, -27273042329609L), 
                        new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, 50000L, -27273042329621L, -27273042329615L)}, 
                new GeometryPath2[] {
                        new GeometryPath2(new byte[] { 
                                (byte)1, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)0}, 
                                new long[] { -27273042329608L, -27273042329624L, 
                                        -27273042329621L, -27273042329624L, 
                                        -27273042329621L, -27273042329615L, 
                                        -27273042329617L, -27273042329615L, 
                                        -27273042329619L, -27273042329609L, 
                                        -27273042329610L, -27273042329615L, 
                                        -27273042329622L, -27273042329615L, 
                                        -27273042329622L, -27273042329611L, 
                                        -27273042329608L, -27273042329611L }, 
                                0L, 
                                0L, 
                                (byte)1, 
                                true, 
                                true
                        )}, 
                new PresetPoint(-27273042329608L, -27273042329624L), 
                new PresetPoint(-27273042329622L, -27273042329611L)
            );
    }
}
