/*
 * Builds a fixed definition with two flag-false formulas (y2, ib), five flag-true ones, four
 * connection sites and one GeometryPath2 mixing literal and constant values.
 */
package com.aspose.slides;

class PresetGeometryHd10
{
	public static GeometryDefinition createDefinition()
	{
		// The seven commands consume 2 + 4 + 4 + 2 + 4 + 4 = 20 values. Literal coordinates from 0
		// to 20 sit alongside negative constants and -10800000 entries, and the pair after the
		// array is 20 and 20.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("y2", (byte)0, -27273042329603L, 9L, 10L, false),
				new FormulaExpression("ib", (byte)0, -27273042329603L, 4L, 5L, false),
				new FormulaExpression("hd10", (byte)0, -27273042329603L, 1L, 10L, true),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaExpression("hd5", (byte)0, -27273042329603L, 1L, 5L, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329614L, -27273042329615L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329616L),
				new ConnectionSite(-27273042329606L, -27273042329612L, -27273042329617L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]
			{
				new GeometryPath2(
					new byte[] { 1, 3, 3, 2, 3, 3, 0 },
					new long[]
					{
						0L, 2L, 5L, 2L, -27273042329616L, -10800000L,
						5L, 2L, -27273042329616L, -27273042329616L,
						20L, 18L, 5L, 2L, 0L, -10800000L,
						5L, 2L, 0L, -27273042329616L
					},
					20L, 20L, (byte)1, true, true),
			},
			new PresetPoint(-27273042329608L, -27273042329618L),
			new PresetPoint(-27273042329610L, -27273042329613L));
	}
}
