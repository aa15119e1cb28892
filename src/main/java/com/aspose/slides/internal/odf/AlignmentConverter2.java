/*
 * Converts between alignment keyword strings and integer codes through one EnumMapping table;
 * parse returns 0 for any string the table lacks.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumMapping;

public class AlignmentConverter2
{
	private static final EnumMapping VALUES = new EnumMapping(1, new String[]{"start", "end", "top", "bottom", "top-start", "bottom-start", "top-end", "bottom-end"});
	
	public static int parse(String value)
	{
		return (VALUES.contains(value)) ? VALUES.indexOf(value) : 0;
	}

	public static String format(int value)
	{
		return VALUES.nameOf(value);
	}
}
