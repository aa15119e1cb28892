/*
 * Builds a fixed shape definition with one adjustment value, adj, defaulting to 16667, together
 * with ten formula expressions, four connection sites, one GeometryPath3 entry and three
 * GeometryPath2 paths. The whole definition is rebuilt from literals on each call.
 */
package com.aspose.slides;

/**
 * Formula a is the only entry with byte code 11 and the only one whose operands include a positive
 * constant.
 */
class PresetGeometryCallout
{
	/**
	 * The third path starts with the second path's three points, returns to its first point, and
	 * then walks the first path's points in rotated order. Its eight commands take 16 values and
	 * it ends without a 0 command.
	 */
	public static GeometryDefinition createDefinition()
	{
		// The GeometryPath3 entry repeats formula a's positive operand together with its 0 and
		// 50000 operands, so those three values appear twice. Its three Long.MAX_VALUE slots are
		// passed through exactly as written.
		return new GeometryDefinition(
			new AdjustmentValue[]
			{
				new AdjustmentValue("adj", 16667L)
			},
			new FormulaExpression[]
			{
				new FormulaExpression("a", (byte)11, 0L, 27273042316901L, 50000L, false),
				new FormulaExpression("dy2", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
				new FormulaExpression("dy1", (byte)0, -27273042329613L, 1L, 5L, false),
				new FormulaExpression("x1", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
				new FormulaExpression("x2", (byte)1, -27273042329615L, -27273042329614L, 0L, false),
				new FormulaExpression("y2", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
				new FormulaExpression("y1", (byte)1, -27273042329617L, -27273042329614L, 0L, false),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329619L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329620L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329621L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
			},
			new GeometryPath3[]
			{
				new GeometryPath3(
					false, 27273042316901L, 0L, 50000L,
					Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
					-27273042329615L, -27273042329611L)
			},
			new GeometryPath2[]
			{
				new GeometryPath2(
					new byte[] { 1, 2, 2, 2, 2, 0 },
					new long[]
					{
						-27273042329608L, -27273042329609L,
						-27273042329610L, -27273042329609L,
						-27273042329610L, -27273042329617L,
						-27273042329615L, -27273042329611L,
						-27273042329608L, -27273042329611L
					},
					0L, 0L, (byte)1, false, false),
				new GeometryPath2(
					new byte[] { 1, 2, 2, 0 },
					new long[]
					{
						-27273042329615L, -27273042329611L,
						-27273042329616L, -27273042329618L,
						-27273042329610L, -27273042329617L
					},
					0L, 0L, (byte)5, false, false),
				new GeometryPath2(
					new byte[] { 1, 2, 2, 2, 2, 2, 2, 2 },
					new long[]
					{
						-27273042329615L, -27273042329611L,
						-27273042329616L, -27273042329618L,
						-27273042329610L, -27273042329617L,
						-27273042329615L, -27273042329611L,
						-27273042329608L, -27273042329611L,
						-27273042329608L, -27273042329609L,
						-27273042329610L, -27273042329609L,
						-27273042329610L, -27273042329617L
					},
					0L, 0L,
					(byte)0, true, false)
			},
			new PresetPoint(-27273042329608L, -27273042329609L),
			new PresetPoint(-27273042329610L, -27273042329617L));
	}
}
