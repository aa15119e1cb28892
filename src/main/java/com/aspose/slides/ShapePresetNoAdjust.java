/*
 * Supplies the fixed geometry of a preset shape that declares no adjustment values. Its one static
 * factory builds a GeometryDefinition from literal data: guide formulas, connection sites, drawing
 * paths and two preset points, all passed straight to the constructor. No state is kept between
 * calls, so the class only holds this data.
 */
package com.aspose.slides;

/*package*/ class ShapePresetNoAdjust
{
    /**
     * Builds the definition anew on each call, because every array and object here comes from a
     * new expression, so no two callers share any of these objects.
     */
    public static GeometryDefinition create()
    {
		// Arguments go in this order: an empty adjustment array, seven guides indexed 0 to 6 in
		// the comments, twelve connection sites, null in the segm position, four paths and two
		// preset points. Only the last three guides pass true as their final flag. Each path uses
		// the same four-entry command array 1, 2, 2, 0 with six coordinate values, and the same
		// trailing arguments 0L, 0L, (byte)1, true, true, so the paths differ only in those six
		// values.
		return new GeometryDefinition(
/*adjusts*/ 	new AdjustmentValue[]{} , 

/*guides*/ 		new FormulaExpression[]
				{
				/*0*/new FormulaExpression("md", (byte)10, -27273042329602L, -27273042329603L, 0L, false),
				/*1*/new FormulaExpression("dx", (byte)0, 1L, -27273042329612L, 20L, false),
				/*2*/new FormulaExpression("y1", (byte)1, 0L, -27273042329611L, -27273042329613L, false),
				/*3*/new FormulaExpression("x1", (byte)1, 0L, -27273042329610L, -27273042329613L, false),
				/*4*/new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true), /*cd2*/
				/*5*/new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true), /*3cd4*/
				/*6*/new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true) /*cd4*/
				},
/*sites*/		new ConnectionSite[]{
					   new ConnectionSite(-27273042329608L, -27273042329609L, -27273042329616L),
					   new ConnectionSite(-27273042329608L, -27273042329613L, -27273042329616L),
					   new ConnectionSite(-27273042329608L, -27273042329614L, -27273042329616L),
					   new ConnectionSite(-27273042329608L, -27273042329611L, -27273042329616L),
					   new ConnectionSite(-27273042329613L, -27273042329609L, -27273042329617L),
					   new ConnectionSite(-27273042329615L, -27273042329609L, -27273042329617L),
					   new ConnectionSite(-27273042329613L, -27273042329611L, -27273042329618L),
					   new ConnectionSite(-27273042329615L, -27273042329611L, -27273042329618L),
					   new ConnectionSite(-27273042329610L, -27273042329609L, 0L),
					   new ConnectionSite(-27273042329610L, -27273042329613L, 0L),
					   new ConnectionSite(-27273042329610L, -27273042329614L, 0L),
					   new ConnectionSite(-27273042329610L, -27273042329611L, 0L)
					},
/*segm*/		null,
		        new GeometryPath2[]
		        {new GeometryPath2(
	    	        new byte[]{1, 2, 2, 0},
		             new long[]{-27273042329608L, -27273042329609L, -27273042329613L, -27273042329609L, -27273042329608L, -27273042329613L}, 0L, 0L,
			           (byte)1, true, true),
			           new GeometryPath2(
		    	        new byte[]{1, 2, 2, 0},
			             new long[]{-27273042329608L, -27273042329614L, -27273042329613L, -27273042329611L, -27273042329608L, -27273042329611L}, 0L, 0L,
				           (byte)1, true, true),
				           new GeometryPath2(
			    	        new byte[]{1, 2, 2, 0},
				             new long[]{-27273042329615L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329613L} , 0L, 0L,
					           (byte)1, true, true),
					           new GeometryPath2(
				    	        new byte[]{1, 2, 2, 0},
					             new long[]{-27273042329610L, -27273042329614L, -27273042329610L, -27273042329611L, -27273042329615L, -27273042329611L}, 0L, 0L,
						           (byte)1, true, true)
        		},

				new PresetPoint(-27273042329613L, -27273042329613L),
		        new PresetPoint(-27273042329615L, -27273042329614L)
				);
	}
}
