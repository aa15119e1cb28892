/*
 * Builds a fixed definition with no adjustments, only the three formula entries shared by all
 * presets here, four connection sites and one GeometryPath2 whose literal values are 0 and 1.
 */
package com.aspose.slides;

class PresetGeometryChord
{
	public static GeometryDefinition createDefinition()
	{
		// The single path's four commands consume 2 × 4 = 8 values, all within the 1 and 1 passed
		// after the array. It carries byte 1 with both flags true, where three-path presets split
		// these across paths.
		return new GeometryDefinition(
			new AdjustmentValue[] {},
			new FormulaExpression[]
			{
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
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
					new byte[] { 1, 2, 2, 2, 0 },
					new long[] { 0L, 0L, 1L, 0L, 1L, 1L, 0L, 1L },
					1L, 1L, (byte)1, true, true),
			},
			new PresetPoint(-27273042329608L, -27273042329609L),
			new PresetPoint(-27273042329610L, -27273042329611L));
	}
}
