/*
 * Builds a new GeometryDefinition on each call from fixed tables: twelve formula entries, four
 * connection sites, one path and two preset points, with an empty mesh array and null for the
 * fourth argument. Unlike most builders here, six of its formulas use operator bytes other than 0
 * (7, 13, 1 and 5), with large negative constants in several argument slots. Its path uses no
 * plain coordinate except a single 0, and both of its extents are 0.
 */
package com.aspose.slides;

class ButtonShapeGeometry
{
    public static GeometryDefinition createGeometry()
    {
        TriangleMesh[] meshes = new TriangleMesh[0];
        // The four entries with operator 1 come in two pairs. Within each pair, the first entry
        // puts 0 in the second-to-last long slot and the second entry puts it in the last one,
        // with the same large constant in the other slot.
        FormulaExpression[] formulas =
        {
            new FormulaExpression("idx", (byte)7, -27273042329619L, 2700000L, 0L, false),
            new FormulaExpression("idy", (byte)13, -27273042329620L, 2700000L, 0L, false),
            new FormulaExpression("il", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
            new FormulaExpression("ir", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
            new FormulaExpression("it", (byte)1, -27273042329607L, 0L, -27273042329613L, false),
            new FormulaExpression("ib", (byte)1, -27273042329607L, -27273042329613L, 0L, false),
            new FormulaExpression("ang1", (byte)5, -27273042329602L, -27273042329603L, 0L, false),
            new FormulaExpression("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
            new FormulaExpression("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
            new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
        };
        ConnectionSite[] connectionSites =
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329621L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329622L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329623L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
        };
        // The 22 values fit 2 + 4×4 + 2 + 2 for codes 1, 3, 3, 3, 3, 2, 2. Each of the four code-3
        // groups ends with -27273042329619 and -27273042329620, the same constants given to the
        // idx and idy formulas.
        GeometryPath2[] paths =
        {
            new GeometryPath2(new byte[]{1, 3, 3, 3, 3, 2, 2, 0},
                new long[]{ -27273042329606L,-27273042329611L,-27273042329619L,-27273042329620L,-27273042329623L,-27273042329623L,-27273042329619L,-27273042329620L,-27273042329622L,-27273042329623L,-27273042329619L,-27273042329620L,-27273042329621L,-27273042329623L,-27273042329619L,-27273042329620L,0L,-27273042329618L,-27273042329610L,-27273042329617L,-27273042329610L,-27273042329611L},
                0L, 0L, (byte)1, true, true),
        };
        return new GeometryDefinition(
            meshes,
            formulas,
            connectionSites,
            null,
            paths,
            new PresetPoint(-27273042329614L, -27273042329616L),
            new PresetPoint(-27273042329615L, -27273042329617L));
    }
}
