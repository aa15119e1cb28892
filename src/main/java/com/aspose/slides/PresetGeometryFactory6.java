/*
 * Returns a fixed GeometryDefinition for one preset shape, built only from literal values. It
 * passes one adjustment value, seven formula expressions, four connection sites, one
 * GeometryPath3, one GeometryPath2 and two PresetPoint values to the constructor. Nothing is
 * computed here, and each call builds new objects.
 */
package com.aspose.slides;

class PresetGeometryFactory6 {
	// Adjustment values, guide formulas, connection sites, handles, paths and text rectangle of the preset shape
	public static GeometryDefinition create() {
		return new GeometryDefinition(
				new AdjustmentValue[]{new AdjustmentValue("adj1", 12500L)},
				new FormulaExpression[]{new FormulaExpression("a1", (byte)11, 0L, 27273042316901L, 50000L, false),
						new FormulaExpression("x1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
						new FormulaExpression("x4", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
						new FormulaExpression("y4", (byte)1, -27273042329611L, 0L, -27273042329613L, false),
						new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
						new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
						new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)},
				new ConnectionSite[]{new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329616L),
						new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329617L),
						new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329618L),
						new ConnectionSite(-27273042329610L, -27273042329607L, 0L)},
				new GeometryPath3[]{new GeometryPath3(false, 27273042316901L, 0L, 50000L, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, -27273042329613L, -27273042329609L)},
				new GeometryPath2[]{new GeometryPath2(new byte[]{(byte)1, (byte)2, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)2, (byte)0}, new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329615L, -27273042329614L, -27273042329615L, -27273042329614L, -27273042329613L}, 0L, 0L, (byte)1, true, true)},
				new PresetPoint(-27273042329613L, -27273042329613L),
				new PresetPoint(-27273042329614L, -27273042329615L));
	}
}
