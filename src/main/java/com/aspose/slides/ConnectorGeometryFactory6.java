/*
 * Builds the same GeometryDefinition on every call and keeps no state, so each call allocates new
 * arrays and objects. Compared with ConnectorGeometryFactory4 it has six adjustment values and
 * nine formulas: x1 to x3 and y1 to y3, plus cd4, cd2 and 3cd4. It also has three GeometryPath3
 * entries and a three-command second drawing path. Each GeometryPath3 entry takes, as its second
 * and fifth arguments, the positive codes used by one x formula and by the matching y formula.
 */
package com.aspose.slides;

/**
 * Declares only a static create method and no instance members.
 */
class ConnectorGeometryFactory6
{
	public static GeometryDefinition create()
	{
		// The second drawing path has commands 1,2,2 and six longs. It lists, in order, the code
		// pairs ending 613/612, 615/614 and 617/616, which are the pairs that close the three
		// GeometryPath3 entries. The first connection site has 0 as its third argument, and the
		// other three use codes ending 618 to 620.
		return new GeometryDefinition(
				new AdjustmentValue[] { 
						new AdjustmentValue("adj1", 18750L),
						new AdjustmentValue("adj2", -8333L), 
						new AdjustmentValue("adj3", 18750L), 
						new AdjustmentValue("adj4", -16667L),	
						new AdjustmentValue("adj5", 112500L),		
						new AdjustmentValue("adj6", -46667L)
				}, 
				new FormulaExpression[] { 
						new FormulaExpression("y1", (byte)0, -27273042329603L, 27273042316901L, 100000L, false), 
						new FormulaExpression("x1", (byte)0, -27273042329602L, 27273042316902L, 100000L, false), 
						new FormulaExpression("y2", (byte)0, -27273042329603L, 27273042316903L, 100000L, false), 
						new FormulaExpression("x2", (byte)0, -27273042329602L, 27273042316904L, 100000L, false), 
						new FormulaExpression("y3", (byte)0, -27273042329603L, 27273042316905L, 100000L, false), 
						new FormulaExpression("x3", (byte)0, -27273042329602L, 27273042316906L, 100000L, false), 
						new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true), 
						new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true), 
						new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true) 
				}, 
				new ConnectionSite[] { 
						new ConnectionSite(-27273042329610L, -27273042329607L, 0L), 
						new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329618L), 
						new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329619L), 
						new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329620L) 
				}, 
				new GeometryPath3[] { 
						new GeometryPath3(false, 27273042316902L, -2147483647L, 2147483647L,
								27273042316901L, -2147483647L, 2147483647L, -27273042329613L,
								-27273042329612L), 
						new GeometryPath3(false, 27273042316904L, -2147483647L, 2147483647L,
								27273042316903L, -2147483647L, 2147483647L, -27273042329615L,
								-27273042329614L), 
						new GeometryPath3(false, 27273042316906L, -2147483647L, 2147483647L,
								27273042316905L, -2147483647L, 2147483647L, -27273042329617L,
								-27273042329616L) 
				}, 
				new GeometryPath2[] { 
						new GeometryPath2(new byte[] { 1, 2, 2, 2, 0 },
								new long[] { -27273042329608L, -27273042329609L, -27273042329610L,
										-27273042329609L, -27273042329610L, -27273042329611L,
										-27273042329608L, -27273042329611L },
								0L, 0L, (byte)1, true, false), 
						new GeometryPath2(new byte[] { 1, 2, 2 },
								new long[] { -27273042329613L, -27273042329612L, -27273042329615L,
										-27273042329614L, -27273042329617L, -27273042329616L },
								0L, 0L, (byte)0, true, false), 
				}, 
				new PresetPoint(-27273042329608L, -27273042329609L), 
				new PresetPoint(-27273042329610L, -27273042329611L));
	}

}
