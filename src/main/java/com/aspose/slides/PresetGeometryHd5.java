/*
 * Builds a fixed definition with the three shared formulas plus hd5, four connection sites and one
 * GeometryPath2 of literal values.
 */
package com.aspose.slides;

class PresetGeometryHd5
{
	public static GeometryDefinition createDefinition()
	{
		// The six commands take 2 × 5 = 10 values, all literals from 0 to 5 that stay within the 5
		// and 5 passed after the array.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaExpression("hd5", (byte)0, -27273042329603L, 1L, 5L, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329612L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329613L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329614L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]
			{
				new GeometryPath2(
					new byte[] { 1, 2, 2, 2, 2, 0 },
					new long[] { 0L, 1L, 1L, 0L, 5L, 0L, 5L, 5L, 0L, 5L },
					5L, 5L, (byte)1, true, true),
			},
			new PresetPoint(-27273042329608L, -27273042329615L),
			new PresetPoint(-27273042329610L, -27273042329611L));
	}
}
