/*
 * Converts font-style text to ints and back: 1 is italic, 2 is oblique and 0 is normal.
 */
package com.aspose.slides.internal.svgfonts;

import com.aspose.slides.internal.svgutils.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontStyleFormat
{
	private static final NameIndex fontStyleNames = new NameIndex("italic", "oblique");

	/**
	 Parses font style.
	 @param value Font style definition.
	 @return FontStyle value.
	 */
	public static int parseFontStyle(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
			return 0;

		// Input is trimmed and lower-cased first, so " ITALIC " gives 1. "normal", empty, null or
		// unknown text gives 0, which formats as "normal".
		switch (fontStyleNames.indexOf(StringUtil.toLowerInvariant(StringUtil.trim(value))))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			default:
				return 0;
		}
	}

	public static String formatFontStyle(int fontStyle)
	{
		switch (fontStyle)
		{
			case 1:
				return "italic";
			case 2:
				return "oblique";
			default:
				return "normal";
		}
	}
}
