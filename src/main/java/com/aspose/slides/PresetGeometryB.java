/*
 * Builds one fixed GeometryDefinition from literal tables: three adjustment defaults, six
 * formulas, three GeometryPath3 entries, one GeometryPath2 and two PresetPoint values, with null
 * in the connection-site slot. Nothing is cached, so every call returns a new definition with new
 * arrays.
 */
package com.aspose.slides;

/**
 * Holds no state; its static factory is the only member.
 */
class PresetGeometryB {
    /**
     * Arguments are positional: adjustments, formulas, connection sites, GeometryPath3 entries,
     * GeometryPath2 paths, then two PresetPoint values. The connection-site argument is left null
     * here rather than an empty array.
     */
    public static GeometryDefinition createGuideSetB() {
        // All three adjustments default to 50000. Formulas x1, x3 and y2 share operation byte 0
        // and final long argument 100000, while x2, y1 and y3 use byte 2 and final long argument
        // 2. Each GeometryPath3 fills one of its two value triples and sets the other to three
        // Long.MAX_VALUE entries. The GeometryPath2 has six command bytes and twelve values, i.e.
        // six pairs, whose first and last pairs equal the two PresetPoint arguments.
        return new GeometryDefinition(
                new AdjustmentValue[] {
                        new AdjustmentValue("adj1", 50000L),
                        new AdjustmentValue("adj2", 50000L),
                        new AdjustmentValue("adj3", 50000L)
                },
                new FormulaExpression[] {
                        new FormulaExpression("x1", (byte)0, -27273042329602L, 27273042316901L, 100000L, false),
                        new FormulaExpression("x3", (byte)0, -27273042329602L, 27273042316903L, 100000L, false),
                        new FormulaExpression("x2", (byte)2, -27273042329612L, -27273042329613L, 2L, false),
                        new FormulaExpression("y2", (byte)0, -27273042329603L, 27273042316902L, 100000L, false),
                        (new FormulaExpression("y1", (byte)2, -27273042329609L, -27273042329615L, 2L, false)),
                        (new FormulaExpression("y3", (byte)2, -27273042329611L, -27273042329615L, 2L, false))
                    }, 
                null, 
                new GeometryPath3[] {
                        new GeometryPath3(false, 27273042316901L, -2147483647L, 2147483647L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329612L, -27273042329616L), 
                        new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, -2147483647L, 2147483647L, -27273042329614L, -27273042329615L), 
                        new GeometryPath3(false, 27273042316903L, -2147483647L, 2147483647L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329613L, -27273042329617L)
                    }, 
                new GeometryPath2[] {
                        new GeometryPath2(new byte[] {1,2,2,2,2,2}, 
                                new long[] {
                                        -27273042329608L, -27273042329609L, 
                                        -27273042329612L, -27273042329609L, 
                                        -27273042329612L, -27273042329615L, 
                                        -27273042329613L, -27273042329615L, 
                                        -27273042329613L, -27273042329611L, 
                                        -27273042329610L, -27273042329611L }, 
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
