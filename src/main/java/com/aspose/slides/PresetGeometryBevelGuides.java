/*
 * Builds the same kind of fixed definition as PresetGeometryBevel, with identical formulas,
 * connection sites, first and third paths and PresetPoint values. Only the second GeometryPath2
 * differs: its four coordinate pairs combine the two PresetPoint values crosswise, (first x, first
 * y), (second x, second y), (second x, first y) and (first x, second y).
 */
package com.aspose.slides;

/**
 * Because the first and third paths repeat the bevel's own, a change to either preset's shared
 * paths is not picked up by the other; each class builds its arrays separately.
 */
class PresetGeometryBevelGuides
{
	/**
	 * Like the other presets, this takes no input and returns a newly built definition on each
	 * call.
	 */
	public static GeometryDefinition createDefinition()
	{
		// Formula operands here are written as int literals such as 2700000 and 0, which carry the
		// same values as the L-suffixed operands in PresetGeometryBevel. The second path keeps the
		// {1, 2, 1, 2} command list, so it still needs exactly eight values.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("idx", (byte)7, -27273042329618L, 2700000, 0, false),
				new FormulaExpression("idy", (byte)13, -27273042329619L, 2700000, 0, false),
				new FormulaExpression("il", (byte)1, -27273042329606L, 0, -27273042329612L, false),
				new FormulaExpression("ir", (byte)1, -27273042329606L, -27273042329612L, 0, false),
				new FormulaExpression("it", (byte)1, -27273042329607L, 0, -27273042329613L, false),
				new FormulaExpression("ib", (byte)1, -27273042329607L, -27273042329613L, 0, false),
				new FormulaExpression("wd2", (byte)0, -27273042329602L, 1, 2, true),
				new FormulaExpression("hd2", (byte)0, -27273042329603L, 1, 2, true),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3, 4, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1, 2, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1, 4, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329620L),
				new ConnectionSite(-27273042329614L, -27273042329616L, -27273042329620L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329621L),
				new ConnectionSite(-27273042329614L, -27273042329617L, -27273042329622L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329622L),
				new ConnectionSite(-27273042329615L, -27273042329617L, -27273042329622L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
				new ConnectionSite(-27273042329615L, -27273042329616L, -27273042329620L)
			},
			null,
			new GeometryPath2[]
			{
				new GeometryPath2(
					new byte[] { 1, 3, 3, 3, 3, 0 },
					new long[]
					{
						-27273042329608L, -27273042329607L,
						-27273042329618L, -27273042329619L,
						-27273042329621L, -27273042329622L,
						-27273042329618L, -27273042329619L,
						-27273042329620L, -27273042329622L,
						-27273042329618L, -27273042329619L,
						0L, -27273042329622L,
						-27273042329618L, -27273042329619L,
						-27273042329622L, -27273042329622L
					}, 0L, 0L, (byte)1, false, false),
				new GeometryPath2(
					new byte[] { 1, 2, 1, 2 },
					new long[]
					{
						-27273042329614L, -27273042329616L,
						-27273042329615L, -27273042329617L,
						-27273042329615L, -27273042329616L,
						-27273042329614L, -27273042329617L
					}, 0L, 0L, (byte)0, true, false),
				new GeometryPath2(
					new byte[] { 1, 3, 3, 3, 3, 0 },
					new long[]
					{
						-27273042329608L, -27273042329607L,
						-27273042329618L, -27273042329619L,
						-27273042329621L, -27273042329622L,
						-27273042329618L, -27273042329619L,
						-27273042329620L, -27273042329622L,
						-27273042329618L, -27273042329619L,
						0L, -27273042329622L,
						-27273042329618L, -27273042329619L,
						-27273042329622L, -27273042329622L
					}, 0L, 0L, (byte)0, true, true)
			},
			new PresetPoint(-27273042329614L, -27273042329616L),
			new PresetPoint(-27273042329615L, -27273042329617L));
	}
}
