/*
 * Converts between preserveAspectRatio alignment keywords and integer codes 0 to 9, which run in
 * the order none, xMinYMin, xMidYMin, xMaxYMin, xMinYMid, xMidYMid, xMaxYMid, xMinYMax, xMidYMax,
 * xMaxYMax. Parsing falls back to code 5 (xMidYMid), and so does formatting.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class AspectRatioAlign
{
	/**
	 * The lookup order here differs from the code order, because "xmidymid" is listed last. The
	 * switch in parseAlign maps each lookup index to its code.
	 */
	private final static NameIndex alignValues = new NameIndex("none", "xminymin", "xmidymin", "xmaxymin", "xminymid", "xmaxymid", "xminymax", "xmidymax", "xmaxymax", "xmidymid");

	public static int parseAlign(String s)
	{
		if (StringUtil.isNullOrEmpty(s))
			return 5;

		// Input is trimmed and lowercased before lookup. For example, "xMaxYMid" becomes
		// "xmaxymid", which is lookup index 5 and code 6. Any index not listed in the switch falls
		// through to 5.
		switch (alignValues.indexOf(StringUtil.toLowerInvariant(StringUtil.trim(s))))
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			case 9:
				return 5;
		}
		return 5;
	}

	public static String alignToString(int align)
	{
		// Codes outside 0..9 keep this initial value.
		String alignString = "xMidYMid";
		switch (align)
		{
			case 0:
				alignString = "none";
				break;
			case 1:
				alignString = "xMinYMin";
				break;
			case 2:
				alignString = "xMidYMin";
				break;
			case 3:
				alignString = "xMaxYMin";
				break;
			case 4:
				alignString = "xMinYMid";
				break;
			case 5:
				alignString = "xMidYMid";
				break;
			case 6:
				alignString = "xMaxYMid";
				break;
			case 7:
				alignString = "xMinYMax";
				break;
			case 8:
				alignString = "xMidYMax";
				break;
			case 9:
				alignString = "xMaxYMax";
				break;
		}
		return alignString;
	}
}
