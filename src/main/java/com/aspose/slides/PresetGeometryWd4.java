/*
 * Builds a fixed definition with seven formulas, four connection sites and three GeometryPath2
 * paths over a 2 by 2 literal range.
 */
package com.aspose.slides;

class PresetGeometryWd4
{
	public static GeometryDefinition createDefinition()
	{
		// The first and third paths share the commands {1, 2, 2, 2, 0} and the values 0, 1 and 2.
		// They differ only in byte 1 with false, false against byte 0 with true, true. The middle
		// path has two commands and four values and no 0 command.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("ir", (byte)0, -27273042329602L, 3L, 4L, false),
				new FormulaExpression("ib", (byte)0, -27273042329603L, 3L, 4L, false),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaExpression("wd4", (byte)0, -27273042329602L, 1L, 4L, true),
				new FormulaExpression("hd4", (byte)0, -27273042329603L, 1L, 4L, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329614L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329615L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]
			{
				new GeometryPath2(
					new byte[] { 1, 2, 2, 2, 0 },
					new long[] { 0L, 1L, 1L, 0L, 2L, 1L, 1L, 2L },
					2L, 2L, (byte)1, false, false),
				new GeometryPath2(
					new byte[] { 1, 2 },
					new long[] { 0L, 1L, 2L, 1L },
					2L, 2L, (byte)0, true, false),
				new GeometryPath2(
					new byte[] { 1, 2, 2, 2, 0 },
					new long[] { 0L, 1L, 1L, 0L, 2L, 1L, 1L, 2L },
					2L, 2L, (byte)0, true, true),
			},
			new PresetPoint(-27273042329617L, -27273042329618L),
			new PresetPoint(-27273042329612L, -27273042329613L));
	}
}
