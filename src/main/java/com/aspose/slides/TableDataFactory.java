/*
 * Builds a fixed GeometryDefinition in one call. It is assembled from one adjustment value, ten
 * named formula expressions, eight connection sites, one GeometryPath3, one GeometryPath2 and two
 * PresetPoint values. Every argument is a literal, so the result depends on no input and no shared
 * state. The same large negative long literals recur across the formulas, connection sites, path
 * and points; their meaning lies in the constructors that read them.
 */
package com.aspose.slides;

/**
 * Holds only the static factory method and keeps no state between calls.
 */
class TableDataFactory 
{
    /**
     * Builds a new GeometryDefinition each time it is called; nothing is cached or reused between
     * calls.
     */
    public static GeometryDefinition createTable()
    {
        // Arguments follow the constructor's order: adjustment values, formula expressions,
        // connection sites, GeometryPath3 entries, GeometryPath2 entries, then the two PresetPoint
        // values. Each formula gets a string name ("a", "x1" through "3cd4"), a byte, three
        // numbers and a boolean, which is true only for the last three. Each connection site takes
        // three longs. The GeometryPath2 pairs a nine-entry byte array with a sixteen-entry long
        // array.
        return new GeometryDefinition(
        	new AdjustmentValue[] {
                new AdjustmentValue("adj", 29289)
            },
            new FormulaExpression[] {
                new FormulaExpression("a", (byte) 11, 0, 27273042316901l, 50000, false),
                new FormulaExpression("x1", (byte) 0, (long)-27273042329604l, (long)-27273042329612l, 100000, false),
                new FormulaExpression("x2", (byte) 1, (long)-27273042329610l, 0, (long)-27273042329613l, false),
                new FormulaExpression("y2", (byte) 1, (long)-27273042329611l, 0, (long)-27273042329613l, false),
                new FormulaExpression("il", (byte) 0, (long)-27273042329613l, 1, 2, false),
                new FormulaExpression("ir", (byte) 1, (long)-27273042329610l, 0, (long)-27273042329616l, false),
                new FormulaExpression("ib", (byte) 1, (long)-27273042329611l, 0, (long)-27273042329616l, false),
                new FormulaExpression("cd4", (byte) 0, (long)-27273042329601l, 1, 4, true),
                new FormulaExpression("cd2", (byte) 0, (long)-27273042329601l, 1, 2, true),
                new FormulaExpression("3cd4", (byte) 0, (long)-27273042329601l, 3, 4, true)
            },
            new ConnectionSite[] {
                new ConnectionSite(
                    (long)-27273042329610l,
                    (long)-27273042329613l,
                    0l),
                new ConnectionSite(
                    (long)-27273042329610l,
                    (long)-27273042329615l,
                    0l),
                new ConnectionSite(
                    (long)-27273042329614l,
                    (long)-27273042329611l,
                    (long)-27273042329619l),
                new ConnectionSite(
                    (long)-27273042329613l,
                    (long)-27273042329611l,
                    (long)-27273042329619l),
                new ConnectionSite(
                    (long)-27273042329608l,
                    (long)-27273042329615l,
                    (long)-27273042329620l),
                new ConnectionSite(
                    (long)-27273042329608l,
                    (long)-27273042329613l,
                    (long)-27273042329620l),
                new ConnectionSite(
                    (long)-27273042329613l,
                    (long)-27273042329609l,
                    (long)-27273042329621l),
                new ConnectionSite(
                    (long)-27273042329614l,
                    (long)-27273042329609l,
                    (long)-27273042329621l)
            },
            new GeometryPath3[] {
                new GeometryPath3(
                    false,
                    27273042316901l,
                    0,
                    50000,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    (long)-27273042329613l,
                    (long)-27273042329609l)
            },
            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] {
                        1,
                        2,
                        2,
                        2,
                        2,
                        2,
                        2,
                        2,
                        0
                    },
					new long[]{
							(long)-27273042329608l,
                            (long)-27273042329613l,
                            (long)-27273042329613l,
                            (long)-27273042329609l,
                            (long)-27273042329614l,
                            (long)-27273042329609l,
                            (long)-27273042329610l,
                            (long)-27273042329613l,
                            (long)-27273042329610l,
                            (long)-27273042329615l,
                            (long)-27273042329614l,
                            (long)-27273042329611l,
                            (long)-27273042329613l,
                            (long)-27273042329611l,
                            (long)-27273042329608l,
                            (long)-27273042329615l
                    },
                    0,
                    0,
                    (byte)1,
                    true,
                    true)
            },
            new PresetPoint((long)-27273042329616l,
                (long)-27273042329616l),
            new PresetPoint((long)-27273042329617l,
                (long)-27273042329618l)
        );
    }
}
