/*
 * Builds one fixed geometry definition entirely from constant tables: two named adjustment values
 * with their defaults, a list of named formula expressions, six connection sites, a single path
 * and two preset points. Nothing is read from outside and no state is kept, so each call returns a
 * new, independent GeometryDefinition.
 */
package com.aspose.slides;

class PresetGeometryFactory2 {

	/**
	 * A new definition is allocated on every call, so a caller may change the returned object
	 * without affecting later calls.
	 */
	public static GeometryDefinition createPresetGeometry() {

		// The arguments are positional. In order, they are the adjustments, the formulas, the
		// connection sites, a null slot, the paths, and two preset points. Each formula takes a
		// name, a byte operation code, three long operands and a boolean flag. The last five
		// formulas are the only ones with the flag set and small literal operands such as 1/2 and
		// 3/4. The path's ten operand values are read alongside its six command bytes, so a
		// command added or removed there needs the operand array changed in the same order.
		return new GeometryDefinition(new AdjustmentValue[] { new AdjustmentValue("hf", 105146L),
				new AdjustmentValue("vf", 110557L) }, new FormulaExpression[] {
						new FormulaExpression("swd2", (byte) 0, -27273042329626L, 27273042316901L, 100000L, false),
						new FormulaExpression("shd2", (byte) 0, -27273042329627L, 27273042316902L, 100000L, false),
						new FormulaExpression("svc", (byte) 0, -27273042329607L, 27273042316902L, 100000L, false),
						new FormulaExpression("dx1", (byte) 7, -27273042329612L, 1080000L, 0L, false),
						new FormulaExpression("dx2", (byte) 7, -27273042329612L, 18360000L, 0L, false),
						new FormulaExpression("dy1", (byte) 13, -27273042329613L, 1080000L, 0L, false),
						new FormulaExpression("dy2", (byte) 13, -27273042329613L, 18360000L, 0L, false),
						new FormulaExpression("x1", (byte) 1, -27273042329606L, 0L, -27273042329615L, false),
						new FormulaExpression("x2", (byte) 1, -27273042329606L, 0L, -27273042329616L, false),
						new FormulaExpression("x3", (byte) 1, -27273042329606L, -27273042329616L, 0L, false),
						new FormulaExpression("x4", (byte) 1, -27273042329606L, -27273042329615L, 0L, false),
						new FormulaExpression("y1", (byte) 1, -27273042329614L, 0L, -27273042329617L, false),
						new FormulaExpression("y2", (byte) 1, -27273042329614L, 0L, -27273042329618L, false),
						new FormulaExpression("it", (byte) 0, -27273042329623L, -27273042329616L, -27273042329615L,
								false),
						new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
						new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
						new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
						new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
						new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) },
				new ConnectionSite[] { new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329628L),
						new ConnectionSite(-27273042329619L, -27273042329623L, -27273042329629L),
						new ConnectionSite(-27273042329620L, -27273042329624L, -27273042329630L),
						new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329630L),
						new ConnectionSite(-27273042329621L, -27273042329624L, -27273042329630L),
						new ConnectionSite(-27273042329622L, -27273042329623L, 0L) }, null,
				new GeometryPath2[] { new GeometryPath2(
						new byte[] { 1, 2, 2, 2, 2, 0 },
						new long[] { -27273042329619L, -27273042329623L, -27273042329606L, -27273042329609L,
								-27273042329622L, -27273042329623L, -27273042329621L, -27273042329624L,
								-27273042329620L, -27273042329624L },
						0L, 0L, (byte) 1, true, true) }, new PresetPoint(-27273042329620L, -27273042329625L),
				new PresetPoint(-27273042329621L, -27273042329624L));
	}
}
