/*
 * Builds a preset geometry definition from fixed tables and passes them all to one
 * GeometryDefinition constructor. The tables are two adjustment values, fourteen named formulas,
 * four connection sites, two GeometryPath3 entries, one GeometryPath2 and two preset points.
 */
package com.aspose.slides;

class AdjustableGeometryTable
{
	/**
	 * Each call constructs a new GeometryDefinition, so no instance is shared between callers.
	 */
	public static GeometryDefinition createGeometry()
	{
		// Both adjustments, adj1 and adj2, default to 50000. The first ten formulas pass false as
		// their last argument and the last four (wd2, 3cd4, cd2, cd4) pass true. The GeometryPath2
		// entry has eight command bytes, seven of them non-zero before the closing 0, and fourteen
		// values in its long array.
		GeometryDefinition geometry = new GeometryDefinition(

		new AdjustmentValue[]
		{
			new AdjustmentValue("adj1", 50000L),
			new AdjustmentValue("adj2", 50000L)
		},

		new FormulaExpression[]
		{
			new FormulaExpression("maxAdj2", (byte)0, 100000L, -27273042329603L, -27273042329604L, false),
			new FormulaExpression("a1", (byte)11, 0L, 27273042316901L, 100000L, false),
			new FormulaExpression("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false),
			new FormulaExpression("dy1", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
			new FormulaExpression("y1", (byte)1, -27273042329611L, 0L, -27273042329615L, false),
			new FormulaExpression("dx1", (byte)0, -27273042329602L, -27273042329613L, 200000L, false),
			new FormulaExpression("x1", (byte)1, -27273042329606L, 0L, -27273042329617L, false),
			new FormulaExpression("x2", (byte)1, -27273042329606L, -27273042329617L, 0L, false),
			new FormulaExpression("dy2", (byte)0, -27273042329618L, -27273042329615L, -27273042329622L, false),
			new FormulaExpression("y2", (byte)1, -27273042329616L, -27273042329620L, 0L, false),
			new FormulaExpression("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
			new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
			new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
			new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
		},

		new ConnectionSite[]
		{
			new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329623L),
			new ConnectionSite(-27273042329608L, -27273042329616L, -27273042329624L),
			new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329625L),
			new ConnectionSite(-27273042329610L, -27273042329616L, 0L)
		},
		
		new GeometryPath3[]
		{
			new GeometryPath3(false, 27273042316901L, 0L, 100000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329618L, -27273042329609L),
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, -27273042329612L, -27273042329608L, -27273042329616L)
		},
		
		new GeometryPath2[]
		{
			new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -27273042329616L, -27273042329618L, -27273042329616L, -27273042329618L, -27273042329609L, -27273042329619L, -27273042329609L, -27273042329619L, -27273042329616L, -27273042329610L, -27273042329616L, -27273042329606L, -27273042329611L }, 0L, 0L, (byte)1, true, true)
		},
		
		new PresetPoint(-27273042329618L, -27273042329609L), 
		new PresetPoint(-27273042329619L, -27273042329621L));

		return geometry;
	}
}
