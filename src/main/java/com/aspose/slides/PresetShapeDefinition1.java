/*
 * Builds the geometry for one preset shape and returns it as a new GeometryDefinition, passing
 * literal tables to its constructor in a fixed order: named adjustment values with their defaults,
 * named formula expressions, connection sites, handle entries, drawing paths, and two closing
 * PresetPoint values. Nothing is cached or shared, so each call yields its own independent arrays.
 * The tables are linked only by the same long constants recurring across them, so a value that
 * appears in several tables has to be edited in each place it occurs.
 */
package com.aspose.slides;

/**
 * Holds only the static factory method; the class declares no fields, and callers need no
 * instance.
 */
class PresetShapeDefinition1
{
	/**
	 * Two adjustment values, adj1 and adj2, and 24 formula expressions feed the rest of the
	 * definition. The formulas wd8, wd32, 3cd4, cd2 and cd4 are the only ones whose final flag is
	 * true, and they close the list; every other formula passes false. Only a1 and a2 use the byte
	 * 11, each carrying one of the positive constants ending 901 and 902. Of the four connection
	 * sites, only the last passes 0 as its third value.
	 */
	public static GeometryDefinition createGeometry()
	{
		// Each handle entry repeats the positive constant and the two numbers from its matching
		// formula: the first takes 27273042316901L, 0 and 33333 from a1 and leaves its first
		// triple as Long.MAX_VALUE, while the second takes 27273042316902L, 25000 and 75000 from
		// a2 and leaves its second triple instead. The third path repeats the first path's 21
		// command bytes and 52 coordinates, then appends eight bytes and 16 values. Any edit to
		// the first path's arrays must therefore be copied into the third to keep the two
		// matching. The second path holds two runs, each starting with byte 1 and ending with 0.
		return new GeometryDefinition(
		new AdjustmentValue [] {
			new AdjustmentValue ("adj1", 16667),
			new AdjustmentValue ("adj2", 50000)
		},
		new FormulaExpression [] {
			new FormulaExpression ("a1", (byte)11, 0, 27273042316901L,  33333, false),
			new FormulaExpression ("a2", (byte)11, 25000, 27273042316902L,  75000, false),
			new FormulaExpression ("x10", (byte)1, -27273042329610L,  0, -27273042329631L, false),
			new FormulaExpression ("dx2", (byte)0, -27273042329602L, -27273042329613L,  200000, false),
			new FormulaExpression ("x2", (byte)1, -27273042329606L,  0, -27273042329615L, false),
			new FormulaExpression ("x9", (byte)1, -27273042329606L, -27273042329615L,  0, false),
			new FormulaExpression ("x3", (byte)1, -27273042329616L, -27273042329632L,  0, false),
			new FormulaExpression ("x8", (byte)1, -27273042329617L,  0, -27273042329632L, false),
			new FormulaExpression ("x5", (byte)1, -27273042329616L, -27273042329631L,  0, false),
			new FormulaExpression ("x6", (byte)1, -27273042329617L,  0, -27273042329631L, false),
			new FormulaExpression ("x4", (byte)1, -27273042329620L,  0, -27273042329632L, false),
			new FormulaExpression ("x7", (byte)1, -27273042329621L, -27273042329632L,  0, false),
			new FormulaExpression ("y1", (byte)0, -27273042329603L, -27273042329612L,  200000, false),
			new FormulaExpression ("y2", (byte)0, -27273042329603L, -27273042329612L,  100000, false),
			new FormulaExpression ("y4", (byte)1, -27273042329611L,  0, -27273042329625L, false),
			new FormulaExpression ("y3", (byte)0, -27273042329626L,  1,  2, false),
			new FormulaExpression ("hR", (byte)0, -27273042329603L, -27273042329612L,  400000, false),
			new FormulaExpression ("y5", (byte)1, -27273042329611L,  0, -27273042329628L, false),
			new FormulaExpression ("y6", (byte)1, -27273042329625L,  0, -27273042329628L, false),
			new FormulaExpression ("wd8", (byte)0, -27273042329602L,  1,  8, true),
			new FormulaExpression ("wd32", (byte)0, -27273042329602L,  1,  32, true),
			new FormulaExpression ("3cd4", (byte)0, -27273042329601L,  3,  4, true),
			new FormulaExpression ("cd2", (byte)0, -27273042329601L,  1,  2, true),
			new FormulaExpression ("cd4", (byte)0, -27273042329601L,  1,  4, true)
		},
		new ConnectionSite [] {
			new ConnectionSite(-27273042329606L, -27273042329625L, -27273042329633L),
			new ConnectionSite(-27273042329631L, -27273042329627L, -27273042329634L),
			new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329635L),
			new ConnectionSite(-27273042329614L, -27273042329627L,  0)
		},
		new GeometryPath3 [] {
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, 33333, -27273042329606L, -27273042329625L),
			new GeometryPath3(false, 27273042316902L, 25000, 75000, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329616L, -27273042329609L)
		},
		new GeometryPath2 [] {
			new GeometryPath2(
			new byte [] { 1, 2, 3, 2, 3, 2, 3, 2, 3, 2, 2, 2, 2, 2, 3, 2, 3, 2, 2, 2,  0 },
			new long [] {
				-27273042329608L, -27273042329609L,
				-27273042329622L, -27273042329609L,
				-27273042329632L, -27273042329628L,
				-27273042329633L, -27273042329634L,
				-27273042329618L, -27273042329624L,
				-27273042329632L, -27273042329628L,
				-27273042329633L, -10800000,
				-27273042329619L, -27273042329625L,
				-27273042329632L, -27273042329628L,
				-27273042329635L, -10800000,
				-27273042329623L, -27273042329624L,
				-27273042329632L, -27273042329628L,
				-27273042329635L, -27273042329634L,
				-27273042329610L, -27273042329609L,
				-27273042329614L, -27273042329627L,
				-27273042329610L, -27273042329626L,
				-27273042329617L, -27273042329626L,
				-27273042329617L, -27273042329629L,
				-27273042329632L, -27273042329628L,
				0, -27273042329635L,
				-27273042329618L, -27273042329611L,
				-27273042329632L, -27273042329628L,
				-27273042329635L, -27273042329635L,
				-27273042329616L, -27273042329626L,
				-27273042329608L, -27273042329626L,
				-27273042329631L, -27273042329627L
			},
			0, 0, (byte)1, false, false),
			new GeometryPath2(
			new byte [] { 1, 3, 2, 3, 2, 0, 1, 3, 2, 3, 2, 0 },
			new long [] {
				-27273042329620L, -27273042329628L,
				-27273042329632L, -27273042329628L,
				0, -27273042329635L,
				-27273042329618L, -27273042329624L,
				-27273042329632L, -27273042329628L,
				-27273042329633L, -10800000,
				-27273042329620L, -27273042329625L,
				-27273042329621L, -27273042329628L,
				-27273042329632L, -27273042329628L,
				-27273042329634L, -5400000,
				-27273042329619L, -27273042329624L,
				-27273042329632L, -27273042329628L,
				-27273042329633L, -27273042329634L,
				-27273042329621L, -27273042329625L
			},
			0, 0, (byte)5, false, false),
			new GeometryPath2(
			new byte [] { 1, 2, 3, 2, 3, 2, 3, 2, 3, 2, 2, 2, 2, 2, 3, 2, 3, 2, 2, 2,  0, 1, 2, 1, 2, 1, 2, 1, 2 },
			new long [] {
				-27273042329608L, -27273042329609L,
				-27273042329622L, -27273042329609L,
				-27273042329632L, -27273042329628L,
				-27273042329633L, -27273042329634L,
				-27273042329618L, -27273042329624L,
				-27273042329632L, -27273042329628L,
				-27273042329633L, -10800000,
				-27273042329619L, -27273042329625L,
				-27273042329632L, -27273042329628L,
				-27273042329635L, -10800000,
				-27273042329623L, -27273042329624L,
				-27273042329632L, -27273042329628L,
				-27273042329635L, -27273042329634L,
				-27273042329610L, -27273042329609L,
				-27273042329614L, -27273042329627L,
				-27273042329610L, -27273042329626L,
				-27273042329617L, -27273042329626L,
				-27273042329617L, -27273042329629L,
				-27273042329632L, -27273042329628L,
				0, -27273042329635L,
				-27273042329618L, -27273042329611L,
				-27273042329632L, -27273042329628L,
				-27273042329635L, -27273042329635L,
				-27273042329616L, -27273042329626L,
				-27273042329608L, -27273042329626L,
				-27273042329631L, -27273042329627L,
				-27273042329620L, -27273042329628L,
				-27273042329620L, -27273042329625L,
				-27273042329621L, -27273042329625L,
				-27273042329621L, -27273042329628L,
				-27273042329616L, -27273042329626L,
				-27273042329616L, -27273042329630L,
				-27273042329617L, -27273042329630L,
				-27273042329617L, -27273042329626L
			},
			0, 0, (byte)0, true, false)
		},
		new PresetPoint(-27273042329616L, -27273042329625L),
		new PresetPoint(-27273042329617L, -27273042329611L)
		);
	}
}
