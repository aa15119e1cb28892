/*
 * Turns a numeric font-stretch value into its keyword. 0 to 8 run from "ultra-condensed" through
 * "normal" at 4 to "ultra-expanded", 9 gives "initial" and 10 gives "inherit". Any value outside
 * 0..10 formats as "normal", the same text as 4, so the output alone cannot tell them apart.
 */
package com.aspose.slides.internal.svgfonts;

import com.aspose.slides.internal.svgutils.NameIndex;

public class FontStretchFormat
{
	private static final NameIndex fontStretchNames = new NameIndex("ultra-condensed", "extra-condensed",
			"condensed", "semi-condensed", "normal", "semi-expanded", "expanded",
			"extra-expanded", "ultra-expanded", "initial", "inherit");

	/**
	 Formats font stretch.
	 @param fontStretch FontStretch value.
	 @return font stretch representation.
	 */
	public static String formatFontStretch(int fontStretch)
	{
		switch (fontStretch)
		{
			case 0:
				return "ultra-condensed";
			case 1:
				return "extra-condensed";
			case 2:
				return "condensed";
			case 3:
				return "semi-condensed";
			case 4:
				return "normal";
			case 5:
				return "semi-expanded";
			case 6:
				return "expanded";
			case 7:
				return "extra-expanded";
			case 8:
				return "ultra-expanded";
			case 9:
				return "initial";
			case 10:
				return "inherit";
			default:
				return "normal";
		}
	}
}
