/*
 * Builds one preset geometry definition from fixed tables. The single static method returns a new
 * GeometryDefinition on every call. It is assembled from three adjustment values, 46 named
 * formulas, five connection sites, three GeometryPath3 entries, three GeometryPath2 paths and two
 * points, all passed positionally to the constructor. The class keeps no state, so separate calls
 * share nothing.
 */
package com.aspose.slides;

/**
 * Only a static factory: there are no fields and nothing to set up before calling it.
 */
class PresetGeometryFactory10
{
	/**
	 * Adjustment defaults are adj1 = 25000, adj2 = 50000 and adj3 = 25000. Each formula takes a
	 * name, a one-byte code, three long operands and a flag. Only the last four (wd2, cd4, 3cd4,
	 * cd2) pass true as the flag; the other 42 pass false.
	 */
	public static GeometryDefinition createPresetGeometries()
	{
		// The constructor takes these arrays positionally, so their order in the call matters.
		// Each GeometryPath3 entry fills one triple of slots with Long.MAX_VALUE: the first two
		// entries use slots four to six, and the third uses slots one to three. Each GeometryPath2
		// pairs a command byte array with a flat long array: 7 commands with 16 operands, 5 with
		// 12, and 11 with 30. The second and third paths end their operands with -5400000. Their
		// byte arguments are 1, 5 and 0, and only the third passes true as the first flag.
		return new GeometryDefinition(
			new AdjustmentValue[] 
			{
				new AdjustmentValue("adj1", 25000L),
				new AdjustmentValue("adj2", 50000L),
				new AdjustmentValue("adj3", 25000L)
			},
			new FormulaExpression[] 
			{
				new FormulaExpression("maxAdj2", (byte)0, 50000L, -27273042329602L, -27273042329604L, false),
				new FormulaExpression("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false),
				new FormulaExpression("a1", (byte)11, 0L, 27273042316901L, 100000L, false),
				new FormulaExpression("th", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
				new FormulaExpression("aw", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
				new FormulaExpression("q1", (byte)2, -27273042329615L, -27273042329616L, 4L, false),
				new FormulaExpression("wR", (byte)1, -27273042329654L, 0L, -27273042329617L, false),
				new FormulaExpression("q7", (byte)0, -27273042329618L, 2L, 1L, false),
				new FormulaExpression("q8", (byte)0, -27273042329619L, -27273042329619L, 1L, false),
				new FormulaExpression("q9", (byte)0, -27273042329615L, -27273042329615L, 1L, false),
				new FormulaExpression("q10", (byte)1, -27273042329620L, 0L, -27273042329621L, false),
				new FormulaExpression("q11", (byte)14, -27273042329622L, 0L, 0L, false),
				new FormulaExpression("idy", (byte)0, -27273042329623L, -27273042329603L, -27273042329619L, false),
				new FormulaExpression("maxAdj3", (byte)0, 100000L, -27273042329624L, -27273042329604L, false),
				new FormulaExpression("a3", (byte)11, 0L, 27273042316903L, -27273042329625L, false),
				new FormulaExpression("ah", (byte)0, -27273042329604L, 27273042316903L, 100000L, false),
				new FormulaExpression("x3", (byte)1, -27273042329618L, -27273042329615L, 0L, false),
				new FormulaExpression("q2", (byte)0, -27273042329603L, -27273042329603L, 1L, false),
				new FormulaExpression("q3", (byte)0, -27273042329627L, -27273042329627L, 1L, false),
				new FormulaExpression("q4", (byte)1, -27273042329629L, 0L, -27273042329630L, false),
				new FormulaExpression("q5", (byte)14, -27273042329631L, 0L, 0L, false),
				new FormulaExpression("dx", (byte)0, -27273042329632L, -27273042329618L, -27273042329603L, false),
				new FormulaExpression("x5", (byte)1, -27273042329618L, -27273042329633L, 0L, false),
				new FormulaExpression("x7", (byte)1, -27273042329628L, -27273042329633L, 0L, false),
				new FormulaExpression("q6", (byte)1, -27273042329616L, 0L, -27273042329615L, false),
				new FormulaExpression("dh", (byte)0, -27273042329636L, 1L, 2L, false),
				new FormulaExpression("x4", (byte)1, -27273042329634L, 0L, -27273042329637L, false),
				new FormulaExpression("x8", (byte)1, -27273042329635L, -27273042329637L, 0L, false),
				new FormulaExpression("aw2", (byte)0, -27273042329616L, 1L, 2L, false),
				new FormulaExpression("x6", (byte)1, -27273042329610L, 0L, -27273042329640L, false),
				new FormulaExpression("y1", (byte)1, -27273042329609L, -27273042329627L, 0L, false),
				new FormulaExpression("swAng", (byte)5, -27273042329627L, -27273042329633L, 0L, false),
				new FormulaExpression("mswAng", (byte)1, 0L, 0L, -27273042329643L, false),
				new FormulaExpression("iy", (byte)1, -27273042329609L, -27273042329624L, 0L, false),
				new FormulaExpression("ix", (byte)2, -27273042329618L, -27273042329628L, 2L, false),
				new FormulaExpression("q12", (byte)0, -27273042329615L, 1L, 2L, false),
				new FormulaExpression("dang2", (byte)5, -27273042329624L, -27273042329647L, 0L, false),
				new FormulaExpression("swAng2", (byte)1, -27273042329648L, 0L, -27273042329643L, false),
				new FormulaExpression("mswAng2", (byte)1, 0L, 0L, -27273042329649L, false),
				new FormulaExpression("stAng3", (byte)1, -27273042329655L, 0L, -27273042329643L, false),
				new FormulaExpression("swAng3", (byte)1, -27273042329643L, -27273042329648L, 0L, false),
				new FormulaExpression("stAng2", (byte)1, -27273042329655L, 0L, -27273042329648L, false),
				new FormulaExpression("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
				new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
				new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true)
			},
			new ConnectionSite[] 
			{
				new ConnectionSite(-27273042329641L, -27273042329609L, -27273042329656L),
				new ConnectionSite(-27273042329638L, -27273042329642L, -27273042329656L),
				new ConnectionSite(-27273042329647L, -27273042329609L, -27273042329656L),
				new ConnectionSite(-27273042329646L, -27273042329611L, -27273042329655L),
				new ConnectionSite(-27273042329639L, -27273042329642L, 0L)
			},
			new GeometryPath3[] 
			{
				new GeometryPath3(false, 27273042316901L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329635L, -27273042329642L),
				new GeometryPath3(false, 27273042316902L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329638L, -27273042329609L),
				new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, -27273042329625L, -27273042329610L, -27273042329642L)
			},
			new GeometryPath2[] 
			{
				new GeometryPath2(
					new byte[] { 1, 2, 2, 3, 3, 2, 0 },
					new long[] 
					{
						-27273042329641L, -27273042329609L, -27273042329639L, -27273042329642L, -27273042329635L, -27273042329642L, -27273042329618L, -27273042329603L,
						-27273042329651L, -27273042329652L, -27273042329618L, -27273042329603L, -27273042329653L, -27273042329649L, -27273042329638L, -27273042329642L
					},
					0L, 0L, (byte)1, false, false),
				new GeometryPath2(
					new byte[] { 1, 3, 2, 3, 0 },
					new long[] 
					{
						-27273042329618L, -27273042329611L, -27273042329618L, -27273042329603L, -27273042329655L, -27273042329655L, -27273042329615L, -27273042329609L,
						-27273042329618L, -27273042329603L, -27273042329657L, -5400000L
					},
					0L, 0L, (byte)5, false, false),
				new GeometryPath2(
					new byte[] { 1, 3, 2, 2, 2, 2, 3, 2, 3, 2, 3 },
					new long[] 
					{
						-27273042329646L, -27273042329645L, -27273042329618L, -27273042329603L, -27273042329653L, -27273042329649L, -27273042329638L, -27273042329642L,
						-27273042329641L, -27273042329609L, -27273042329639L, -27273042329642L, -27273042329635L, -27273042329642L, -27273042329618L, -27273042329603L,
						-27273042329651L, -27273042329643L, -27273042329618L, -27273042329611L, -27273042329618L, -27273042329603L, -27273042329655L, -27273042329655L,
						-27273042329615L, -27273042329609L, -27273042329618L, -27273042329603L, -27273042329657L, -5400000L
					},
					0L, 0L, (byte)0, true, false)
			},
			new PresetPoint(-27273042329608L, -27273042329609L),
			new PresetPoint(-27273042329610L, -27273042329611L));
	}
}
