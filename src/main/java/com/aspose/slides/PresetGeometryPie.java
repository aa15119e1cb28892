/*
 * Builds a fixed definition whose four flag-false formulas use literal operands over 21600, plus
 * the three shared formulas, four connection sites and one GeometryPath2.
 */
package com.aspose.slides;

class PresetGeometryPie
{
	public static GeometryDefinition createDefinition()
	{
		// The path's commands {1, 2, 3, 2, 3, 0} consume 2 + 2 + 4 + 2 + 4 = 14 values. Literal
		// coordinates such as 3475, 18125, 10800 and 21600 stay within the 21600 and 21600 pair
		// after the array, and the two command-3 groups each end with a constant pair.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("il", (byte)0, -27273042329602L, 1018L, 21600L, false),
				new FormulaExpression("ir", (byte)0, -27273042329602L, 20582L, 21600L, false),
				new FormulaExpression("it", (byte)0, -27273042329603L, 3163L, 21600L, false),
				new FormulaExpression("ib", (byte)0, -27273042329603L, 18437L, 21600L, false),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329616L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329617L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329618L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
			},
			null,
			new GeometryPath2[]
			{
				new GeometryPath2(
					new byte[] { 1, 2, 3, 2, 3, 0 },
					new long[]
					{
						3475L, 0L,
						18125L, 0L,
						3475L, 10800L,
						-27273042329616L, -27273042329617L,
						3475L, 21600L,
						3475L, 10800L,
						-27273042329618L, -27273042329617L
					},
					21600L, 21600L,
					(byte)1, true, true),
			},
			new PresetPoint(-27273042329612L, -27273042329614L),
			new PresetPoint(-27273042329613L, -27273042329615L));
	}
}
