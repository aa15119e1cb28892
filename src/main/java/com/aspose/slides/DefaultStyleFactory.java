/*
 * Builds one fixed geometry definition entirely from literal tables, with no inputs and no shared
 * state. Every array and nested object is allocated anew on each call, so callers get an
 * independent GeometryDefinition they can change without affecting others. The arguments come in a
 * set order: formulas, connection sites, a null slot, drawing paths, then two preset points. The
 * large negative constants recur across formulas, sites, paths and points, so a value repeated in
 * two places must stay identical when edited.
 */
package com.aspose.slides;

/**
 * Holds no fields and serves only as a home for the static factory, so it never needs an instance.
 */
class DefaultStyleFactory
{
    /**
     * Nothing is cached, so each call rebuilds all tables. The formula list holds 22 entries: dx2,
     * g9 through g26, then cd4, cd2 and 3cd4. Those last three are the only ones whose final flag
     * is true.
     */
    public static GeometryDefinition createDefaultStyle()
    {
        // After an empty adjustment array and the formulas come four connection sites, a null, and
        // four paths. In each path the count of 1 and 2 entries in the command array equals the
        // coordinate pairs in its long array; for example, the first path has ten such entries and
        // twenty longs. The fourth path repeats the first path's first four points. The second
        // repeats its last six, and the third walks those six in the opposite direction, then adds
        // three two-point runs each opened by a 1. The preset points are the first and third of
        // that four-point run.
        return new GeometryDefinition(
            new AdjustmentValue[0],
            new FormulaExpression[]
            {
                new FormulaExpression("dx2", (byte)0, -27273042329604L, 3L, 8L, false),
                new FormulaExpression("g9", (byte)1, -27273042329607L, 0L, -27273042329612L, false),
                new FormulaExpression("g10", (byte)1, -27273042329607L, -27273042329612L, 0L, false),
                new FormulaExpression("g11", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
                new FormulaExpression("g12", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
                new FormulaExpression("g13", (byte)0, -27273042329604L, 3L, 4L, false),
                new FormulaExpression("g14", (byte)0, -27273042329617L, 1L, 8L, false),
                new FormulaExpression("g15", (byte)0, -27273042329617L, 5L, 16L, false),
                new FormulaExpression("g16", (byte)0, -27273042329617L, 5L, 8L, false),
                new FormulaExpression("g17", (byte)0, -27273042329617L, 11L, 16L, false),
                new FormulaExpression("g18", (byte)0, -27273042329617L, 3L, 4L, false),
                new FormulaExpression("g19", (byte)0, -27273042329617L, 7L, 8L, false),
                new FormulaExpression("g20", (byte)1, -27273042329613L, -27273042329618L, 0L, false),
                new FormulaExpression("g21", (byte)1, -27273042329613L, -27273042329619L, 0L, false),
                new FormulaExpression("g22", (byte)1, -27273042329613L, -27273042329621L, 0L, false),
                new FormulaExpression("g23", (byte)1, -27273042329613L, -27273042329623L, 0L, false),
                new FormulaExpression("g24", (byte)1, -27273042329615L, -27273042329619L, 0L, false),
                new FormulaExpression("g25", (byte)1, -27273042329615L, -27273042329620L, 0L, false),
                new FormulaExpression("g26", (byte)1, -27273042329615L, -27273042329622L, 0L, false),
                new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
            },
            new ConnectionSite[]
            {
                new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
                new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329631L),
                new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329632L),
                new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329633L)
            },
            null,
            new GeometryPath2[]
            {
                new GeometryPath2(
                    new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 2, 0 },
                    new long[]
                    {
                        -27273042329608L, -27273042329609L,
                        -27273042329610L, -27273042329609L,
                        -27273042329610L, -27273042329611L,
                        -27273042329608L, -27273042329611L,
                        -27273042329615L, -27273042329625L,
                        -27273042329615L, -27273042329626L,
                        -27273042329628L, -27273042329626L,
                        -27273042329629L, -27273042329614L,
                        -27273042329629L, -27273042329613L,
                        -27273042329628L, -27273042329625L
                    },
                    0L, 0L, (byte)1, false, false),
                new GeometryPath2(
                    new byte[] { 1, 2, 2, 2, 2, 2, 0 },
                    new long[]
                    {
                        -27273042329615L, -27273042329625L,
                        -27273042329615L, -27273042329626L,
                        -27273042329628L, -27273042329626L,
                        -27273042329629L, -27273042329614L,
                        -27273042329629L, -27273042329613L,
                        -27273042329628L, -27273042329625L
                    },
                    0L, 0L, (byte)4, false, false),
                new GeometryPath2(
                    new byte[] { 1, 2, 2, 2, 2, 2, 0, 1, 2, 1, 2, 1, 2 },
                    new long[]
                    {
                        -27273042329615L, -27273042329625L,
                        -27273042329628L, -27273042329625L,
                        -27273042329629L, -27273042329613L,
                        -27273042329629L, -27273042329614L,
                        -27273042329628L, -27273042329626L,
                        -27273042329615L, -27273042329626L,
                        -27273042329630L, -27273042329625L,
                        -27273042329616L, -27273042329624L,
                        -27273042329630L, -27273042329607L,
                        -27273042329616L, -27273042329607L,
                        -27273042329630L, -27273042329626L,
                        -27273042329616L, -27273042329627L
                    },
                    0L, 0L, (byte)0, true, false),
                new GeometryPath2(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[]
                    {
                        -27273042329608L, -27273042329609L,
                        -27273042329610L, -27273042329609L,
                        -27273042329610L, -27273042329611L,
                        -27273042329608L, -27273042329611L
                    },
                    0L, 0L, (byte)0, true, true)
            },
            new PresetPoint(-27273042329608L, -27273042329609L),
            new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
