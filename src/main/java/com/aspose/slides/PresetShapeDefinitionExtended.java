/*
 * Builds a fixed GeometryDefinition from literal tables, passing them to the constructor in the
 * same argument layout as PresetShapeDefinition but with three adjust values instead of two. Its
 * 41 formulas drop dx and dy and add u1, u2, v2, il, ir and ib. Entries sharing a name often carry
 * different operands in the two classes: adq uses -27273042329616 here and -27273042329618 there,
 * so copying entries between the classes changes their values. createShapeDefinition is static,
 * takes no input and builds new arrays and objects on every call.
 */
package com.aspose.slides;

/**
 * Geometry definition data for a preset shape with three adjust values.
 */
class PresetShapeDefinitionExtended
{
	/**
	 * Creates the geometry definition: adjust values, guide formulas, connection sites,
	 * paths and the two closing points.
	 */
	public static GeometryDefinition createShapeDefinition()
	{
		// The defaults are adj1 = -20833, adj2 = 62500 and adj3 = 16667. u1 follows the dxPos and
		// dyPos pattern, pairing the positive constant 27273042316903 with 100000, and il pairs
		// one operand with 29289 and 100000. ir and ib share a third operand, and the first
		// PresetPoint uses that same value for both of its coordinates. The path's 21 command
		// bytes (a 1, fifteen 2s, four 3s, a closing 0) meet 48 values, which fit exactly two per
		// 1 or 2 byte and four per 3 byte, 32 plus 16. The connection sites keep
		// PresetShapeDefinition's first two operands but use different third operands, except the
		// fourth site, where it is 0 in both.
		return new GeometryDefinition(
			new AdjustmentValue[] {
				new AdjustmentValue(
					"adj1",
					-20833L),
				new AdjustmentValue(
					"adj2",
					62500L),
				new AdjustmentValue(
					"adj3",
					16667L),
			},
			new FormulaExpression[] {
				new FormulaExpression(
					"dxPos",
					(byte) 0,
					-27273042329602L,
					27273042316901L,
					100000L,
					false),
				new FormulaExpression(
					"dyPos",
					(byte) 0,
					-27273042329603L,
					27273042316902L,
					100000L,
					false),
				new FormulaExpression(
					"xPos",
					(byte) 1,
					-27273042329606L,
					-27273042329612L,
					0L,
					false),
				new FormulaExpression(
					"yPos",
					(byte) 1,
					-27273042329607L,
					-27273042329613L,
					0L,
					false),
				new FormulaExpression(
					"dq",
					(byte) 0,
					-27273042329612L,
					-27273042329603L,
					-27273042329602L,
					false),
				new FormulaExpression(
					"ady",
					(byte) 4,
					-27273042329613L,
					0L,
					0L,
					false),
				new FormulaExpression(
					"adq",
					(byte) 4,
					-27273042329616L,
					0L,
					0L,
					false),
				new FormulaExpression(
					"dz",
					(byte) 1,
					-27273042329617L,
					0L,
					-27273042329618L,
					false),
				new FormulaExpression(
					"xg1",
					(byte) 3,
					-27273042329612L,
					7L,
					2L,
					false),
				new FormulaExpression(
					"xg2",
					(byte) 3,
					-27273042329612L,
					10L,
					5L,
					false),
				new FormulaExpression(
					"x1",
					(byte) 0,
					-27273042329602L,
					-27273042329620L,
					12L,
					false),
				new FormulaExpression(
					"x2",
					(byte) 0,
					-27273042329602L,
					-27273042329621L,
					12L,
					false),
				new FormulaExpression(
					"yg1",
					(byte) 3,
					-27273042329613L,
					7L,
					2L,
					false),
				new FormulaExpression(
					"yg2",
					(byte) 3,
					-27273042329613L,
					10L,
					5L,
					false),
				new FormulaExpression(
					"y1",
					(byte) 0,
					-27273042329603L,
					-27273042329624L,
					12L,
					false),
				new FormulaExpression(
					"y2",
					(byte) 0,
					-27273042329603L,
					-27273042329625L,
					12L,
					false),
				new FormulaExpression(
					"t1",
					(byte) 3,
					-27273042329612L,
					-27273042329608L,
					-27273042329614L,
					false),
				new FormulaExpression(
					"xl",
					(byte) 3,
					-27273042329619L,
					-27273042329608L,
					-27273042329628L,
					false),
				new FormulaExpression(
					"t2",
					(byte) 3,
					-27273042329613L,
					-27273042329622L,
					-27273042329614L,
					false),
				new FormulaExpression(
					"xt",
					(byte) 3,
					-27273042329619L,
					-27273042329630L,
					-27273042329622L,
					false),
				new FormulaExpression(
					"t3",
					(byte) 3,
					-27273042329612L,
					-27273042329614L,
					-27273042329610L,
					false),
				new FormulaExpression(
					"xr",
					(byte) 3,
					-27273042329619L,
					-27273042329610L,
					-27273042329632L,
					false),
				new FormulaExpression(
					"t4",
					(byte) 3,
					-27273042329613L,
					-27273042329614L,
					-27273042329622L,
					false),
				new FormulaExpression(
					"xb",
					(byte) 3,
					-27273042329619L,
					-27273042329634L,
					-27273042329622L,
					false),
				new FormulaExpression(
					"t5",
					(byte) 3,
					-27273042329612L,
					-27273042329626L,
					-27273042329615L,
					false),
				new FormulaExpression(
					"yl",
					(byte) 3,
					-27273042329619L,
					-27273042329626L,
					-27273042329636L,
					false),
				new FormulaExpression(
					"t6",
					(byte) 3,
					-27273042329613L,
					-27273042329609L,
					-27273042329615L,
					false),
				new FormulaExpression(
					"yt",
					(byte) 3,
					-27273042329619L,
					-27273042329638L,
					-27273042329609L,
					false),
				new FormulaExpression(
					"t7",
					(byte) 3,
					-27273042329612L,
					-27273042329615L,
					-27273042329626L,
					false),
				new FormulaExpression(
					"yr",
					(byte) 3,
					-27273042329619L,
					-27273042329626L,
					-27273042329640L,
					false),
				new FormulaExpression(
					"t8",
					(byte) 3,
					-27273042329613L,
					-27273042329615L,
					-27273042329611L,
					false),
				new FormulaExpression(
					"yb",
					(byte) 3,
					-27273042329619L,
					-27273042329642L,
					-27273042329611L,
					false),
				new FormulaExpression(
					"u1",
					(byte) 0,
					-27273042329604L,
					27273042316903L,
					100000L,
					false),
				new FormulaExpression(
					"u2",
					(byte) 1,
					-27273042329610L,
					0L,
					-27273042329644L,
					false),
				new FormulaExpression(
					"v2",
					(byte) 1,
					-27273042329611L,
					0L,
					-27273042329644L,
					false),
				new FormulaExpression(
					"il",
					(byte) 0,
					-27273042329644L,
					29289L,
					100000L,
					false),
				new FormulaExpression(
					"ir",
					(byte) 1,
					-27273042329610L,
					0L,
					-27273042329647L,
					false),
				new FormulaExpression(
					"ib",
					(byte) 1,
					-27273042329611L,
					0L,
					-27273042329647L,
					false),
				new FormulaExpression(
					"3cd4",
					(byte) 0,
					-27273042329601L,
					3L,
					4L,
					true),
				new FormulaExpression(
					"cd2",
					(byte) 0,
					-27273042329601L,
					1L,
					2L,
					true),
				new FormulaExpression(
					"cd4",
					(byte) 0,
					-27273042329601L,
					1L,
					4L,
					true),
			},
			new ConnectionSite[] {
				new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329650L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329651L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329652L),
				new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
				new ConnectionSite(-27273042329614L, -27273042329615L, -27273042329652L),
			},
			new GeometryPath3[] {
				new GeometryPath3(
					false, 27273042316901L, -2147483647L, 2147483647L, 27273042316902L, -2147483647L, 2147483647L, -27273042329614L, -27273042329615L),
			},
			new GeometryPath2[] {
				new GeometryPath2( new byte[] {
					1, 3, 2, 2, 2, 2, 3, 2, 2, 2, 2, 3, 2, 2, 2, 2, 3, 2, 2, 2, 0
				}, new long[] {
					-27273042329608L, -27273042329644L, -27273042329644L, -27273042329644L, -27273042329651L,
					-27273042329652L, -27273042329622L, -27273042329609L, -27273042329631L, -27273042329639L,
					-27273042329623L, -27273042329609L, -27273042329645L, -27273042329609L, -27273042329644L,
					-27273042329644L, -27273042329650L, -27273042329652L, -27273042329610L, -27273042329626L,
					-27273042329633L, -27273042329641L, -27273042329610L, -27273042329627L, -27273042329610L,
					-27273042329646L, -27273042329644L, -27273042329644L, 0L, -27273042329652L, -27273042329623L,
					-27273042329611L, -27273042329635L, -27273042329643L, -27273042329622L, -27273042329611L,
					-27273042329644L, -27273042329611L, -27273042329644L, -27273042329644L, -27273042329652L,
					-27273042329652L, -27273042329608L, -27273042329627L, -27273042329629L, -27273042329637L,
					-27273042329608L, -27273042329626L
				},
				0L, 0L, (byte) 1,
				true,
				true)
			},
				new PresetPoint(
					-27273042329647L, -27273042329647L),
				new PresetPoint(
					-27273042329648L, -27273042329649L)
		);
	}
}
