/*
 * Registers the path escape codes with EnumBase as named Integer constants 0 through 22.
 * PathInfo.parse checks the 5-bit escape field against these constants, and the toString methods
 * print their names.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ms.System.EnumBase;

public final class PathEscape extends EnumBase
{
    static
    {
        // The constants run without gaps from 0 to 22; the 5-bit escape field can hold 0 to 31, so
        // codes 23 to 31 fail EnumBase.isDefined in PathInfo.parse.
        register(new EnumRegistration(PathEscape.class, Integer.class)
		{
			{
				addConstant("EscapeExtension", 0L);
                addConstant("EscapeAngleEllipseTo", 1L);
                addConstant("EscapeAngleEllipse", 2L);
                addConstant("EscapeArcTo", 3L);
                addConstant("EscapeArc", 4L);
                addConstant("EscapeClockwiseArcTo", 5L);
                addConstant("EscapeClockwiseArc", 6L);
                addConstant("EscapeEllipticalQuadrantX", 7L);
                addConstant("EscapeEllipticalQuadrantY", 8L);
                addConstant("EscapeQuadraticBezier", 9L);
                addConstant("EscapeNoFill", 10L);
                addConstant("EscapeNoLine", 11L);
                addConstant("EscapeAutoLine", 12L);
                addConstant("EscapeAutoCurve", 13L);
                addConstant("EscapeCornerLine", 14L);
                addConstant("EscapeCornerCurve", 15L);
                addConstant("EscapeSmoothLine", 16L);
                addConstant("EscapeSmoothCurve", 17L);
                addConstant("EscapeSymmetricLine", 18L);
                addConstant("EscapeSymmetricCurve", 19L);
                addConstant("EscapeFreeform", 20L);
                addConstant("EscapeFillColor", 21L);
                addConstant("EscapeLineColor", 22L);
			}
		}
		);
    }

    /**
     * Private, so the class cannot be instantiated from outside; its values live in the
     * registration above.
     */
    private PathEscape()
    {
	}
}
