/*
 * Builds a new GeometryDefinition for a preset shape with one adjustment, adj, from literal tables
 * on each call, keeping no state between calls. As in PresetShapeDefinition4, two paths share one
 * coordinate array but differ in their command bytes and flags.
 */
package com.aspose.slides;

class PresetShapeDefinition5
{
	/**
	 * Formula a is the only one that uses the byte 11, and the lone handle repeats its constant
	 * 27273042316901L, 0 and the constant ending 612. The dx1, dy1, ir, it and ib formulas use the
	 * same bytes as their namesakes in PresetShapeDefinition4, and dx1 and dy1 use the same
	 * literal 2700000.
	 */
	public static GeometryDefinition createGeometry()
	{
		// The first path's command bytes end with 0, and it passes (byte)1 with both flags false.
		// The second drops that 0 and passes (byte)0 with both flags true. Their six coordinate
		// pairs must therefore be edited together.
		return new GeometryDefinition(
		new AdjustmentValue[] { new AdjustmentValue("adj", 8333) },
		new FormulaExpression[] {
			new FormulaExpression("maxAdj", (byte)0, 50000, -27273042329603L, -27273042329604L, false),
			new FormulaExpression("a", (byte)11, 0, 27273042316901L, -27273042329612L, false),
			new FormulaExpression("y1", (byte)0, -27273042329604L, -27273042329613L, 100000, false),
			new FormulaExpression("y2", (byte)1, -27273042329611L, 0, -27273042329614L, false),
			new FormulaExpression("dx1", (byte)7, -27273042329602L, 2700000, 0, false),
			new FormulaExpression("dy1", (byte)13, -27273042329614L, 2700000, 0, false),
			new FormulaExpression("ir", (byte)1, -27273042329608L, -27273042329616L, 0, false),
			new FormulaExpression("it", (byte)1, -27273042329614L, 0, -27273042329617L, false),
			new FormulaExpression("ib", (byte)1, -27273042329611L, -27273042329617L, -27273042329614L, false),
			new FormulaExpression("cd4", (byte)0, -27273042329601L, 1, 4, true),
			new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3, 4, true),
			new FormulaExpression("cd2", (byte)0, -27273042329601L, 1, 2, true)
		},
		new ConnectionSite[] {
			new ConnectionSite(-27273042329608L, -27273042329609L, -27273042329621L),
			new ConnectionSite(-27273042329608L, -27273042329611L, -27273042329622L),
			new ConnectionSite(-27273042329610L, -27273042329607L, -27273042329623L)
		},
		new GeometryPath3[] {
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, -27273042329612L, -27273042329610L, -27273042329614L)
		},
		new GeometryPath2[] {
			new GeometryPath2(
				new byte [] { 1, 3, 2, 3, 0 },
				new long [] {
					-27273042329608L, -27273042329609L,
					-27273042329602L, -27273042329614L,
					-27273042329622L, -27273042329621L,
					-27273042329610L, -27273042329615L,
					-27273042329602L, -27273042329614L,
					0, -27273042329621L
				}, 0, 0, (byte)1, false, false
			),
			new GeometryPath2(
				new byte [] { 1, 3, 2, 3 },
				new long [] {
					-27273042329608L, -27273042329609L,
					-27273042329602L, -27273042329614L,
					-27273042329622L, -27273042329621L,
					-27273042329610L, -27273042329615L,
					-27273042329602L, -27273042329614L,
					0, -27273042329621L
				}, 0, 0, (byte)0, true, true
			)
		},
		new PresetPoint(-27273042329608L, -27273042329619L),
		new PresetPoint(-27273042329618L, -27273042329620L)
		);
	}
}
