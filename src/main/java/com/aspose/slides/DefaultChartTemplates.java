/*
 * Builds a fixed GeometryDefinition with no meshes or formulas and two paths, each laid out in a
 * 10 by 10 coordinate space with eight coordinate values.
 */
package com.aspose.slides;

class DefaultChartTemplates {
    public static GeometryDefinition createDefaultTemplate()
    {
        // Each call allocates fresh arrays and a fresh definition, so no two callers share one
        // instance.
        return new GeometryDefinition(
            new TriangleMesh[] {
            },
            new FormulaExpression[] {
            },
            null,
            null,
            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] { 0x1, 0x2, 0x1, 0x2 },
                    new long[] { 5L, 0L, 5L, 10L, 0L, 5L, 10L, 5L },
                    10L, 10L,
                    (byte)0,
                    true,
                    false),

                new GeometryPath2(
                    new byte[] { 0x1, 0x2, 0x2, 0x2, 0x0},
                    new long[] { 0L, 0L, 0L, 10L, 10L, 10L, 10L, 0L },
                    10L, 10L,
                    (byte)1,
                    false,
                    true)
            },
            null,
            null);
    }


}
