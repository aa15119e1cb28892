/*
 * Builds one fixed preset geometry definition from literal data; it takes no input. It holds one
 * adjust value named adj with default 4653, twenty-five named formulas, eight connection sites,
 * one GeometryPath3 entry, four GeometryPath2 paths and two preset points. Many operands across
 * formulas, sites, paths and points repeat the same negative long constants. A change to one of
 * those constants must be matched everywhere it occurs.
 */
package com.aspose.slides;

class SmartArtLayoutData
{
	/**
	 * Every array is created inside this call, so each call returns a newly built definition.
	 */
	public static GeometryDefinition createLayoutDefinition()
	{
		// Arguments run in order: adjust values, formulas, connection sites, the GeometryPath3
		// array, the GeometryPath2 array, then the two preset points. Only the last five formulas
		// (wd2, hd2, 3cd4, cd2, cd4) have a true final flag. The first and fourth GeometryPath2
		// share the byte array {1, 3, 0} and identical coordinates, and differ only in the byte
		// and two flags after them. The second path has byte array {1, 3, 1, 3} and twelve
		// coordinates: two groups of six that differ only in their first value.
		return new GeometryDefinition(
			new AdjustmentValue[]
		{
			new AdjustmentValue("adj", 4653L)
		},
			new FormulaExpression[]
		{
			new FormulaExpression("a", (byte) 11, -4653L, 27273042316901L, 4653L, false),
			new FormulaExpression("x1", (byte) 0, -27273042329602L, 4969L, 21699L, false),
			new FormulaExpression("x2", (byte) 0, -27273042329602L, 6215L, 21600L, false),
			new FormulaExpression("x3", (byte) 0, -27273042329602L, 13135L, 21600L, false),
			new FormulaExpression("x4", (byte) 0, -27273042329602L, 16640L, 21600L, false),
			new FormulaExpression("y1", (byte) 0, -27273042329603L, 7570L, 21600L, false),
			new FormulaExpression("y3", (byte) 0, -27273042329603L, 16515L, 21600L, false),
			new FormulaExpression("dy2", (byte) 0, -27273042329603L, -27273042329612L, 100000L, false),
			new FormulaExpression("y2", (byte) 1, -27273042329618L, 0L, -27273042329619L, false),
			new FormulaExpression("y4", (byte) 1, -27273042329618L, -27273042329619L, 0L, false),
			new FormulaExpression("dy3", (byte) 0, -27273042329603L, -27273042329612L, 50000L, false),
			new FormulaExpression("y5", (byte) 1, -27273042329621L, -27273042329622L, 0L, false),
			new FormulaExpression("idx", (byte) 7, -27273042329632L, 2700000L, 0L, false),
			new FormulaExpression("idy", (byte) 13, -27273042329633L, 2700000L, 0L, false),
			new FormulaExpression("il", (byte) 1, -27273042329606L, 0L, -27273042329624L, false),
			new FormulaExpression("ir", (byte) 1, -27273042329606L, -27273042329624L, 0L, false),
			new FormulaExpression("it", (byte) 1, -27273042329607L, 0L, -27273042329625L, false),
			new FormulaExpression("ib", (byte) 1, -27273042329607L, -27273042329625L, 0L, false),
			new FormulaExpression("wR", (byte) 0, -27273042329602L, 1125L, 21600L, false),
			new FormulaExpression("hR", (byte) 0, -27273042329603L, 1125L, 21600L, false),
			new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
			new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
			new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
			new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
			new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
		},
			new ConnectionSite[]
		{
			new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329634L),
			new ConnectionSite(-27273042329626L, -27273042329628L, -27273042329634L),
			new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329635L),
			new ConnectionSite(-27273042329626L, -27273042329629L, -27273042329636L),
			new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329636L),
			new ConnectionSite(-27273042329627L, -27273042329629L, -27273042329636L),
			new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
			new ConnectionSite(-27273042329627L, -27273042329628L, -27273042329634L)
		},
			new GeometryPath3[]
		{
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, -4653L, 4653L, -27273042329606L, -27273042329621L)
		},
			new GeometryPath2[]
		{
			new GeometryPath2(
				new byte[]
			{ 1, 3, 0 },
				new long[]
			{
				-27273042329608L, -27273042329607L,
				-27273042329632L, -27273042329633L,
				-27273042329635L, 21600000L
			},
				0L, 0L, (byte) 1, false, false),
			new GeometryPath2(
				new byte[]
			{ 1, 3, 1, 3 },
				new long[]
			{
				-27273042329614L, -27273042329617L,
				-27273042329630L, -27273042329631L,
				-27273042329635L, 21600000L,
				-27273042329615L, -27273042329617L,
				-27273042329630L, -27273042329631L,
				-27273042329635L, 21600000L
			},
				0L, 0L, (byte) 5, true, false),
			new GeometryPath2(
				new byte[]
			{ 1, 4 },
				new long[]
			{
				-27273042329613L, -27273042329620L,
				-27273042329606L, -27273042329623L,
				-27273042329616L, -27273042329620L
			},
				0L, 0L, (byte) 0, true, false),
			new GeometryPath2(
				new byte[]
			{ 1, 3, 0 },
				new long[]
			{
				-27273042329608L, -27273042329607L,
				-27273042329632L, -27273042329633L,
				-27273042329635L, 21600000L
			},
				0L, 0L, (byte) 0, true, true)
		},
			new PresetPoint(-27273042329626L, -27273042329628L),
			new PresetPoint(-27273042329627L, -27273042329629L)
		);
	}
}
