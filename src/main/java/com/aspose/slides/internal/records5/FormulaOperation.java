/*
 * Enumeration of formula operation names with values 0 through 16, registered with the EnumBase
 * helper so that values can be checked with isDefined.
 */
package com.aspose.slides.internal.records5;

public final class FormulaOperation extends com.aspose.slides.ms.System.EnumBase
{
	private FormulaOperation()
	{
	}

	static
	{
		// ShapeGeometryFlags accepts a low byte only if it equals one of these registered values,
		// so adding or removing a constant changes which input parses.
		register(new EnumRegistration(FormulaOperation.class, Integer.class)
		{
			{
				addConstant("Sum", 0L);
				addConstant("Product", 1L);
				addConstant("Mid", 2L);
				addConstant("Absolute", 3L);
				addConstant("Min", 4L);
				addConstant("Max", 5L);
				addConstant("If", 6L);
				addConstant("Mod", 7L);
				addConstant("ATan2", 8L);
				addConstant("Sin", 9L);
				addConstant("Cos", 10L);
				addConstant("CosATan2", 11L);
				addConstant("SinATan2", 12L);
				addConstant("Sqrt", 13L);
				addConstant("SumAngle", 14L);
				addConstant("Ellipse", 15L);
				addConstant("Tan", 16L);
			}
		});
	}
}
