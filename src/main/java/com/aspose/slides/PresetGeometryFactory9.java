/*
 * Builds one fixed preset shape geometry as a GeometryDefinition from one adjustment value, eight
 * named formulas, six connection sites, one main path, one extra path and two preset points. The
 * five long locals hold values shared by the connection sites and the extra path, so the same
 * numbers appear across several arrays. Nothing is cached, and each call returns a newly built
 * definition.
 */
package com.aspose.slides;

class PresetGeometryFactory9 {
    /**
     * Takes no input and reads no state, so repeated calls build separate but identically filled
     * definition objects.
     */
    public static GeometryDefinition createDefinition() {
        // The single adjustment is named "adj" with a default of 50000, while the formula "a"
        // lists 100000 as its third operand.
        AdjustmentValue[] avList
                = new AdjustmentValue[]{
                new AdjustmentValue("adj", 50000L)
        };

        // Each formula takes a name, a byte code, three long operands and a boolean; the four
        // entries "wd2", "3cd4", "cd2" and "cd4" pass small integer pairs such as 1 and 2 or 3 and
        // 4 with the flag true, and the other four pass false.
        final FormulaExpression[] formulae = new FormulaExpression[]
                {
                        new FormulaExpression("a", (byte) 11, 0L, 27273042316901L, 100000L, false),
                        new FormulaExpression("x1", (byte) 0, -27273042329602L, -27273042329612L, 200000L, false),
                        new FormulaExpression("x2", (byte) 0, -27273042329602L, -27273042329612L, 100000L, false),
                        new FormulaExpression("x3", (byte) 1, -27273042329613L, -27273042329616L, 0L, false),
                        new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
                };

        // These locals let the connection sites and the extra path reuse the same values, so
        // editing one here changes every place that reads it, while the literal copies in the main
        // path and preset points do not follow.
        long f_yAdjustRef = -27273042329608L;
        long x1_adjustRef = -27273042329614L;
        long y1_adjustRef = -27273042329609L;
        long adj_xAdjustRef = -27273042329613L;
        long wd2_yAdjustRef = -27273042329607L;
        final ConnectionSite[] conLst
                = new ConnectionSite[]
                {
                        new ConnectionSite(x1_adjustRef, y1_adjustRef, -27273042329617L),
                        new ConnectionSite(adj_xAdjustRef, wd2_yAdjustRef, -27273042329618L),
                        new ConnectionSite(f_yAdjustRef, -27273042329611L, -27273042329619L),
                        new ConnectionSite(x1_adjustRef, -27273042329611L, -27273042329619L),
                        new ConnectionSite(-27273042329610L, -27273042329611L, -27273042329619L),
                        new ConnectionSite(-27273042329615L, wd2_yAdjustRef, 0L)
                };


        // The last two arguments repeat the values of x1_adjustRef and y1_adjustRef as literals,
        // so they must be edited together with those locals to stay in step.
        final GeometryPath3[] pathList = new GeometryPath3[]
                {
                        new GeometryPath3(false, 27273042316901L, 0L, 100000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                -27273042329614L, -27273042329609L)
                };

        // The four command bytes go with a six-entry coordinate array built from three of the
        // shared locals and two repeated literals.
        final GeometryPath2[] additionsList
                = new GeometryPath2[]
                {
                        new GeometryPath2(
                                new byte[]
                                        {
                                                1,
                                                2,
                                                2,
                                                0
                                        },
                                new long[]
                                        {
                                                f_yAdjustRef, -27273042329611L, x1_adjustRef, -27273042329609L,
                                                -27273042329610L, -27273042329611L
                                        },
                                0L, 0L, (byte) 1, true, true)
                };

        // Both preset points repeat literal values used elsewhere: the first matches
        // adj_xAdjustRef and wd2_yAdjustRef, and the second matches the last connection site's
        // first value and a value shared with the extra path.
        return new GeometryDefinition(avList, formulae, conLst, pathList, additionsList,
                new PresetPoint(-27273042329613L, -27273042329607L),
                new PresetPoint(-27273042329615L, -27273042329611L));
    }
}
