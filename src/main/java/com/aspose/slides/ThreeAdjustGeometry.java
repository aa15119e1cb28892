/*
 * Builds a new GeometryDefinition for a preset shape with three adjustable values each time create
 * is called. It assembles the adjustment defaults, 24 named guide formulas, four connection sites,
 * three GeometryPath3 entries, one GeometryPath2 and two PresetPoint values as local arrays. These
 * are passed to the GeometryDefinition constructor in that order, so every call builds its arrays
 * anew.
 */
package com.aspose.slides;

class ThreeAdjustGeometry
{
	public static GeometryDefinition create()
	{
		// All three adjustments start at 22500.
		AdjustmentValue[] adjustments = {new AdjustmentValue("adj1", 22500L), new AdjustmentValue("adj2", 22500L),
			new AdjustmentValue("adj3", 22500L)};

		// Each guide has a name, a byte opcode (0, 1 or 11 here), three long operands and a flag.
		// Only 3cd4, cd2 and cd4, the last three, set the flag to true.
		FormulaExpression[] guides = {
			new FormulaExpression("a2", (byte) 11, 0L, 27273042316902L, 50000L, false),
			new FormulaExpression("maxAdj1", (byte) 0, -27273042329612L, 2L, 1L, false),
			new FormulaExpression("a1", (byte) 11, 0L, 27273042316901L, -27273042329613L, false),
			new FormulaExpression("q1", (byte) 1, 100000L, 0L, -27273042329613L, false),
			new FormulaExpression("maxAdj3", (byte) 0, -27273042329615L, 1L, 2L, false),
			new FormulaExpression("a3", (byte) 11, 0L, 27273042316903L, -27273042329616L, false),
			new FormulaExpression("x1", (byte) 0, -27273042329604L, -27273042329617L, 100000L, false),
			new FormulaExpression("dx2", (byte) 0, -27273042329604L, -27273042329612L, 100000L, false),
			new FormulaExpression("x2", (byte) 1, -27273042329606L, 0L, -27273042329619L, false),
			new FormulaExpression("x5", (byte) 1, -27273042329606L, -27273042329619L, 0L, false),
			new FormulaExpression("dx3", (byte) 0, -27273042329604L, -27273042329614L, 200000L, false),
			new FormulaExpression("x3", (byte) 1, -27273042329606L, 0L, -27273042329622L, false),
			new FormulaExpression("x4", (byte) 1, -27273042329606L, -27273042329622L, 0L, false),
			new FormulaExpression("x6", (byte) 1, -27273042329610L, 0L, -27273042329618L, false),
			new FormulaExpression("y2", (byte) 1, -27273042329607L, 0L, -27273042329619L, false),
			new FormulaExpression("y5", (byte) 1, -27273042329607L, -27273042329619L, 0L, false),
			new FormulaExpression("y3", (byte) 1, -27273042329607L, 0L, -27273042329622L, false),
			new FormulaExpression("y4", (byte) 1, -27273042329607L, -27273042329622L, 0L, false),
			new FormulaExpression("y6", (byte) 1, -27273042329611L, 0L, -27273042329618L, false),
			new FormulaExpression("il", (byte) 0, -27273042329622L, -27273042329618L, -27273042329619L, false),
			new FormulaExpression("ir", (byte) 1, -27273042329610L, 0L, -27273042329631L, false),
			new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
			new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
			new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)};

		// Four connection sites: the first three pass a large negative third value and the last
		// passes 0.
		ConnectionSite[] sites = {new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329633L),
			new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329634L),
			new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329635L),
			new ConnectionSite(-27273042329610L, -27273042329607L, 0L)};

		// Each entry fills one of its two three-value groups and sets the other group to
		// Long.MAX_VALUE. The first two entries fill the first group and the third fills the
		// second.
		GeometryPath3[] path3 = {
			new GeometryPath3(false, 27273042316901L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE,
				Long.MAX_VALUE, -27273042329623L, -27273042329618L),
			new GeometryPath3(false, 27273042316902L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
				-27273042329620L, -27273042329609L),
			new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L,
				-27273042329616L, -27273042329610L, -27273042329618L)};

		// A single 1 opens the list, entries of 2 follow and a 0 closes it.
		byte[] pathOperation = new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0};

		// There are 48 values, two for each of the 24 commands before the closing 0, so commands
		// and value pairs must change together.
		long[] pathArgs = new long[]{-27273042329608L, -27273042329607L, -27273042329618L, -27273042329626L,
			-27273042329618L, -27273042329628L, -27273042329623L, -27273042329628L, -27273042329623L,
			-27273042329618L, -27273042329620L, -27273042329618L, -27273042329606L, -27273042329609L,
			-27273042329621L, -27273042329618L, -27273042329624L, -27273042329618L, -27273042329624L,
			-27273042329628L, -27273042329625L, -27273042329628L, -27273042329625L, -27273042329626L,
			-27273042329610L, -27273042329607L, -27273042329625L, -27273042329627L, -27273042329625L,
			-27273042329629L, -27273042329624L, -27273042329629L, -27273042329624L, -27273042329630L,
			-27273042329621L, -27273042329630L, -27273042329606L, -27273042329611L, -27273042329620L,
			-27273042329630L, -27273042329623L, -27273042329630L, -27273042329623L, -27273042329629L,
			-27273042329618L, -27273042329629L, -27273042329618L, -27273042329627L
		};

		// The single GeometryPath2 uses zero for both long arguments, byte 1 and both flags true.
		GeometryPath2[] path2 = {new GeometryPath2(pathOperation, pathArgs, 0L, 0L, (byte) 1, true, true)};

		// The two PresetPoint values follow the path arrays.
		return new GeometryDefinition(adjustments, guides, sites, path3, path2,
			new PresetPoint(-27273042329631L, -27273042329628L), new PresetPoint(-27273042329632L, -27273042329629L));
	}
}
