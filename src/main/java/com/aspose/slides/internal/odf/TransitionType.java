/*
 * Converts slide transition type names such as fade or checkerboard into integer codes and back
 * through one static name table; names the table lacks parse to 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.EnumNameTable;

public class TransitionType
{
	private static final EnumNameTable typeNames = new EnumNameTable(1, new String[] { "none", "fade", "move", "stripes", "open", "close", "dissolve", "wavyline", "random", "lines", "laser", "appear", "hide", "move-short", "checkerboard", "rotate", "stretch" });

	public static int parseType(String value)
	{
		return typeNames.contains(value) ? typeNames.indexOf(value) : 0;
	}

	public static String formatType(int typeEnumValue)
	{
		return typeNames.getName(typeEnumValue);
	}
}
