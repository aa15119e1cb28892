/*
 * Builds one fixed GeometryDefinition out of constant tables: three adjustment values, 23 named
 * formulas, eight connection sites, three path figures, one drawing path and two preset points.
 * They are passed to the GeometryDefinition constructor in that order. The same long constants
 * recur across the formulas, sites, figures, path and points. A value edited in one table is
 * therefore not updated where it also appears in another. Each call allocates new arrays, so no
 * two returned definitions share a table.
 */
package com.aspose.slides;

/**
 * Holds no state; the static factory below is its only declared member, so there is nothing to
 * construct or reset.
 */
class AdjustableGeometryFactory {

    /**
     * Takes no input and has no branches, so every call returns a definition with the same
     * contents. Changing any literal here changes the shape for every caller.
     */
    public static GeometryDefinition createGeometry() {

        // All three start at 25000L. Their array order is the order in which they reach
        // GeometryDefinition.
        AdjustmentValue[] adjustmentValues =
                {
                        new AdjustmentValue("adj1", 25000L),
                        new AdjustmentValue("adj2", 25000L),
                        new AdjustmentValue("adj3", 25000L)
                };


        // Four opcodes are used: 11, 0, 1 and 2. Opcode 2 appears only in cx1 and cy1, and both
        // end with 2L. The pairs x3/x5 and y3/y5 share a first argument and differ only by
        // swapping the second and third. The opcode-11 entries a2, a1 and a3 all start with 0L,
        // and their second arguments reappear in the figures below. The last three, 3cd4, cd2 and
        // cd4, share a first argument with (3, 4), (1, 2) and (1, 4) after it. They are the only
        // entries whose final flag is true.
        FormulaExpression[] formulas =
                {
                        new FormulaExpression(
                                "a2",
                                (byte) 11,
                                0L,
                                27273042316902L,
                                50000L,
                                false),
                        new FormulaExpression(
                                "maxAdj1",
                                (byte) 0,
                                -27273042329612L,
                                2L,
                                1L,
                                false),
                        new FormulaExpression(
                                "a1",
                                (byte) 11,
                                0L,
                                27273042316901L,
                                -27273042329613L,
                                false),
                        new FormulaExpression(
                                "maxAdj3",
                                (byte) 1,
                                100000L,
                                0L,
                                -27273042329613L,
                                false),
                        new FormulaExpression(
                                "a3",
                                (byte) 11,
                                0L,
                                27273042316903L,
                                -27273042329615L,
                                false),
                        new FormulaExpression(
                                "x1",
                                (byte) 0,
                                -27273042329604L,
                                -27273042329616L,
                                100000L,
                                false),
                        new FormulaExpression(
                                "dx2",
                                (byte) 0,
                                -27273042329604L,
                                -27273042329612L,
                                50000L,
                                false),
                        new FormulaExpression(
                                "x2",
                                (byte) 1,
                                -27273042329610L,
                                0L,
                                -27273042329618L,
                                false),
                        new FormulaExpression("y2",
                                (byte) 1,
                                -27273042329611L,
                                0L,
                                -27273042329618L,
                                false),
                        new FormulaExpression(
                                "dx4",
                                (byte) 0,
                                -27273042329604L,
                                -27273042329612L,
                                100000L,
                                false),
                        new FormulaExpression(
                                "x4",
                                (byte) 1,
                                -27273042329610L,
                                0L,
                                -27273042329621L,
                                false),
                        new FormulaExpression(
                                "y4",
                                (byte) 1,
                                -27273042329611L,
                                0L,
                                -27273042329621L,
                                false),
                        new FormulaExpression(
                                "dx3",
                                (byte) 0,
                                -27273042329604L,
                                -27273042329614L,
                                200000L,
                                false),
                        new FormulaExpression(
                                "x3",
                                (byte) 1,
                                -27273042329622L,
                                0L,
                                -27273042329624L,
                                false),
                        new FormulaExpression(
                                "x5",
                                (byte) 1,
                                -27273042329622L,
                                -27273042329624L,
                                0L,
                                false),
                        new FormulaExpression(
                                "y3",
                                (byte) 1,
                                -27273042329623L,
                                0L,
                                -27273042329624L,
                                false),
                        new FormulaExpression(
                                "y5",
                                (byte) 1,
                                -27273042329623L,
                                -27273042329624L,
                                0L,
                                false),
                        new FormulaExpression(
                                "il",
                                (byte) 0,
                                -27273042329624L,
                                -27273042329617L,
                                -27273042329621L,
                                false),
                        new FormulaExpression(
                                "cx1",
                                (byte) 2,
                                -27273042329617L,
                                -27273042329626L,
                                2L,
                                false),
                        new FormulaExpression(
                                "cy1",
                                (byte) 2,
                                -27273042329617L,
                                -27273042329628L,
                                2L,
                                false),
                        new FormulaExpression(
                                "3cd4",
                                (byte) 0,
                                -27273042329601L,
                                3L,
                                4L,
                                true),
                        new FormulaExpression(
                                "cd2",
                                (byte) 0,
                                -27273042329601L,
                                1L,
                                2L,
                                true),
                        new FormulaExpression(
                                "cd4",
                                (byte) 0,
                                -27273042329601L,
                                1L,
                                4L,
                                true)
                };

        // Eight sites, each built from three long values. The first six take a nonzero third value
        // and the last two take 0L.
        ConnectionSite[] slideSites =
                {
                        new ConnectionSite(
                                -27273042329622L,
                                -27273042329609L,
                                -27273042329632L),
                        new ConnectionSite(
                                -27273042329619L,
                                -27273042329617L,
                                -27273042329633L),
                        new ConnectionSite(
                                -27273042329617L,
                                -27273042329620L,
                                -27273042329632L),
                        new ConnectionSite(
                                -27273042329608L,
                                -27273042329623L,
                                -27273042329633L),
                        new ConnectionSite(
                                -27273042329617L,
                                -27273042329611L,
                                -27273042329634L),
                        new ConnectionSite(
                                -27273042329630L,
                                -27273042329628L,
                                -27273042329634L),
                        new ConnectionSite(
                                -27273042329626L,
                                -27273042329631L,
                                0L),
                        new ConnectionSite(
                                -27273042329610L,
                                -27273042329617L,
                                0L)};


        // The first and third figures put Long.MAX_VALUE in their first three numeric slots and
        // real values in the next three. The second does the reverse, starting with
        // 27273042316902L, 0L and 50000L. The leading flag is false in all three.
        PathFigure3[] figures =
                {
                        new PathFigure3(
                                false,
                                Long.MAX_VALUE,
                                Long.MAX_VALUE,
                                Long.MAX_VALUE,
                                27273042316901L,
                                0L,
                                -27273042329613L,
                                -27273042329625L,
                                -27273042329627L),
                        new PathFigure3(
                                false,
                                27273042316902L,
                                0L,
                                50000L,
                                Long.MAX_VALUE,
                                Long.MAX_VALUE,
                                Long.MAX_VALUE,
                                -27273042329619L,
                                -27273042329609L),
                        new PathFigure3(
                                false,
                                Long.MAX_VALUE,
                                Long.MAX_VALUE,
                                Long.MAX_VALUE,
                                27273042316903L,
                                0L,
                                -27273042329615L,
                                -27273042329625L,
                                -27273042329617L)
                };


        // The single path has 13 commands: a leading 1, eleven 2s and a closing 0. Against them
        // stand 24 long values, so the twelve nonzero commands match twelve pairs of values. Both
        // size arguments are 0L here.
        GeometryPath2[] paths =
                {
                        new GeometryPath2(
                                new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                                new long[]{-27273042329608L, -27273042329623L, -27273042329617L, -27273042329620L, -27273042329617L, -27273042329627L, -27273042329625L, -27273042329627L, -27273042329625L, -27273042329617L, -27273042329619L, -27273042329617L, -27273042329622L, -27273042329609L, -27273042329610L, -27273042329617L, -27273042329626L, -27273042329617L, -27273042329626L, -27273042329628L, -27273042329617L, -27273042329628L, -27273042329617L, -27273042329611L},
                                0L,
                                0L,
                                (byte) 1,
                                true,
                                true)
                };

        // The first value appears nowhere else in this method; the second also occurs in the first
        // figure and in the path.
        PresetPoint considerationPoint = new PresetPoint(
                -27273042329629L,
                -27273042329627L);
        // Both values also occur among the connection sites.
        PresetPoint viewportPoint = new PresetPoint(
                -27273042329622L,
                -27273042329628L);


        // Arguments are matched by position only. Swapping the two PresetPoint arguments would
        // still compile while giving a different definition.
        return new GeometryDefinition(
                adjustmentValues,
                formulas,
                slideSites,
                figures,
                paths,
                considerationPoint,
                viewportPoint);
    }
}
