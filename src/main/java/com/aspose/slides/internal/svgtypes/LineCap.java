/*
 * Maps stroke-linecap names to codes: butt 0, round 1, square 2.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class LineCap
{
	private final static NameIndex capValues = new NameIndex("round", "square");

	public static String toCapName(int cap)
	{
		switch (cap)
		{
			case 1:
				return "round";
			case 2:
				return "square";
		}
		return "butt";
	}

	public static int parseLineCap(String s)
	{
		if (s != null)
		{
			// The name is trimmed and lowercased, so " Round " gives 1. Null, "butt" and any
			// unrecognised name all give 0.
			switch (capValues.indexOf(StringUtil.toLowerInvariant(StringUtil.trim(s))))
			{
				case 0:
					return 1;
				case 1:
					return 2;
			}
		}
		return 0;
	}
}
