/*
 * Builds a new preset geometry description on each call from an empty adjustment list, seven named
 * formulas, four connection sites, one path and two preset points. The method computes nothing
 * itself and only passes fixed constants to constructors.
 */
package com.aspose.slides;

class MetadataFactory
{
	public static GeometryDefinition createMetadata()
	{
		FormulaExpression[] formulaExpressionArray = new FormulaExpression[] { new FormulaExpression("ir",  (byte) 0, -27273042329602L, 3L, 4L, false), new FormulaExpression("ib",  (byte) 0, -27273042329603L, 3L, 4L, false), new FormulaExpression("3cd4",  (byte) 0, -27273042329601L, 3L, 4L, true), new FormulaExpression("cd2",  (byte) 0, -27273042329601L, 1L, 2L, true), new FormulaExpression("cd4",  (byte) 0, -27273042329601L, 1L, 4L, true), new FormulaExpression("wd4",  (byte) 0, -27273042329602L, 1L, 4L, true), new FormulaExpression("hd4",  (byte) 0, -27273042329603L, 1L, 4L, true) };

		// Each of the four connection sites takes three long values, and the last one has zero as
		// its third.
		ConnectionSite[] connectionSites = new ConnectionSite[]
		{
			new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329614L),
			new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329615L),
			new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329616L),
			new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
		};

		// The fourth constructor argument is null, and the single path pairs five command bytes
		// with eight long operands.
		return new GeometryDefinition(new AdjustmentValue[0],
				formulaExpressionArray, connectionSites, null, new GeometryPath2[]
				{
					new GeometryPath2(new byte[]
					{
						1, 2, 2, 2, 0
					},
					new long[]
					{
						-27273042329608L, -27273042329607L, -27273042329606L, -27273042329609L, -27273042329610L,
						-27273042329607L, -27273042329606L, -27273042329611L
					}, 0L, 0L, (byte) 1, true, true)
				}, new PresetPoint(-27273042329617L, -27273042329618L),
				new PresetPoint(-27273042329612L, -27273042329613L));
	}
}
