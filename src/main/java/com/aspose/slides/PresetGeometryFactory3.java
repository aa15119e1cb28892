/*
 * Holds one static factory that assembles a fixed GeometryDefinition from literal tables. These
 * are one adjustment value "adj" with default 16667, eight named formula expressions, four
 * connection sites, one GeometryPath3 entry and one GeometryPath2 drawing path, plus two preset
 * points. Negative long arguments appear throughout the formulas, sites and path. Each call builds
 * a new definition, so callers may change the result without affecting later calls.
 */
package com.aspose.slides;

// Builds the geometry definition of this preset shape.
class PresetGeometryFactory3
{
	public static GeometryDefinition create()
	{
		// The GeometryPath2 byte array gives the command sequence, and its long array supplies the
		// arguments in order.
		return new GeometryDefinition(new com.aspose.slides.AdjustmentValue[] {new com.aspose.slides.AdjustmentValue("adj", 16667L)}, new FormulaExpression[] { new FormulaExpression("a", (byte)11, 0, 27273042316901L, 50000, false), new FormulaExpression("dx1", (byte)0, -27273042329604L, -27273042329612L, 100000, false), new FormulaExpression("x1", (byte)1, -27273042329610L, 0, -27273042329613L, false), new FormulaExpression("idx", (byte)0, -27273042329613L, 29289, 100000, false), new FormulaExpression("ir", (byte)1, -27273042329610L, 0, -27273042329615L, false), new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3, 4, true), new FormulaExpression("cd2", (byte)0, -27273042329601L, 1, 2, true), new FormulaExpression("cd4", (byte)0, -27273042329601L, 1, 4, true) }, new ConnectionSite[] { new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329617L), new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329618L), new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329619L), new ConnectionSite(-27273042329610L, -27273042329607L, 0) }, new GeometryPath3[] { new GeometryPath3(false, 27273042316901L, 0, 50000, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329614L, -27273042329609L) }, new GeometryPath2[] { new GeometryPath2(new byte[] {(byte)1, (byte)2, (byte)3, (byte)2, (byte)2, (byte)0}, new long[] {-27273042329608L, -27273042329609L, -27273042329614L, -27273042329609L, -27273042329613L, -27273042329613L, -27273042329617L, -27273042329619L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L}, 0, 0, (byte)1, true, true) }, new PresetPoint(-27273042329608L, -27273042329609L), new PresetPoint(-27273042329616L, -27273042329611L));
	}
}
