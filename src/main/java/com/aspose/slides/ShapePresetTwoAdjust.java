/*
 * Supplies the fixed geometry of a preset shape driven by two adjustment values, adj1 and adj2,
 * each defaulting to 50000. Its one static factory passes literal guides, connection sites, two
 * GeometryPath3 entries, one drawing path and two preset points to the GeometryDefinition
 * constructor, and keeps no state between calls.
 */
package com.aspose.slides;

/*package*/ class ShapePresetTwoAdjust
{
    /**
     * Returns a new definition on every call, built only from literals, so no two callers share
     * these objects.
     */
    public static GeometryDefinition create()
    {
		// Arguments are two adjustments, fifteen guides indexed 00 to 14, four connection sites,
		// two GeometryPath3 entries in the segm position, one GeometryPath2 and two preset points.
		// The constants 27273042316901L and 27273042316902L used by the a1 and a2 guides appear
		// again in the first and second GeometryPath3 entry. The first entry has Long.MAX_VALUE in
		// its leading three long slots and the second has it in the next three. The path has seven
		// command bytes and twelve values. As in ShapePresetNoAdjust, only the last three guides
		// pass true as their final flag.
		return new GeometryDefinition(
/*adjusts*/ 	new AdjustmentValue[]{new AdjustmentValue("adj1", 50000L), new AdjustmentValue("adj2", 50000L)} , 
/*guides*/ 		new FormulaExpression[]
				{
				/*00*/new FormulaExpression("maxAdj1", (byte)0, 100000L, -27273042329603L, -27273042329604L, false),
				/*01*/new FormulaExpression("maxAdj2", (byte)0, 100000L, -27273042329602L, -27273042329604L, false),
				/*02*/new FormulaExpression("a1", (byte)11, 0L, 27273042316901L, -27273042329612L, false),
				/*03*/new FormulaExpression("a2", (byte)11, 0L, 27273042316902L, -27273042329613L, false),
				/*04*/new FormulaExpression("x1", (byte)0, -27273042329604L, -27273042329615L, 100000L, false),
				/*05*/new FormulaExpression("dy1", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
				/*06*/new FormulaExpression("y1", (byte)1, -27273042329611L, 0L, -27273042329617L, false),
				/*07*/new FormulaExpression("cx1", (byte)0, -27273042329616L, 1L, 2L, false),
				/*08*/new FormulaExpression("cy1", (byte)2, -27273042329618L, -27273042329611L, 2L, false),
				/*09*/new FormulaExpression("d", (byte)1, -27273042329602L, 0L, -27273042329603L, false),
				/*10*/new FormulaExpression("it", (byte)3, -27273042329621L, -27273042329618L, -27273042329609L, false),
				/*11*/new FormulaExpression("ir", (byte)3, -27273042329621L, -27273042329610L, -27273042329616L, false),
				/*12*/new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true),/*cd4*/
				/*13*/new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true),/*cd2*/
				/*14*/new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)/*3cd4*/
				},
/*sites*/		new ConnectionSite[]{new ConnectionSite(-27273042329610L, -27273042329620L, 0L),
				new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329624L),
				new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329625L),
				new ConnectionSite(-27273042329619L, -27273042329609L, -27273042329626L)},
/*segm*/		new GeometryPath3[]
				{new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, -27273042329612L, -27273042329608L, -27273042329618L),
				new GeometryPath3(false, 27273042316902L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329616L, -27273042329609L)},
		        new GeometryPath2[]
		        {new GeometryPath2(
	    	        new byte[]{1, 2, 2, 2, 2, 2, 0},
		             new long[]{-27273042329608L, -27273042329609L, -27273042329616L, -27273042329609L, -27273042329616L, -27273042329618L, -27273042329610L, -27273042329618L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L}, 0L, 0L,
			           (byte)1, true, true)},
				new PresetPoint(-27273042329608L, -27273042329622L),
		        new PresetPoint(-27273042329623L, -27273042329611L)
				);
	}
}
