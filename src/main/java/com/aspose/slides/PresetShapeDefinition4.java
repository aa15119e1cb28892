/*
 * Builds a new GeometryDefinition for a two-adjustment preset shape from literal tables each time
 * it is called, sharing no state between calls. It uses the preset argument order of adjustments,
 * formulas, connection sites, handles, paths and two PresetPoint values. It supplies the same
 * coordinates twice, through two paths that differ only in their trailing command byte and their
 * flags.
 */
package com.aspose.slides;

class PresetShapeDefinition4
{
	/**
	 * Of the 19 formulas, a2 comes first, and a1 comes only after q1, q2, q3 and maxAdj1. The
	 * bytes 9, 7 and 13 each occur once, in q2, dx1 and dy1 respectively, and dx1 and dy1 share
	 * the literal 2700000. The formulas wd2, cd4, cd2 and 3cd4 close the list as the only ones
	 * that pass true last. Both handles leave their first triple as Long.MAX_VALUE.
	 */
	public static GeometryDefinition createGeometry()
	{
		// The two paths carry identical 22-value coordinate arrays. The first ends its command
		// bytes with an extra 0 and passes (byte)1 with both flags false, while the second omits
		// that 0 and passes (byte)0 with both flags true. Any change to one coordinate array has
		// to be repeated in the other to keep them matching. None of the three connection sites
		// passes 0 as its third value.
		return new GeometryDefinition(
		new AdjustmentValue [] {
			new AdjustmentValue ("adj1", 8333),
			new AdjustmentValue ("adj2", 50000)
		},
		new FormulaExpression [] {
			new FormulaExpression ("a2", (byte)11, 0, 27273042316902L,  100000, false),
			new FormulaExpression ("q1", (byte)1,  100000, 0, -27273042329612L, false),
			new FormulaExpression ("q2", (byte)9, -27273042329613L, -27273042329612L, 0, false),
			new FormulaExpression ("q3", (byte)0, -27273042329614L,  1,  2, false),
			new FormulaExpression ("maxAdj1", (byte)0, -27273042329615L, -27273042329603L, -27273042329604L, false),
			new FormulaExpression ("a1", (byte)11, 0, 27273042316901L, -27273042329616L, false),
			new FormulaExpression ("y1", (byte)0, -27273042329604L, -27273042329617L,  100000, false),
			new FormulaExpression ("y3", (byte)0, -27273042329603L, -27273042329612L,  100000, false),
			new FormulaExpression ("y2", (byte)1, -27273042329619L,  0, -27273042329618L, false),
			new FormulaExpression ("y4", (byte)1, -27273042329611L,  0, -27273042329618L, false),
			new FormulaExpression ("dx1", (byte)7, -27273042329627L,  2700000,  0, false),
			new FormulaExpression ("dy1", (byte)13, -27273042329618L,  2700000,  0, false),
			new FormulaExpression ("ir", (byte)1, -27273042329608L, -27273042329622L,  0, false),
			new FormulaExpression ("it", (byte)1, -27273042329618L,  0, -27273042329623L, false),
			new FormulaExpression ("ib", (byte)1, -27273042329611L, -27273042329623L, -27273042329618L, false),
			new FormulaExpression ("wd2", (byte)0, -27273042329602L,  1,  2, true),
			new FormulaExpression ("cd4", (byte)0, -27273042329601L,  1,  4, true),
			new FormulaExpression ("cd2", (byte)0, -27273042329601L,  1,  2, true),
			new FormulaExpression ("3cd4", (byte)0, -27273042329601L,  3,  4, true)
		},
		new ConnectionSite [] {
			new ConnectionSite(-27273042329608L, -27273042329609L, -27273042329628L),
			new ConnectionSite(-27273042329610L, -27273042329619L, -27273042329629L),
			new ConnectionSite(-27273042329608L, -27273042329611L, -27273042329630L)
		},
		new GeometryPath3 [] {
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, -27273042329616L, -27273042329606L, -27273042329618L),
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0,  100000, -27273042329610L, -27273042329619L)
		},
		new GeometryPath2 [] {
			new GeometryPath2(
			new byte [] { 1, 3, 2, 3, 3, 2, 3,  0 },
			new long [] {
				-27273042329608L, -27273042329609L,
				-27273042329627L, -27273042329618L,
				-27273042329630L, -27273042329628L,
				-27273042329606L, -27273042329620L,
				-27273042329627L, -27273042329618L,
				-27273042329629L, -5400000,
				-27273042329627L, -27273042329618L,
				-27273042329630L, -5400000,
				-27273042329606L, -27273042329621L,
				-27273042329627L, -27273042329618L,
				0, -27273042329628L
			},
			0, 0, (byte)1, false, false),
			new GeometryPath2(
			new byte [] { 1, 3, 2, 3, 3, 2, 3 },
			new long [] {
				-27273042329608L, -27273042329609L,
				-27273042329627L, -27273042329618L,
				-27273042329630L, -27273042329628L,
				-27273042329606L, -27273042329620L,
				-27273042329627L, -27273042329618L,
				-27273042329629L, -5400000,
				-27273042329627L, -27273042329618L,
				-27273042329630L, -5400000,
				-27273042329606L, -27273042329621L,
				-27273042329627L, -27273042329618L,
				0, -27273042329628L
			},
			0, 0, (byte)0, true, true)
		},
		new PresetPoint(-27273042329608L, -27273042329625L),
		new PresetPoint(-27273042329624L, -27273042329626L)
		);
	}
}
