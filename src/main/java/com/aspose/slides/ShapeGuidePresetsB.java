/*
 * Builds another fixed preset geometry with the same layout as the other preset class: two
 * adjustment values, fourteen guides, four connection sites, two secondary paths, one drawing path
 * and two preset points. Each call wraps these literal constants, in new arrays, into a new
 * GeometryDefinition.
 */
package com.aspose.slides;

class ShapeGuidePresetsB {
    public static GeometryDefinition create() {
        // Both adjustments start at 50000, which is half of the 100000 first long argument of the
        // maxAdj2 guide.
        AdjustmentValue[] adjustValues = new AdjustmentValue[]{
                new AdjustmentValue("adj1", 50000L),
                new AdjustmentValue("adj2", 50000L)
        };
        // Unlike the other preset, guide a1 ends with the literal 100000 instead of a large
        // negative constant, and only the last four guides carry a true flag.
        FormulaExpression[] guides = new FormulaExpression[]{
                new FormulaExpression("maxAdj2", (byte) 0, 100000L, -27273042329602L, -27273042329604L, false),
                new FormulaExpression("a1", (byte) 11, 0L, 27273042316901L, 100000L, false),
                new FormulaExpression("a2", (byte) 11, 0L, 27273042316902L, -27273042329612L, false),
                new FormulaExpression("dx2", (byte) 0, -27273042329604L, -27273042329614L, 100000L, false),
                new FormulaExpression("x2", (byte) 1, -27273042329610L, 0L, -27273042329615L, false),
                new FormulaExpression("dy1", (byte) 0, -27273042329603L, -27273042329613L, 200000L, false),
                new FormulaExpression("y1", (byte) 1, -27273042329607L, 0L, -27273042329617L, false),
                new FormulaExpression("y2", (byte) 1, -27273042329607L, -27273042329617L, 0L, false),
                new FormulaExpression("x1", (byte) 0, -27273042329617L, -27273042329615L, -27273042329622L, false),
                new FormulaExpression("x3", (byte) 1, -27273042329610L, 0L, -27273042329620L, false),
                new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
                new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
        };
        ConnectionSite[] connectionSites = new ConnectionSite[]{
                new ConnectionSite(-27273042329616L, -27273042329609L, -27273042329623L),
                new ConnectionSite(-27273042329620L, -27273042329607L, -27273042329624L),
                new ConnectionSite(-27273042329616L, -27273042329611L, -27273042329625L),
                new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
        };
        // The two entries place Long.MAX_VALUE in opposite halves. The first has it in slots two
        // to four and carries 27273042316901 in slot five; the second carries 27273042316902 in
        // slot two and has Long.MAX_VALUE in slots five to seven.
        GeometryPath3[] secondaryPaths = new GeometryPath3[]{
                new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 100000L, -27273042329610L, -27273042329618L),
                new GeometryPath3(false, 27273042316902L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329616L, -27273042329609L)
        };
        // Eight nonzero command bytes match sixteen coordinate values, two for each, the same
        // ratio as the other preset's single path.
        GeometryPath2[] paths = new GeometryPath2[]{
                new GeometryPath2(
                        new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 0},
                        new long[]{
                                -27273042329608L, -27273042329618L, -27273042329616L, -27273042329618L, -27273042329616L, -27273042329609L,
                                -27273042329610L, -27273042329607L, -27273042329616L, -27273042329611L, -27273042329616L, -27273042329619L,
                                -27273042329608L, -27273042329619L, -27273042329620L, -27273042329607L
                        },
                        0L,
                        0L,
                        (byte) 1,
                        true,
                        true
                )
        };
        PresetPoint firstPoint = new PresetPoint(-27273042329620L, -27273042329618L);
        PresetPoint secondPoint = new PresetPoint(-27273042329621L, -27273042329619L);
        // The arrays reach the constructor in a fixed order: adjustments, guides, connection
        // sites, secondary paths, paths, then the two points.
        return new GeometryDefinition(adjustValues, guides, connectionSites, secondaryPaths, paths, firstPoint, secondPoint);
    }
}
