/*
 * Converts font-weight text to numeric weights and back. It keeps the relative keywords as special
 * values next to the absolute ones and resolves them to absolute weights only when deciding
 * boldness.
 */
package com.aspose.slides.internal.svgfonts;

import com.aspose.slides.internal.svgutils.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontWeightFormat
{
	private static final NameIndex fontWeightNames = new NameIndex(
		"100", "200", "300", "lighter", "normal", "400", "500", "bolder", "600", "bold", "700", "800", "900");

	/**
	 Parses font weight.
	 @param value Font weight definition.
	 @return FontWeight value; 399 stands for "lighter" and 401 for "bolder".
	 */
	public static int parseFontWeight(String value)
	{
		if (!StringUtil.isNullOrEmpty(value))
		{
			// Text is trimmed and lower-cased first. "normal" and "400" both give 400, "bold" and
			// "700" both give 700, and empty, null or unknown text falls through to 400.
			switch (fontWeightNames.indexOf(StringUtil.toLowerCase(StringUtil.trim(value))))
			{
				case 0:
					return 100;
				case 1:
					return 200;
				case 2:
					return 300;
				case 3:
					return 399;
				case 4:
					return 400;
				case 5:
					return 400;
				case 6:
					return 500;
				case 7:
					return 401;
				case 8:
					return 600;
				case 9:
					return 700;
				case 10:
					return 700;
				case 11:
					return 800;
				case 12:
					return 900;
			}
		}

		return 400;
	}

	public static String formatFontWeight(int fontWeight)
	{
		// Where two inputs share a value, formatting picks the keyword, so 400 gives "normal" and
		// 700 gives "bold". Unlisted weights such as 450 give "normal".
		switch (fontWeight)
		{
			case 100:
				return "100";
			case 200:
				return "200";
			case 300:
				return "300";
			case 399:
				return "lighter";
			case 400:
				return "normal";
			case 401:
				return "bolder";
			case 500:
				return "500";
			case 600:
				return "600";
			case 700:
				return "bold";
			case 800:
				return "800";
			case 900:
				return "900";
			default:
				return "normal";
		}
	}

	public static int normalizeWeight(int fontWeight)
	{
		// "bolder" (401) resolves to 600 and so counts as bold in isBoldWeight; "lighter" (399)
		// resolves to 400 and does not.
		if (fontWeight == 401)
			return 600;
		else if (fontWeight == 399)
			return 400;
		else
			return fontWeight;
	}

	public static boolean isBoldWeight(int fontWeight)
	{
		return normalizeWeight(fontWeight) >= 600;
	}
}
