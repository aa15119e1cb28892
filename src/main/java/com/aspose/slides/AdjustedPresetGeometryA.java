/*
 * Builds one fixed shape geometry as a GeometryDefinition from literal data: a single adjustment
 * 'adj' defaulting to 25000, eleven named formulas, six connection sites, one GeometryPath3 entry,
 * four GeometryPath2 paths and two PresetPoint values. Nothing is computed here; the long operands
 * are passed through unchanged.
 */
package com.aspose.slides;

class AdjustedPresetGeometryA {
    /**
     * Each call allocates new arrays and a new GeometryDefinition, so callers never share one
     * instance through this method.
     */
    public static GeometryDefinition create() {
        // Only the last three formulas, '3cd4', 'cd2' and 'cd4', pass true as their final flag,
        // and only the last two connection sites pass 0 as their third value. The first three
        // paths share the command array {1, 2, 2, 2, 0} with eight values each and differ only in
        // their byte argument (1, 5, 3). The fourth path has twelve command bytes over twenty-two
        // values, byte 0 and its first flag true. The GeometryPath3 entry sets its first three
        // values to Long.MAX_VALUE and reuses 27273042316901, the same operand that formula 'a'
        // takes.
        return new GeometryDefinition(new AdjustmentValue[] {
                new AdjustmentValue("adj", 25000L)
        }, new FormulaExpression[] {
            new FormulaExpression("a", (byte)11, 0L, 27273042316901L, 100000L, false),
            new FormulaExpression("y1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
            new FormulaExpression("y4", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
            new FormulaExpression("y2", (byte)0, -27273042329614L, 1L, 2L, false),
            new FormulaExpression("y3", (byte)2, -27273042329613L, -27273042329611L, 2L, false),
            new FormulaExpression("x4", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
            new FormulaExpression("x2", (byte)0, -27273042329617L, 1L, 2L, false),
            new FormulaExpression("x3", (byte)2, -27273042329613L, -27273042329610L, 2L, false),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
        }, new ConnectionSite[] {
            new ConnectionSite(-27273042329619L, -27273042329609L, -27273042329620L),
            new ConnectionSite(-27273042329618L, -27273042329613L, -27273042329620L),
            new ConnectionSite(-27273042329608L, -27273042329616L, -27273042329621L),
            new ConnectionSite(-27273042329618L, -27273042329611L, -27273042329622L),
            new ConnectionSite(-27273042329617L, -27273042329616L, 0L),
            new ConnectionSite(-27273042329610L, -27273042329615L, 0L)
        }, new GeometryPath3[] {
            new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 100000L, -27273042329608L, -27273042329613L)
        }, new GeometryPath2[] {
            new GeometryPath2(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329613L, -27273042329617L, -27273042329613L, -27273042329617L, -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte)1, false, false),
            new GeometryPath2(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329617L, -27273042329613L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329614L, -27273042329617L, -27273042329611L }, 0L, 0L, (byte)5, false, false),
            new GeometryPath2(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329613L, -27273042329613L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329617L, -27273042329613L }, 0L, 0L, (byte)3, false, false),
            new GeometryPath2(new byte[] { 1, 2, 2, 2, 2, 2, 0, 1, 2, 2, 1, 2 }, new long[] { -27273042329608L, -27273042329613L, -27273042329613L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329614L, -27273042329617L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329608L, -27273042329613L, -27273042329617L, -27273042329613L, -27273042329610L, -27273042329609L, -27273042329617L, -27273042329613L, -27273042329617L, -27273042329611L }, 0L, 0L, (byte)0, true, false)
        }, new PresetPoint(-27273042329608L, -27273042329613L),
        new PresetPoint(-27273042329617L, -27273042329611L));
    }
}
