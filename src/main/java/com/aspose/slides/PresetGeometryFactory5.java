/*
 * Builds one preset geometry definition from fixed tables passed straight to the
 * GeometryDefinition constructor: four named adjustments, seven named formulas, four connection
 * sites, two GeometryPath3 entries, three GeometryPath2 paths and two preset points.
 */
package com.aspose.slides;

class PresetGeometryFactory5
{
	/**
	 * Every call constructs new objects, so each caller gets its own definition.
	 */
	public static com.aspose.slides.GeometryDefinition createPresetDefinitions()
	{
		// The adjustments use AdjustmentValue's raw-value constructor, so adj1 reads back as 18750
		// / 60000 = 0.3125 and its literal flag stays false. The first four formulas end in 100000
		// and false, while cd4, cd2 and 3cd4 end in 1 and 4, 1 and 2, and 3 and 4, each with true.
		// The GeometryPath2 entries pair command byte arrays of length 5, 3 and 2 with 8, 4 and 4
		// long values. The first of them differs from the other two in its byte flag (1 against 0)
		// and first boolean (false against true).
		return new com.aspose.slides.GeometryDefinition(new AdjustmentValue[] {
			new com.aspose.slides.AdjustmentValue("adj1", 18750L),
			new com.aspose.slides.AdjustmentValue("adj2", -8333L),
			new com.aspose.slides.AdjustmentValue("adj3", 112500L),
			new com.aspose.slides.AdjustmentValue("adj4", -38333L)
		}, new FormulaExpression[] {
			new com.aspose.slides.FormulaExpression("y1", (byte)(0), -27273042329603L, 27273042316901L, 100000L, false),
			new com.aspose.slides.FormulaExpression("x1", (byte)(0), -27273042329602L, 27273042316902L, 100000L, false),
			new com.aspose.slides.FormulaExpression("y2", (byte)(0), -27273042329603L, 27273042316903L, 100000L, false),
			new com.aspose.slides.FormulaExpression("x2", (byte)(0), -27273042329602L, 27273042316904L, 100000L, false),
			new com.aspose.slides.FormulaExpression("cd4", (byte)(0), -27273042329601L, 1L, 4L, true),
			new com.aspose.slides.FormulaExpression("cd2", (byte)(0), -27273042329601L, 1L, 2L, true),
			new com.aspose.slides.FormulaExpression("3cd4", (byte)(0), -27273042329601L, 3L, 4L, true)
		}, new com.aspose.slides.ConnectionSite[] {
			new com.aspose.slides.ConnectionSite(-27273042329610L, -27273042329607L, 0L),
			new com.aspose.slides.ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
			new com.aspose.slides.ConnectionSite(-27273042329608L, -27273042329607L, -27273042329617L),
			new com.aspose.slides.ConnectionSite(-27273042329606L, -27273042329609L, -27273042329618L)
		}, new com.aspose.slides.GeometryPath3[] {
			new com.aspose.slides.GeometryPath3(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
			new com.aspose.slides.GeometryPath3(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L)
		}, new com.aspose.slides.GeometryPath2[] {
			new com.aspose.slides.GeometryPath2(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte)(1), false, false),
			new com.aspose.slides.GeometryPath2(new byte[] { 1, 2, 0 }, new long[] { -27273042329613L, -27273042329609L, -27273042329613L, -27273042329611L }, 0L, 0L, (byte)(0), true, false),
			new com.aspose.slides.GeometryPath2(new byte[] { 1, 2 }, new long[] { -27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L }, 0L, 0L, (byte)(0), true, false)
		}, new com.aspose.slides.PresetPoint(-27273042329608L, -27273042329609L), new com.aspose.slides.PresetPoint(-27273042329610L, -27273042329611L));
	}
}
