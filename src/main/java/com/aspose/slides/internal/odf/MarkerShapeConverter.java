/*
 * Converts between marker-shape keywords, such as square or star, and integer codes through one
 * EnumMapping table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumMapping;

public class MarkerShapeConverter
{
	private static final EnumMapping VALUES = new EnumMapping(1, new String[]{"square", "diamond", "arrow-down", "arrow-up", "arrow-right", "arrow-left", "bow-tie", "hourglass", "circle", "star", "x", "plus", "asterisk", "horizontal-bar", "vertical-bar"});
	
	public static int parse(String value)
	{
		// A keyword missing from the table yields 0 instead of failing.
		return (VALUES.contains(value)) ? VALUES.indexOf(value) : 0;
	}

	public static String format(int value)
	{
		return VALUES.nameOf(value);
	}
}
