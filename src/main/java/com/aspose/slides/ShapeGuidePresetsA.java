/*
 * Builds one fixed preset geometry from constant tables and returns it as a GeometryDefinition.
 * The tables are two adjustment values, eighteen guide formulas, four connection sites, two
 * secondary paths, one drawing path and two preset points. Nothing is computed here: each call
 * allocates new arrays holding the same literal constants and passes them to the constructor in
 * that order.
 */
package com.aspose.slides;

class ShapeGuidePresetsA {
    public static GeometryDefinition create() {
        // Both adjustments start at 25000, which is half of the 50000 first long argument of the
        // maxAdj guide.
        AdjustmentValue[] adjustValues = new AdjustmentValue[]{
                new AdjustmentValue("adj1", 25000L),
                new AdjustmentValue("adj2", 25000L)
        };
        // Each guide takes a name, an operation byte, three long arguments and a flag. The flag is
        // false for the first thirteen entries and true for the last five, whose arguments are
        // small literals such as 1, 3 and 4 rather than large negative constants.
        FormulaExpression[] guides = new FormulaExpression[]{
                new FormulaExpression("maxAdj", (byte) 0, 50000L, -27273042329602L, -27273042329604L, false),
                new FormulaExpression("a1", (byte) 11, 0L, 27273042316901L, -27273042329612L, false),
                new FormulaExpression("a2", (byte) 11, 0L, 27273042316902L, -27273042329612L, false),
                new FormulaExpression("x1", (byte) 0, -27273042329604L, -27273042329613L, 200000L, false),
                new FormulaExpression("x2", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false),
                new FormulaExpression("dx3", (byte) 0, -27273042329604L, -27273042329614L, 100000L, false),
                new FormulaExpression("x3", (byte) 1, -27273042329610L, 0L, -27273042329617L, false),
                new FormulaExpression("x4", (byte) 2, -27273042329610L, -27273042329618L, 2L, false),
                new FormulaExpression("il", (byte) 0, -27273042329625L, -27273042329613L, -27273042329612L, false),
                new FormulaExpression("adjm", (byte) 8, -27273042329613L, -27273042329614L, 0L, false),
                new FormulaExpression("it", (byte) 0, -27273042329626L, -27273042329621L, -27273042329612L, false),
                new FormulaExpression("irt", (byte) 0, -27273042329625L, -27273042329614L, -27273042329612L, false),
                new FormulaExpression("ir", (byte) 1, -27273042329610L, 0L, -27273042329623L, false),
                new FormulaExpression("wd3", (byte) 0, -27273042329602L, 1L, 3L, true),
                new FormulaExpression("hd3", (byte) 0, -27273042329603L, 1L, 3L, true),
                new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
        };
        ConnectionSite[] connectionSites = new ConnectionSite[]{
                new ConnectionSite(-27273042329619L, -27273042329607L, 0L),
                new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329627L),
                new ConnectionSite(-27273042329615L, -27273042329607L, -27273042329628L),
                new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329629L)
        };
        // The positive constants 27273042316901 and 27273042316902 used by guides a1 and a2 recur
        // as the second argument of these two entries. In both entries, the three slots after the
        // third argument hold Long.MAX_VALUE.
        GeometryPath3[] secondaryPaths = new GeometryPath3[]{
                new GeometryPath3(false, 27273042316901L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329616L, -27273042329609L),
                new GeometryPath3(false, 27273042316902L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329618L, -27273042329609L)
        };
        // The command bytes {1, 2, 2, 2, 0} have four nonzero entries, and the coordinate array
        // has eight values, two for each nonzero byte. The other preset keeps the same ratio.
        GeometryPath2[] paths = new GeometryPath2[]{
                new GeometryPath2(
                        new byte[]{1, 2, 2, 2, 0},
                        new long[]{
                                -27273042329608L, -27273042329611L, -27273042329616L, -27273042329609L, -27273042329618L, -27273042329609L, -27273042329610L, -27273042329611L
                        },
                        0L,
                        0L,
                        (byte) 1,
                        true,
                        true
                )
        };
        // The points reuse constants found elsewhere in this table. For example, -27273042329611
        // also appears in the second connection site and in the path coordinates.
        PresetPoint firstPoint = new PresetPoint(-27273042329620L, -27273042329622L);
        PresetPoint secondPoint = new PresetPoint(-27273042329624L, -27273042329611L);
        return new GeometryDefinition(adjustValues, guides, connectionSites, secondaryPaths, paths, firstPoint, secondPoint);
    }
}
