/*
 * Assembles one fixed shape description for GeometryDefinition: named formulas, four connection
 * sites, five drawing paths and two text-box corners. These parts are tied together by reusing the
 * same large negative constants as operands across the arrays. There are no adjust values and no
 * handle entries. buildGeometry keeps no state and builds a new object on each call.
 */
package com.aspose.slides;

class GeometryPresets1
{
    // Builds a fixed preset geometry from packed guide references and path commands.
    public static GeometryDefinition buildGeometry() {
        // An empty array rather than null, so the definition receives zero adjust values, while
        // the handle slot below gets null.
        final AdjustmentValue[] adjustValues = new AdjustmentValue[0];
        // g9/g10 and g11/g12 each use the same two references with the 0 operand in swapped
        // positions. dx2, dx1 and g13 pair one reference with the literal pairs (3, 8), (9, 32)
        // and (3, 16). The last three, the only ones flagged true, pair one shared reference with
        // 1/4, 1/2 and 3/4.
        final FormulaExpression[] equations = { new FormulaExpression("dx2", (byte)0, -27273042329604L, 3L, 8L, false), new FormulaExpression("g9", (byte)1, -27273042329607L, 0L, -27273042329612L, false), new FormulaExpression("g10", (byte)1, -27273042329607L, -27273042329612L, 0L, false), new FormulaExpression("dx1", (byte)0, -27273042329604L, 9L, 32L, false), new FormulaExpression("g11", (byte)1, -27273042329606L, 0L, -27273042329615L, false), new FormulaExpression("g12", (byte)1, -27273042329606L, -27273042329615L, 0L, false), new FormulaExpression("g13", (byte)0, -27273042329604L, 3L, 16L, false), new FormulaExpression("g14", (byte)1, -27273042329617L, 0L, -27273042329618L, false), new FormulaExpression("g15", (byte)1, -27273042329613L, -27273042329618L, 0L, false), new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true), new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true), new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true) };
        // Each site mixes one constant that no path uses (-606 or -607) with one of the outer
        // path's corner values. Only the first site has 0 as its third operand.
        final ConnectionSite[] sites = { new ConnectionSite(-27273042329610L, -27273042329607L, 0L), new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329621L), new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329622L), new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329623L) };
        // Every coordinate array holds exactly two values per non-zero command byte; the first
        // path has 9 non-zero bytes and 18 values, so adding or removing a command changes that
        // count. The first path traces the outer rectangle and then a second outline built from
        // -613 to -620, which the next three paths also draw from. The last path repeats the outer
        // rectangle alone with both trailing flags true.
        final GeometryPath2[] paths = { new GeometryPath2(new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329616L, -27273042329613L, -27273042329619L, -27273042329613L, -27273042329617L, -27273042329620L, -27273042329617L, -27273042329614L, -27273042329616L, -27273042329614L }, 0L, 0L, (byte)1, false, false), new GeometryPath2(new byte[] { 1, 2, 2, 2, 2, 2, 0 }, new long[] { -27273042329616L, -27273042329613L, -27273042329619L, -27273042329613L, -27273042329619L, -27273042329620L, -27273042329617L, -27273042329620L, -27273042329617L, -27273042329614L, -27273042329616L, -27273042329614L }, 0L, 0L, (byte)5, false, false), new GeometryPath2(new byte[] { 1, 2, 2, 0 }, new long[] { -27273042329619L, -27273042329613L, -27273042329619L, -27273042329620L, -27273042329617L, -27273042329620L }, 0L, 0L, (byte)4, false, false), new GeometryPath2(new byte[] { 1, 2, 2, 2, 2, 0, 1, 2, 2 }, new long[] { -27273042329616L, -27273042329613L, -27273042329619L, -27273042329613L, -27273042329617L, -27273042329620L, -27273042329617L, -27273042329614L, -27273042329616L, -27273042329614L, -27273042329617L, -27273042329620L, -27273042329619L, -27273042329620L, -27273042329619L, -27273042329613L }, 0L, 0L, (byte)0, true, false), new GeometryPath2(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte)0, true, true) };
        // The text-box corners reuse the first and third points of the first path, so the text
        // area spans the outer rectangle.
        final PresetPoint textLeft = new PresetPoint(-27273042329608L, -27273042329609L);
        final PresetPoint textRight = new PresetPoint(-27273042329610L, -27273042329611L);
        // Passes null in the handle slot, where GeometryPresets2 supplies an array.
        return new GeometryDefinition(adjustValues, equations, sites, null, paths, textLeft, textRight);
    }
}
