/*
 * Builds a preset geometry definition from fixed tables and passes them to one GeometryDefinition
 * constructor. The tables are one adjustment value, eighteen named formulas, ten connection sites,
 * no GeometryPath3 array (null), one GeometryPath2 and two preset points.
 */
package com.aspose.slides;

class ShapeGeometryTable
{
	/**
	 * Each call constructs a new GeometryDefinition, so no instance is shared between callers.
	 */
	public static GeometryDefinition createGeometry()
	{
		// The single adjustment, vf, defaults to 105146. The last five formulas pass true as their
		// last argument and the first thirteen pass false. The GeometryPath2 has eleven command
		// bytes, ten of them non-zero before the closing 0, and twenty values in its long array.
		GeometryDefinition geometry = new GeometryDefinition(

		new AdjustmentValue[]
		{
			new AdjustmentValue("vf", 105146L)
		},

		new FormulaExpression[]
		{
			new FormulaExpression("shd2", (byte)0, -27273042329625L, 27273042316901L, 100000L, false),
			new FormulaExpression("dx1", (byte)7, -27273042329626L, 2160000L, 0L, false),
			new FormulaExpression("dx2", (byte)7, -27273042329626L, 4320000L, 0L, false),
			new FormulaExpression("x1", (byte)1, -27273042329606L, 0L, -27273042329613L, false),
			new FormulaExpression("x2", (byte)1, -27273042329606L, 0L, -27273042329614L, false),
			new FormulaExpression("x3", (byte)1, -27273042329606L, -27273042329614L, 0L, false),
			new FormulaExpression("x4", (byte)1, -27273042329606L, -27273042329613L, 0L, false),
			new FormulaExpression("dy1", (byte)13, -27273042329612L, 4320000L, 0L, false),
			new FormulaExpression("dy2", (byte)13, -27273042329612L, 2160000L, 0L, false),
			new FormulaExpression("y1", (byte)1, -27273042329607L, 0L, -27273042329619L, false),
			new FormulaExpression("y2", (byte)1, -27273042329607L, 0L, -27273042329620L, false),
			new FormulaExpression("y3", (byte)1, -27273042329607L, -27273042329620L, 0L, false),
			new FormulaExpression("y4", (byte)1, -27273042329607L, -27273042329619L, 0L, false),
			new FormulaExpression("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
			new FormulaExpression("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
			new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
			new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
			new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
		},

		new ConnectionSite[]
		{
			new ConnectionSite(-27273042329618L, -27273042329622L, 0L),
			new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
			new ConnectionSite(-27273042329618L, -27273042329623L, 0L),
			new ConnectionSite(-27273042329617L, -27273042329624L, -27273042329627L),
			new ConnectionSite(-27273042329616L, -27273042329624L, -27273042329627L),
			new ConnectionSite(-27273042329615L, -27273042329623L, -27273042329628L),
			new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329628L),
			new ConnectionSite(-27273042329615L, -27273042329622L, -27273042329628L),
			new ConnectionSite(-27273042329616L, -27273042329621L, -27273042329629L),
			new ConnectionSite(-27273042329617L, -27273042329621L, -27273042329629L)
		},
		
		null,

		new GeometryPath2[]
		{
			new GeometryPath2(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -27273042329607L, -27273042329615L, -27273042329622L, -27273042329616L, -27273042329621L, -27273042329617L, -27273042329621L, -27273042329618L, -27273042329622L, -27273042329610L, -27273042329607L, -27273042329618L, -27273042329623L, -27273042329617L, -27273042329624L, -27273042329616L, -27273042329624L, -27273042329615L, -27273042329623L }, 0L, 0L, (byte)1, true, true)
		}, 
		
		new PresetPoint(-27273042329615L, -27273042329622L), 
		new PresetPoint(-27273042329618L, -27273042329623L));

		// The null GeometryPath3 slot is passed as it is, so the definition has only the one
		// GeometryPath2 path.
		return geometry;
	}
}
