package com.aspose.slides;

/**
 * Builds a fixed shape definition with no adjustment values. It uses a 21600 by 21600 path
 * coordinate space.
 */
class PolygonGeometryFactory {

    public static GeometryDefinition createGeometry() {

        AdjustmentValue[] adjustmentValues = {
        };

        // The x and y guides are fixed fractions of 21600 units of a shape dimension. For example
        // "x5" is 4627/21600, and each value matches a path vertex coordinate.
        FormulaExpression[] formulas =
                {
                        new FormulaExpression(
                                "x5",
                                (byte) 0,
                                -27273042329602L,
                                4627L,
                                21600L,
                                false),
                        new FormulaExpression(
                                "x12",
                                (byte) 0,
                                -27273042329602L,
                                8485L,
                                21600L,
                                false),
                        new FormulaExpression(
                                "x21",
                                (byte) 0,
                                -27273042329602L,
                                16702L,
                                21600L,
                                false),
                        new FormulaExpression(
                                "x24",
                                (byte) 0,
                                -27273042329602L,
                                14522L,
                                21600L,
                                false),
                        new FormulaExpression(
                                "y3",
                                (byte) 0,
                                -27273042329603L,
                                6320L,
                                21600L,
                                false),
                        new FormulaExpression(
                                "y6",
                                (byte) 0,
                                -27273042329603L,
                                8615L,
                                21600L,
                                false),
                        new FormulaExpression(
                                "y9",
                                (byte) 0,
                                -27273042329603L,
                                13937L,
                                21600L,
                                false),
                        new FormulaExpression(
                                "y18",
                                (byte) 0,
                                -27273042329603L,
                                13290L,
                                21600L,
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

        // The references in this array use encoded long identifiers. Their meaning is decided by
        // GeometryDefinition, not here.
        ConnectionSite[] slideSites =
                {
                        new ConnectionSite(
                                -27273042329615L,
                                -27273042329609L,
                                -27273042329620L),
                        new ConnectionSite(
                                -27273042329608L,
                                -27273042329617L,
                                -27273042329621L),
                        new ConnectionSite(
                                -27273042329613L,
                                -27273042329611L,
                                -27273042329622L),
                        new ConnectionSite(
                                -27273042329610L,
                                -27273042329619L,
                                0L)};


        // There is one closed figure with 24 vertices, a moveTo followed by 23 lineTo commands,
        // and the final 0 closes it. The coordinates are x,y pairs in 21600 units, for example the
        // first point is (10800, 5800).
        GeometryPath2[] paths = {
                new GeometryPath2(
                        new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                        new long[]{10800L, 5800L, 14522L, 0L, 14155L, 5325L, 18380L, 4457L, 16702L, 7315L, 21097L, 8137L, 17607L, 10475L, 21600L, 13290L, 16837L, 12942L, 18145L, 18095L, 14020L, 14457L, 13247L, 19737L, 10532L, 14935L, 8485L, 21600L, 7715L, 15627L, 4762L, 17617L, 5667L, 13937L, 135L, 14587L, 3722L, 11775L, 0L, 8615L, 4627L, 7617L, 370L, 2295L, 7312L, 6320L, 8352L, 2295L},
                        21600L,
                        21600L,
                        (byte) 1,
                        true,
                        true)
        };

        PresetPoint considerationPoint = new PresetPoint(
                -27273042329612L,
                -27273042329616L);

        PresetPoint viewportPoint = new PresetPoint(
                -27273042329614L,
                -27273042329618L);


        // The null argument means this shape defines no path figures, unlike
        // AdjustableGeometryFactory.
        return new GeometryDefinition(
                adjustmentValues,
                formulas,
                slideSites,
                null,
                paths,
                considerationPoint,
                viewportPoint);
    }
}
