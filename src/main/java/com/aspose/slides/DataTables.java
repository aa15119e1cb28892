/*
 * Builds one fixed shape geometry entirely from literal tables. A single static factory assembles
 * a GeometryDefinition from an empty mesh array, thirteen named formula entries, four connection
 * sites, a null slot, four paths and two preset points. The same negative long constants recur
 * across the formulas, sites, paths and preset points, so the tables only make sense when read
 * together.
 */
package com.aspose.slides;

/**
 * Holds no state and only hosts the factory below.
 */
class DataTables {
    /**
     * The arrays and entries are built anew on every call, so no objects are shared between calls.
     */
    public static GeometryDefinition createDefaults() {
        // Formula names run dx2, then g9 to g17, then cd4, cd2 and 3cd4, and only those last three
        // set the final flag to true. In every path the long array holds two values for each
        // non-zero command byte, for example 11 non-zero bytes and 22 values in the first path, so
        // keep that pairing when editing. The fourth path's eight values are the first eight of
        // the first path, and both preset points reuse pairs from them.
        return new GeometryDefinition(new TriangleMesh[]{
        }, new FormulaExpression[]{
                new FormulaExpression("dx2", (byte) 0, -27273042329604L, 3, 8, false),
                new FormulaExpression("g9", (byte) 1, -27273042329607L, 0, -27273042329612L, false),
                new FormulaExpression("g10", (byte) 1, -27273042329607L, -27273042329612L, 0, false),
                new FormulaExpression("g11", (byte) 1, -27273042329606L, 0, -27273042329612L, false),
                new FormulaExpression("g12", (byte) 1, -27273042329606L, -27273042329612L, 0, false),
                new FormulaExpression("g13", (byte) 0, -27273042329604L, 3, 4, false),
                new FormulaExpression("g14", (byte) 0, -27273042329617L, 1, 8, false),
                new FormulaExpression("g15", (byte) 0, -27273042329617L, 1, 4, false),
                new FormulaExpression("g16", (byte) 1, -27273042329615L, -27273042329618L, 0, false),
                new FormulaExpression("g17", (byte) 1, -27273042329615L, -27273042329619L, 0, false),
                new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
        }, new ConnectionSite[]{
                new ConnectionSite(-27273042329610L, -27273042329607L, 0),
                new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329622L),
                new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329623L),
                new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329624L)
        }, null, new GeometryPath2[]{
                new GeometryPath2(new byte[]{0x1, 0x2, 0x2, 0x2, 0x0, 0x1, 0x2, 0x2, 0x0, 0x1, 0x2, 0x2, 0x2, 0x0}, new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329621L, -27273042329607L, -27273042329616L, -27273042329613L, -27273042329616L, -27273042329614L, -27273042329620L, -27273042329613L, -27273042329615L, -27273042329613L, -27273042329615L, -27273042329614L, -27273042329620L, -27273042329614L}, 0, 0, (byte) 1, false, false),
                new GeometryPath2(new byte[]{0x1, 0x2, 0x2, 0x0, 0x1, 0x2, 0x2, 0x2, 0x0}, new long[]{-27273042329621L, -27273042329607L, -27273042329616L, -27273042329613L, -27273042329616L, -27273042329614L, -27273042329620L, -27273042329613L, -27273042329615L, -27273042329613L, -27273042329615L, -27273042329614L, -27273042329620L, -27273042329614L}, 0, 0, (byte) 4, false, false),
                new GeometryPath2(new byte[]{0x1, 0x2, 0x2, 0x0, 0x1, 0x2, 0x2, 0x2, 0x0}, new long[]{-27273042329621L, -27273042329607L, -27273042329616L, -27273042329613L, -27273042329616L, -27273042329614L, -27273042329620L, -27273042329613L, -27273042329620L, -27273042329614L, -27273042329615L, -27273042329614L, -27273042329615L, -27273042329613L}, 0, 0, (byte) 0, true, false),
                new GeometryPath2(new byte[]{0x1, 0x2, 0x2, 0x2, 0x0}, new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L}, 0, 0, (byte) 0, true, true)
        }, new PresetPoint(-27273042329608L, -27273042329609L), new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
