/*
 * Maps spread-method keywords to ints and back: "reflect" is 1 and "repeat" is 2. "pad", an empty
 * or null string and any unmatched name all give 0, which formats as "pad", so parsing and
 * formatting round-trip for the three keywords.
 */
package com.aspose.slides.internal.svgenums;

import com.aspose.slides.internal.svgutils.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class SpreadMethodParser
{
	private static final NameIndex spreadMethodNames = new NameIndex("reflect", "repeat", "pad");

	/**
	 Parses spread method.
	 @param value spread method definition.
	 @return SpreadMethod value.
	 */
	public static int parseSpreadMethod(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
			return 0;

		switch (spreadMethodNames.indexOf(value))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			default:
				return 0;
		}
	}

	public static String formatSpreadMethod(int spreadMethod)
	{
		switch (spreadMethod)
		{
			case 1:
				return "reflect";
			case 2:
				return "repeat";
			default:
				return "pad";
		}
	}
}
