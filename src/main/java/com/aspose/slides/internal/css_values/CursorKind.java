/*
 * Converts between the cursor keywords scrollbar, panner, move and marquee and the integer codes 0
 * to 3, in that order.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class CursorKind extends KeywordConverterBase
{
	private static final NameIndex cursorTypes = new NameIndex("scrollbar", "panner", "move", "marquee");

	public CursorKind()
	{
	}

	@Override
	public String getCursorName(int value)
	{
		// The codes here must stay in step with the case numbers in tryParse; any value outside 0
		// to 3 throws ArgumentException.
		switch (value)
		{
			case 0:
				return "scrollbar";
			case 1:
				return "panner";
			case 2:
				return "move";
			case 3:
				return "marquee";
		}
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String input, int[] value)
	{
		// Input is lower-cased before lookup, so "Move" yields 2; the case numbers follow the
		// order of names given to cursorTypes, and any unrecognized name reaches the
		// ArgumentException below.
		switch (cursorTypes.indexOf(StringUtil.toLowerInvariant(input)))
		{
			case 0:
				value[0] = 0;
				return true;
			case 1:
				value[0] = 1;
				return true;
			case 2:
				value[0] = 2;
				return true;
			case 3:
				value[0] = 3;
				return true;
		}
		throw new ArgumentException("value");
	}
}
