/*
 * Builds a fixed GeometryDefinition entirely from literal values. It has no triangle meshes, three
 * named formula expressions, four connection sites, one path and two preset points.
 */
package com.aspose.slides;

class DefaultMetricsTable {
    /**
     * Each call builds new arrays and objects, so changes to one returned definition never reach
     * another.
     */
    public static GeometryDefinition createDefault() {
        // Argument order: the empty mesh array, then formulas each given by a string key, a byte,
        // three longs and a flag, then connection sites of three longs each, then a null argument.
        // Next comes one path with five command bytes and eight longs read as four pairs, followed
        // by the two preset points. The path's four pairs combine the x and y values of the two
        // preset points in each pairing.
        return new GeometryDefinition(new TriangleMesh[0],
                new FormulaExpression[] {
                        new FormulaExpression(
                                "3cd4",
                                (byte) 0,
                                -27273042329601L, 3L, 4L,
                                true),
                        new FormulaExpression(
                                "cd2",
                                (byte) 0,
                                -27273042329601L, 1L, 2L,
                                true),
                        new FormulaExpression(
                                "cd4",
                                (byte) 0,
                                -27273042329601L, 1L, 4L,
                                true),
                },
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329612L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329613L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329614L),
                        new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
                }, null,
                new GeometryPath2[] {
                        new GeometryPath2(new byte[] {
                                1,
                                2,
                                2,
                                2,
                                0,
                        },
                                new long[] {-27273042329608L, -27273042329609L,
                                        -27273042329610L, -27273042329609L,
                                        -27273042329610L, -27273042329611L,
                                        -27273042329608L, -27273042329611L,},
                                0L, 0L, (byte) 1, true, true)
                },
                new PresetPoint(-27273042329608L, -27273042329609L), new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
