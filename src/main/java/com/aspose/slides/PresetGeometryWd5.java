/*
 * Builds a fixed definition with five formulas, four connection sites and one GeometryPath2 of
 * literal values.
 */
package com.aspose.slides;

class PresetGeometryWd5
{
	public static GeometryDefinition createDefinition()
	{
		// The seven commands consume 2 × 6 = 12 values, all between 0 and 10, matching the 10 and
		// 10 passed after the array.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("x2", (byte)0, -27273042329602L, 4L, 5L, false),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaExpression("wd5", (byte)0, -27273042329602L, 1L, 5L, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329613L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329614L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329615L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]
			{
				new GeometryPath2(
					new byte[] { 1, 2, 2, 2, 2, 2, 0 },
					new long[] { 0L, 5L, 2L, 0L, 8L, 0L, 10L, 5L, 8L, 10L, 2L, 10L },
					10L, 10L, (byte)1, true, true),
			},
			new PresetPoint(-27273042329616L, -27273042329609L),
			new PresetPoint(-27273042329612L, -27273042329611L));
	}
}
