/*
 * Builds a fixed geometry definition from constant tables and returns a new object on each call:
 * no meshes, three named formulas (cd4, cd2, 3cd4), four connection sites, one path with its
 * command bytes and coordinates, and two preset points. Because nothing is cached, callers may
 * change the returned object without affecting later calls.
 */
package com.aspose.slides;

class AnimationTemplates {
    public static GeometryDefinition createDefaultTemplate() {
        return new GeometryDefinition(new TriangleMesh[0],
                new FormulaExpression[] { new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },
                new ConnectionSite[] { new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
                        new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329612L),
                        new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329613L),
                        new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329614L) },
                null, new GeometryPath2[] {
                        new GeometryPath2(new byte[] { 1, 2, 2, 2, 0 },
                                new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
                                        -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L },
                                0L, 0L, (byte) 1, true, true) },
                new PresetPoint(-27273042329608L, -27273042329609L), new PresetPoint(-27273042329610L, -27273042329611L));
    }
}
