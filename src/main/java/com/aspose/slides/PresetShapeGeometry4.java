/*
 * Returns a fixed preset shape definition as plain data: four adjustment values, seven formulas,
 * four connection sites, two GeometryPath3 entries, two GeometryPath2 paths and two preset points.
 * The long constants are passed to the constructors as given, so nothing is computed here, and
 * each call builds new objects.
 */
package com.aspose.slides;

class PresetShapeGeometry4 {
	public static GeometryDefinition create() {
		// The cd4, cd2 and 3cd4 formulas share their first long and differ only in the integer
		// pairs 1 and 4, 1 and 2, and 3 and 4. The second path has two command bytes and four
		// coordinate values, and its byte and flag arguments differ from those of the first path.
		return new GeometryDefinition(new AdjustmentValue[] { new AdjustmentValue("adj1", 18750L),
				new AdjustmentValue("adj2", -8333L), new AdjustmentValue("adj3", 112500L),
				new AdjustmentValue("adj4", -38333L) }, new FormulaExpression[] {
						new FormulaExpression("y1", (byte) 0, -27273042329603L, 27273042316901L, 100000L, false),
						new FormulaExpression("x1", (byte) 0, -27273042329602L, 27273042316902L, 100000L, false),
						new FormulaExpression("y2", (byte) 0, -27273042329603L, 27273042316903L, 100000L, false),
						new FormulaExpression("x2", (byte) 0, -27273042329602L, 27273042316904L, 100000L, false),
						new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
						new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
						new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },
				new ConnectionSite[] { new ConnectionSite(-27273042329610L, -27273042329607L, 0L),
						new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
						new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329617L),
						new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329618L) },
				new GeometryPath3[] {
						new GeometryPath3(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L,
								-2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
						new GeometryPath3(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L,
								-2147483647L, 2147483647L, -27273042329615L, -27273042329614L) },
				new GeometryPath2[] { new GeometryPath2(
						new byte[] { (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 0 }, new long[] { -27273042329608L,
								-27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L,
								-27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte) 1, false, false),
						new GeometryPath2(new byte[] { (byte) 1, (byte) 2 }, new long[] { -27273042329613L,
								-27273042329612L, -27273042329615L, -27273042329614L }, 0L, 0L,
								(byte) 0, true, false) },
				new PresetPoint(-27273042329608L, -27273042329609L), new PresetPoint(-27273042329610L, -27273042329611L));
	}
}
