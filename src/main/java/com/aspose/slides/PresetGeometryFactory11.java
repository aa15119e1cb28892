/*
 * Builds one fixed preset geometry from constant tables, with no adjustment values and nothing
 * taken from input. The same large negative long operands recur across the formulas, the
 * connection sites, the path and the two points, so these tables must change together.
 */
package com.aspose.slides;

class PresetGeometryFactory11 {
	/**
	 * Each call builds a new GeometryDefinition. Of the eleven formulas, four x and four y entries
	 * take a fraction n/21600 with n of 2894, 7906, 13694 or 18706. Since 2894 + 18706 and 7906 +
	 * 13694 both equal 21600, these fractions pair up symmetrically about one half. The other
	 * three use 1/4, 1/2 and 3/4 with a true final flag.
	 */
	public static GeometryDefinition createDefaultPresets() {
		// There are twelve connection sites, the first four with a zero third value. The single
		// path takes 13 command bytes and 24 operand values, followed by two longs, a byte and two
		// flags. The fourth constructor argument is null.
		GeometryDefinition geometryDefinition = new GeometryDefinition(
			new AdjustmentValue[0],
			new FormulaExpression[] {
				new FormulaExpression("x1", (byte)0, -27273042329602L, 2894L, 21600L, false),
				new FormulaExpression("x2", (byte)0, -27273042329602L, 7906L, 21600L, false),
				new FormulaExpression("x3", (byte)0, -27273042329602L, 13694L, 21600L, false),
				new FormulaExpression("x4", (byte)0, -27273042329602L, 18706L, 21600L, false),
				new FormulaExpression("y1", (byte)0, -27273042329603L, 2894L, 21600L, false),
				new FormulaExpression("y2", (byte)0, -27273042329603L, 7906L, 21600L, false),
				new FormulaExpression("y3", (byte)0, -27273042329603L, 13694L, 21600L, false),
				new FormulaExpression("y4", (byte)0, -27273042329603L, 18706L, 21600L, false),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
			},
			new ConnectionSite[] {
				new ConnectionSite(-27273042329615L, -27273042329616L, 0L),
				new ConnectionSite(-27273042329610L, -27273042329617L, 0L),
				new ConnectionSite(-27273042329610L, -27273042329618L, 0L),
				new ConnectionSite(-27273042329615L, -27273042329619L, 0L),
				new ConnectionSite(-27273042329614L, -27273042329611L, -27273042329620L),
				new ConnectionSite(-27273042329613L, -27273042329611L, -27273042329620L),
				new ConnectionSite(-27273042329612L, -27273042329619L, -27273042329621L),
				new ConnectionSite(-27273042329608L, -27273042329618L, -27273042329621L),
				new ConnectionSite(-27273042329608L, -27273042329617L, -27273042329621L),
				new ConnectionSite(-27273042329612L, -27273042329616L, -27273042329621L),
				new ConnectionSite(-27273042329613L, -27273042329609L, -27273042329622L),
				new ConnectionSite(-27273042329614L, -27273042329609L, -27273042329622L)
			},
			null,
			new GeometryPath2[] {
				new GeometryPath2(new byte[] {
					(byte)1,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)2,
					(byte)0
				}, new long[] {
					-27273042329608L,
					-27273042329617L,
					-27273042329612L,
					-27273042329616L,
					-27273042329613L,
					-27273042329609L,
					-27273042329614L,
					-27273042329609L,
					-27273042329615L,
					-27273042329616L,
					-27273042329610L,
					-27273042329617L,
					-27273042329610L,
					-27273042329618L,
					-27273042329615L,
					-27273042329619L,
					-27273042329614L,
					-27273042329611L,
					-27273042329613L,
					-27273042329611L,
					-27273042329612L,
					-27273042329619L,
					-27273042329608L,
					-27273042329618L
				}, 0L, 0L, (byte)1, true, true)
			},
			new PresetPoint(-27273042329612L, -27273042329616L),
			new PresetPoint(-27273042329615L, -27273042329619L)
		);
		return geometryDefinition;
	}
}
