/*
 * Builds one fixed preset geometry from constant data and passes every part to the
 * GeometryDefinition constructor: two adjustment values, a list of named formulas, four connection
 * sites, two adjust handles, one path, and two points for the text rectangle and the shape size.
 * Nothing is computed here; each call only constructs new objects from the literals below, so the
 * result is the same on every call. The same large constants appear again and again across
 * formulas, sites, handles, path and points.
 */
package com.aspose.slides;

class PresetShapeData
{
	public static GeometryDefinition createPresetData()
	{
		// The two adjustment defaults are 25000 and 16667, and they reach the definition in this
		// order through adjustmentValues.
		final AdjustmentValue adj1 = new AdjustmentValue("adj1", 25000L);
		final AdjustmentValue adj2 = new AdjustmentValue("adj2", 16667L);

		// Each formula is built from a name, a byte, three long arguments and a boolean. Only the
		// last six entries set the boolean to true, and the entries keep the order written here.
		final FormulaExpression[] formulas = {
			new FormulaExpression("a1", (byte)11, 1L, 27273042316901L, 75000L, false),
			new FormulaExpression("maxAdj2", (byte)0, 70000L, -27273042329602L, -27273042329604L, false),
			new FormulaExpression("a2", (byte)11, 0L, 27273042316902L, -27273042329613L, false),
			new FormulaExpression("ad1", (byte)0, -27273042329603L, -27273042329612L, 100000L, false),
			new FormulaExpression("ad2", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
			new FormulaExpression("xB", (byte)1, -27273042329610L, 0L, -27273042329616L, false),
			new FormulaExpression("yB", (byte)1, -27273042329609L, -27273042329637L, 0L, false),
			new FormulaExpression("alfa", (byte)0, -27273042329638L, 1L, 14L, false),
			new FormulaExpression("dx0", (byte)15, -27273042329637L, -27273042329619L, 0L, false),
			new FormulaExpression("xC", (byte)1, -27273042329617L, 0L, -27273042329620L, false),
			new FormulaExpression("dx1", (byte)15, -27273042329615L, -27273042329619L, 0L, false),
			new FormulaExpression("yF", (byte)1, -27273042329618L, -27273042329615L, 0L, false),
			new FormulaExpression("xF", (byte)1, -27273042329617L, -27273042329622L, 0L, false),
			new FormulaExpression("xE", (byte)1, -27273042329624L, -27273042329620L, 0L, false),
			new FormulaExpression("yE", (byte)1, -27273042329623L, -27273042329637L, 0L, false),
			new FormulaExpression("dy2", (byte)1, -27273042329626L, 0L, -27273042329609L, false),
			new FormulaExpression("dy22", (byte)0, -27273042329627L, 1L, 2L, false),
			new FormulaExpression("dy3", (byte)0, -27273042329603L, 1L, 20L, false),
			new FormulaExpression("yD", (byte)1, -27273042329609L, -27273042329628L, -27273042329629L, false),
			new FormulaExpression("dy4", (byte)0, -27273042329639L, 1L, 1L, false),
			new FormulaExpression("yP1", (byte)1, -27273042329639L, -27273042329631L, 0L, false),
			new FormulaExpression("xP1", (byte)16, -27273042329640L, 0L, 0L, false),
			new FormulaExpression("dy5", (byte)0, -27273042329639L, 1L, 2L, false),
			new FormulaExpression("yP2", (byte)1, -27273042329623L, -27273042329634L, 0L, false),
			new FormulaExpression("xP2", (byte)16, -27273042329641L, 0L, 0L, false),
			new FormulaExpression("ssd8", (byte)0, -27273042329604L, 1L, 8L, true),
			new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
			new FormulaExpression("hd6", (byte)0, -27273042329603L, 1L, 6L, true),
			new FormulaExpression("wd6", (byte)0, -27273042329602L, 1L, 6L, true),
			new FormulaExpression("wd4", (byte)0, -27273042329602L, 1L, 4L, true),
			new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
		};

		// Each of the four connection sites takes three values. The first site begins with the
		// same two values that open and close the path below.
		final ConnectionSite[] callouts = { 
				new ConnectionSite(-27273042329608L, -27273042329611L, -27273042329638L), 
				new ConnectionSite(-27273042329621L, -27273042329609L, -27273042329642L),
				new ConnectionSite(-27273042329610L, -27273042329630L, 0L),
				new ConnectionSite(-27273042329625L, -27273042329626L, -27273042329638L) 
		};

		final AdjustmentValue[] adjustmentValues = { adj1, adj2 };
		
		// The two handles mirror each other. The first fills its first three value slots with
		// Long.MAX_VALUE and then holds the three values given to formula a1, in a different
		// order. The second starts with the three values given to a2, also reordered, and fills
		// the next three with Long.MAX_VALUE. Each handle ends with a pair of values.
		final AdjustHandle[] adjustHandles = {
				new AdjustHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 1L,
						75000L, -27273042329624L, -27273042329623L),
				new AdjustHandle(false, 27273042316902L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE,
						Long.MAX_VALUE, -27273042329617L, -27273042329618L)
		};

		// The single path pairs eight command bytes with eighteen long values, and its last two
		// values repeat its first two. These are followed by two zeros, a byte of 1 and two true
		// flags.
		final GeometryPath2[] pathDefinitions = {
						new GeometryPath2 (new byte [] {1, 4, 2, 2, 2, 2, 4, 0},
								new long[] { 
								-27273042329608L, -27273042329611L, -27273042329633L, -27273042329632L, -27273042329617L,
								-27273042329618L, -27273042329621L, -27273042329609L, -27273042329610L, -27273042329630L,
								-27273042329625L, -27273042329626L, -27273042329624L, -27273042329623L, -27273042329636L,
								-27273042329635L, -27273042329608L, -27273042329611L
								}, 0L,
								0L, (byte)1, true, true)
					};

		// The text rectangle and size points reuse values that already appear in the path instead
		// of adding new constants.
		final PresetPoint shapeTextRect = new PresetPoint(-27273042329608L, -27273042329609L);
		final PresetPoint shapeSize = new PresetPoint(-27273042329610L, -27273042329611L);

		return new GeometryDefinition(adjustmentValues, formulas, callouts, adjustHandles, pathDefinitions,
				shapeTextRect, shapeSize);
	
	}
}
