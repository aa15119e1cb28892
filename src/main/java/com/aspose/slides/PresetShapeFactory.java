/*
 * Builds one fixed preset GeometryDefinition entirely from literal data. It holds four named
 * adjustment values with their defaults, seven named formulas, four connection sites, two
 * GeometryPath3 entries, three GeometryPath2 paths and two PresetPoint values. The long literals
 * pass unchanged into those constructors, which interpret them, so any edit must match how
 * GeometryDefinition resolves them.
 */
package com.aspose.slides;

class PresetShapeFactory
{
	/**
	 * Every call builds new arrays and objects, so each caller gets its own definition, not shared
	 * with any other call.
	 */
	public static GeometryDefinition createDefinition()
	{
		// The arrays are passed in the order of GeometryDefinition's constructor parameters; the
		// two GeometryPath2 entries with the shorter command arrays use (byte)0 where the first
		// uses (byte)1.
		return
			new GeometryDefinition
		(
			new AdjustmentValue[]
				{
					new AdjustmentValue("adj1", 18750L),
					new AdjustmentValue("adj2", -8333L),
					new AdjustmentValue("adj3", 112500L),
					new AdjustmentValue("adj4", -38333L)
				},
			new FormulaExpression[]
				{
					new FormulaExpression("y1", (byte)0, -27273042329603L, 27273042316901L, 100000L, false),
					new FormulaExpression("x1", (byte)0, -27273042329602L, 27273042316902L, 100000L, false),
					new FormulaExpression("y2", (byte)0, -27273042329603L, 27273042316903L, 100000L, false),
					new FormulaExpression("x2", (byte)0, -27273042329602L, 27273042316904L, 100000L, false),
					new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
					new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
					new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
				},
			new ConnectionSite[]
				{
					new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
					new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
					new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329617L),
					new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329618L)
				},
			new GeometryPath3[]
				{
					new GeometryPath3(false, 27273042316902L, -2147483647L, 2147483647L,
						27273042316901L, -2147483647L, 2147483647L, -27273042329613L,
						-27273042329612L),
					new GeometryPath3(false, 27273042316904L, -2147483647L, 2147483647L,
						27273042316903L, -2147483647L, 2147483647L, -27273042329615L,
						-27273042329614L)
				},
			new GeometryPath2[]
				{
					new GeometryPath2
					(
						new byte[] { 1, 2, 2, 2, 0 },
						new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L,
							-27273042329611L, -27273042329608L, -27273042329611L
					},
						0L,
						0L,
						(byte)1,
						true,
						false
					),
					new GeometryPath2
					(
						new byte[] { 1, 2, 0 },
						new long[] { -27273042329613L, -27273042329609L, -27273042329613L, -27273042329611L },
						0L,
						0L,
						(byte)0,
						true,
						false
					),
					new GeometryPath2
					(
						new byte[] { 1, 2 },
						new long[] { -27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L },
						0L,
						0L,
						(byte)0,
						true,
						false
					)
				},
				new PresetPoint(-27273042329608L, -27273042329609L),
				new PresetPoint(-27273042329610L, -27273042329611L)
		);
	}
}
