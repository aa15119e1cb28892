/*
 * Builds one preset shape geometry as a fixed table: a single adjustment named adj1 with default
 * 23520, fifteen named formulas, four connection sites, one GeometryPath3 entry, one GeometryPath2
 * path and two PresetPoint values. Each call returns a new GeometryDefinition built from the same
 * constants.
 */
package com.aspose.slides;

class PresetGeometryFactory
{
    public static GeometryDefinition createPresetGeometry()
    {
        // Formulas x1 to x4 all take the same first constant with operation byte 1, as do y1 to y4
        // with a second constant, while cd4, cd2 and 3cd4 use operation byte 0 with the ratios
        // 1/4, 1/2 and 3/4 and a final true flag. The path's command array has thirteen bytes (a
        // 1, eleven 2s and a closing 0) alongside 24 coordinate values laid out as twelve pairs.
        // The two PresetPoint values repeat the path's first and seventh pairs.
        GeometryDefinition result = new GeometryDefinition(
            new AdjustmentValue[] {
                new AdjustmentValue("adj1", 23520L)
            },
            new FormulaExpression[] {
                new FormulaExpression("a1", (byte)11, 0L, 27273042316901L, 73490L, false),
                new FormulaExpression("dx1", (byte)0, -27273042329602L, 73490L, 200000L, false),
                new FormulaExpression("dy1", (byte)0, -27273042329603L, 73490L, 200000L, false),
                new FormulaExpression("dx2", (byte)0, -27273042329604L, -27273042329612L, 200000L, false),
                new FormulaExpression("x1", (byte)1, -27273042329606L, 0L, -27273042329613L, false),
                new FormulaExpression("x2", (byte)1, -27273042329606L, 0L, -27273042329615L, false),
                new FormulaExpression("x3", (byte)1, -27273042329606L, -27273042329615L, 0L, false),
                new FormulaExpression("x4", (byte)1, -27273042329606L, -27273042329613L, 0L, false),
                new FormulaExpression("y1", (byte)1, -27273042329607L, 0L, -27273042329614L, false),
                new FormulaExpression("y2", (byte)1, -27273042329607L, 0L, -27273042329615L, false),
                new FormulaExpression("y3", (byte)1, -27273042329607L, -27273042329615L, 0L, false),
                new FormulaExpression("y4", (byte)1, -27273042329607L, -27273042329614L, 0L, false),
                new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            },
            new ConnectionSite[] {
                new ConnectionSite(-27273042329619L, -27273042329607L, 0L),
                new ConnectionSite(-27273042329606L, -27273042329623L, -27273042329624L),
                new ConnectionSite(-27273042329616L, -27273042329607L, -27273042329625L),
                new ConnectionSite(-27273042329606L, -27273042329620L, -27273042329626L),
            },
            new GeometryPath3[] {
                new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                    27273042316901L, 0L, 73490L, -27273042329608L, -27273042329621L),
            },
            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] {1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                    new long[] {-27273042329616L, -27273042329621L,
                        -27273042329617L, -27273042329621L,
                        -27273042329617L, -27273042329620L,
                        -27273042329618L, -27273042329620L,
                        -27273042329618L, -27273042329621L,
                        -27273042329619L, -27273042329621L,
                        -27273042329619L, -27273042329622L,
                        -27273042329618L, -27273042329622L,
                        -27273042329618L, -27273042329623L,
                        -27273042329617L, -27273042329623L,
                        -27273042329617L, -27273042329622L, 
                        -27273042329616L, -27273042329622L
                    },
                    0L, 0L, (byte)1, true, true),
            },
            new PresetPoint(-27273042329616L, -27273042329621L),
            new PresetPoint(-27273042329619L, -27273042329622L));

        return result;
    }
}
