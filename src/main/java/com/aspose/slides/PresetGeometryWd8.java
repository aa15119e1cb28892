/*
 * Builds a fixed definition with five formulas, four connection sites and three GeometryPath2
 * paths that carry different literal ranges.
 */
package com.aspose.slides;

class PresetGeometryWd8
{
	public static GeometryDefinition createDefinition()
	{
		// The first and third paths use 0 and 1 values with a 1 and 1 pair, while the middle path
		// uses 0, 1, 7 and 8 with an 8 and 8 pair. Each path carries its own pair, so the middle
		// path's values cannot be compared directly with the others. The first and third paths
		// differ only in their byte and flags.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("x2", (byte)0, -27273042329602L, 7L, 8L, false),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaExpression("wd8", (byte)0, -27273042329602L, 1L, 8L, true)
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
					new byte[] { 1, 2, 2, 2, 0 },
					new long[] { 0L, 0L, 1L, 0L, 1L, 1L, 0L, 1L },
					1L, 1L, (byte)1, false, false),
				new GeometryPath2(
					new byte[] { 1, 2, 1, 2 },
					new long[] { 1L, 0L, 1L, 8L, 7L, 0L, 7L, 8L },
					8L, 8L, (byte)0, true, false),
				new GeometryPath2(
					new byte[] { 1, 2, 2, 2, 0 },
					new long[] { 0L, 0L, 1L, 0L, 1L, 1L, 0L, 1L },
					1L, 1L, (byte)0, true, true),
			},
			new PresetPoint(-27273042329616L, -27273042329609L),
			new PresetPoint(-27273042329612L, -27273042329611L));
	}
}
