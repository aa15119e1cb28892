/*
 * Builds a GeometryDefinition from literal tables: one named adjust entry ("adj"), ten named
 * formula expressions, four connection sites, one GeometryPath3, two GeometryPath2 drawing paths
 * and two preset points. Everything is built from constants in one expression, with no input and
 * no shared state, so each call returns a newly constructed definition. The same long constants
 * recur across formulas, sites and paths, so any edit to one table has to be checked against the
 * others that use the same values.
 */
package com.aspose.slides;

class ChartPresetTables
{
	

	public static GeometryDefinition createChartPresets()
	{
		// The two GeometryPath2 entries are set up differently: the first has nine command bytes
		// ending in 0 and passes byte 1 with false, false, while the second has eight command
		// bytes and passes byte 0 with true, true.
		GeometryDefinition chartPresets = new GeometryDefinition(new TriangleMesh[]
		{
			new TriangleMesh("adj", 16667L)
		}, new FormulaExpression[]
		{
			new FormulaExpression("a", (byte)11, 0L, 27273042316901L, 50000L, false),
			new FormulaExpression("x1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
			new FormulaExpression("x2", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
			new FormulaExpression("y2", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
			new FormulaExpression("il", (byte)0, -27273042329613L, 29289L, 100000L, false),
			new FormulaExpression("ir", (byte)1, -27273042329610L, 0L, -27273042329616L, false),
			new FormulaExpression("ib", (byte)1, -27273042329611L, 0L, -27273042329616L, false),
			new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
			new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
			new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
		}, new ConnectionSite[]
		{
			new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329619L),
			new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329620L),
			new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329621L),
			new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
		}, new GeometryPath3[]
		{
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 50000L, -27273042329608L, -27273042329613L)
		}, new GeometryPath2[]
		{
			new GeometryPath2(new byte[]
			{
				1,
				3,
				2,
				3,
				2,
				3,
				2,
				3,
				0
			}, new long[]
			{
				-27273042329608L,
				-27273042329613L,
				-27273042329613L,
				-27273042329613L,
				-27273042329620L,
				-27273042329621L,
				-27273042329614L,
				-27273042329609L,
				-27273042329613L,
				-27273042329613L,
				-27273042329619L,
				-27273042329621L,
				-27273042329610L,
				-27273042329615L,
				-27273042329613L,
				-27273042329613L,
				0L,
				-27273042329621L,
				-27273042329613L,
				-27273042329611L,
				-27273042329613L,
				-27273042329613L,
				-27273042329621L,
				-27273042329621L
			}, 0L, 0L, (byte)1, false, false),
			new GeometryPath2(new byte[]
			{
				1,
				3,
				2,
				3,
				1,
				3,
				2,
				3
			}, new long[]
			{
				-27273042329613L,
				-27273042329611L,
				-27273042329613L,
				-27273042329613L,
				-27273042329621L,
				-27273042329621L,
				-27273042329608L,
				-27273042329613L,
				-27273042329613L,
				-27273042329613L,
				-27273042329620L,
				-27273042329621L,
				-27273042329614L,
				-27273042329609L,
				-27273042329613L,
				-27273042329613L,
				-27273042329619L,
				-27273042329621L,
				-27273042329610L,
				-27273042329615L,
				-27273042329613L,
				-27273042329613L,
				0L,
				-27273042329621L
			}, 0L, 0L, (byte)0, true, true)
		}, new PresetPoint(-27273042329616L, -27273042329616L), new PresetPoint(-27273042329617L, -27273042329618L));
		// Nothing is cached, so every call allocates the whole table again.
		return chartPresets;
	}
}
