/*
 * Builds a fresh GeometryDefinition on every call from constant tables, so no instance is shared
 * between callers. The tables are one adjustment value, twelve named formula expressions, four
 * connection sites, one GeometryPath3, and one GeometryPath2 with its command bytes and coordinate
 * codes. The definition ends with two PresetPoint values.
 */
package com.aspose.slides;

class PresetGeometries
{
	/**
	 * Each call allocates new arrays and objects, so changing a returned definition leaves later
	 * calls unaffected.
	 */
	public static GeometryDefinition createPresetGeometry()
	{
		// The constructor is positional: adjustments, formulas, connection sites, paths, then
		// paths2, followed by two PresetPoint arguments. The command array holds 13 bytes, 12 of
		// them non-zero, and the coordinate array holds 24 values, two per non-zero byte. "adj"
		// starts at 25000.
		return new GeometryDefinition
			(
				// AdjustmentValues
				new AdjustmentValue[]
					{
						new AdjustmentValue("adj", 25000)
					},

				// FormulaExpressions
				new FormulaExpression[]
					{
						new FormulaExpression("a",(byte) 11, 0, 27273042316901L,50000L, false),
						new FormulaExpression("x1",(byte) 0, (long) -27273042329604L, -27273042329612L,100000L, false),
						new FormulaExpression("x2",(byte) 1, (long) -27273042329610L, 0,(long) -27273042329613L, false),
						new FormulaExpression("y2",(byte) 1, (long) -27273042329611L, 0,(long) -27273042329613L, false),
						new FormulaExpression("d",(byte) 1, -27273042329602L, 0L,-27273042329603L, false),
						new FormulaExpression("il",(byte) 3, (long) -27273042329616L, -27273042329608L,(long) -27273042329613L, false),
						new FormulaExpression("ir",(byte) 3, (long) -27273042329616L, -27273042329610L,(long) -27273042329614L, false),
						new FormulaExpression("it",(byte) 3, (long) -27273042329616L, (long)-27273042329613L,-27273042329609L, false),
						new FormulaExpression("ib",(byte) 3, (long) -27273042329616L, (long)-27273042329615L,(long) -27273042329611L, false),
						new FormulaExpression("3cd4",(byte) 0, -27273042329601L, 3L,4L, true),
						new FormulaExpression("cd2",(byte) 0, -27273042329601L, 1L,2L, true),
						new FormulaExpression("cd4",(byte) 0, -27273042329601L, 1L,4L, true)
					},

				// ConnectionSites
				new ConnectionSite[]
					{
						new ConnectionSite(-27273042329606L, (long) -27273042329609L, (long) -27273042329621L),
						new ConnectionSite(-27273042329608L, -27273042329607L, (long) -27273042329622L),
						new ConnectionSite(-27273042329606L, (long) -27273042329611L, (long) -27273042329623L),
						new ConnectionSite(-27273042329610L, (long)-27273042329607L, 0)
					},

				// Paths
				new GeometryPath3[]
					{
						new GeometryPath3(
							false,
							27273042316901L,
							0,
							50000L,
							Long.MAX_VALUE,
							Long.MAX_VALUE,
							Long.MAX_VALUE,
							(long) -27273042329613L,
							-27273042329609L
						)
					},

				// Paths2
				new GeometryPath2[]
					{
						new GeometryPath2(
							new byte[]
								{
									(byte)1,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)2,
									(byte)0
								},

							new long[]
								{
									(long)-27273042329608L,
									(long)-27273042329613L,
									(long)-27273042329613L,
									(long)-27273042329613L,
									(long)-27273042329613L,
									(long)-27273042329609L,
									(long)-27273042329614L,
									(long)-27273042329609L,
									(long)-27273042329614L,
									(long)-27273042329613L,
									(long)-27273042329610L,
									(long)-27273042329613L,
									(long)-27273042329610L,
									(long)-27273042329615L,
									(long)-27273042329614L,
									(long)-27273042329615L,
									(long)-27273042329614L,
									(long)-27273042329611L,
									(long)-27273042329613L,
									(long)-27273042329611L,
									(long)-27273042329613L,
									(long)-27273042329615L,
									(long)-27273042329608L,
									(long)-27273042329615L
								},

							0,

							0,

							(byte)1,

							true,

							true
						)
					},

				new PresetPoint(
					(long)-27273042329617L,
					(long)-27273042329619L
				),

				new PresetPoint(
					(long)-27273042329618L,
					(long)-27273042329620L
				)
			);
	}
}
