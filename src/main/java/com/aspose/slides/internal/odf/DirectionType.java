/*
 * Translates direction names such as from-left or spiral-inward-right to integer codes and back
 * through one static name table. Parsing returns 0 for any name the table does not contain, and
 * formatting asks the same table for a code's name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.EnumNameTable;

public class DirectionType
{
	private static final EnumNameTable directionNames = new EnumNameTable(1, new String[] { "none", "from-left", "from-top", "from-right", "from-bottom", "from-center", "from-upper-left", "from-upper-right", "from-lower-left", "from-lower-right", "to-left", "to-top", "to-right", "to-bottom", "to-upper-left", "to-upper-right", "to-lower-right", "to-lower-left", "path", "spiral-inward-left", "spiral-inward-right", "spiral-outward-left", "spiral-outward-right", "vertical", "horizontal", "to-center", "clockwise", "counter-clockwise" });

	public static int parseDirection(String value)
	{
		return directionNames.contains(value) ? directionNames.indexOf(value) : 0;
	}

	public static String formatDirection(int operatorId)
	{
		return directionNames.getName(operatorId);
	}
}
