/*
 * Builds one fixed shape definition as a new GeometryDefinition on every call, so callers never
 * share a common instance. The tables are passed in this order: adjustment values, named formula
 * entries, connection sites, a GeometryPath3 array, a GeometryPath2 array with its command bytes
 * and coordinate values, and two PresetPoint values. Every number is a literal in the code;
 * nothing here reads input or state.
 */
package com.aspose.slides;

/**
 * Static-only holder with no fields; createPresetGeometry is its one method.
 */
class PresetGeometryFactory8
{
	/**
	 * Holds a single adjustment named adj with value 25000 and 22 formula entries. Only the last
	 * four (wd2, 3cd4, cd4, cd2) pass true as their final flag, and several operands are large
	 * negative longs passed exactly as written.
	 */
	public static GeometryDefinition createPresetGeometry()
	{
		// Six connection sites, one GeometryPath3 that uses Long.MAX_VALUE in three of its slots,
		// and one GeometryPath2 whose byte array has five entries and whose long array has eight
		// are all built inline; editing any literal changes the definition every caller receives.
		return new GeometryDefinition(new AdjustmentValue[]
		{
			new AdjustmentValue("adj", (long)25000)
		},
			new FormulaExpression[]
			{
				new FormulaExpression("maxAdj", (byte)0, (long)100000L, -27273042329602L, -27273042329604L, false),
				new FormulaExpression("a", (byte)11, (long)0L, (long)27273042316901L, -27273042329612L, false),
				new FormulaExpression("x1", (byte)0, -27273042329604L, -27273042329613L, (long)200000L, false),
				new FormulaExpression("x2", (byte)0, -27273042329604L, -27273042329613L, (long)100000L, false),
				new FormulaExpression("x6", (byte)1, -27273042329610L, (long)0L, -27273042329614L, false),
				new FormulaExpression("x5", (byte)1, -27273042329610L, (long)0L, -27273042329615L, false),
				new FormulaExpression("x3", (byte)0, -27273042329617L, (long)1L, (long)2L, false),
				new FormulaExpression("x4", (byte)1, -27273042329610L, (long)0L, -27273042329618L, false),
				new FormulaExpression("il", (byte)0, -27273042329630L, -27273042329613L, -27273042329612L, false),
				new FormulaExpression("q1", (byte)0, (long)5L, -27273042329613L, -27273042329612L, false),
				new FormulaExpression("q2", (byte)2, (long)1L, -27273042329621L, (long)12L, false),
				new FormulaExpression("ildup0", (byte)0, -27273042329622L, -27273042329602L, (long)1L, false),
				new FormulaExpression("it", (byte)0, -27273042329622L, -27273042329603L, (long)1L, false),
				new FormulaExpression("ir", (byte)1, -27273042329610L, (long)0L, -27273042329623L, false),
				new FormulaExpression("ib", (byte)1, -27273042329611L, (long)0L, -27273042329624L, false),
				new FormulaExpression("q3", (byte)0, -27273042329603L, -27273042329606L, -27273042329615L, false),
				new FormulaExpression("y1", (byte)11, (long)0L, -27273042329627L, -27273042329603L, false),
				new FormulaExpression("y2", (byte)1, -27273042329611L, (long)0L, -27273042329628L, false),
				new FormulaExpression("wd2", (byte)0, -27273042329602L, (long)1L, (long)2L, true),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, (long)3L, (long)4L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, (long)1L, (long)4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, (long)1L, (long)2L, true)
			},
			new ConnectionSite[]
			{
				new ConnectionSite(-27273042329606L, -27273042329629L, -27273042329631L),
				new ConnectionSite(-27273042329619L, -27273042329609L, -27273042329631L),
				new ConnectionSite(-27273042329616L, -27273042329607L, (long)0L),
				new ConnectionSite(-27273042329618L, -27273042329611L, -27273042329632L),
				new ConnectionSite(-27273042329606L, -27273042329628L, -27273042329632L),
				new ConnectionSite(-27273042329614L, -27273042329607L, -27273042329633L)
			},
			new GeometryPath3[]	{
				new GeometryPath3(false, (long)27273042316901L, (long)0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L, -27273042329609L)
			},
			new GeometryPath2[]
			{
				            new GeometryPath2(new byte[]
				            {
				                (byte)1,
				                (byte)2,
				                (byte)2,
				                (byte)2,
				                (byte)0
				            }, new long[]
				            {
				                -27273042329608L,
				                -27273042329611L,
				                -27273042329615L,
				                -27273042329609L,
				                -27273042329610L,
				                -27273042329609L,
				                -27273042329617L,
				                -27273042329611L
				            }, (long)0L, (long)0L, (byte)1, true, true)
			},
			new PresetPoint(-27273042329623L, -27273042329624L),
			new PresetPoint(-27273042329625L, -27273042329626L)
			);
	}
}
