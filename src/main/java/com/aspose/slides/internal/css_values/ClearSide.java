/*
 * Converts clear keywords to the codes left 0, right 1, both 2 and none 3, translating from the
 * alphabetical keyword index in tryParse and back in keywordAt.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class ClearSide extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"both",
		"left",
		"none",
		"right");

	@Override
	public  String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "left";
			case 1:
				return "right";
			case 2:
				return "both";
			case 3:
				return "none";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Index position and code differ, so each case remaps: "none" is index 2 and becomes code
		// 3, and unknown text throws ArgumentException.
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 2;
				return true;
			case 1:
				value[0] = 0;
				return true;
			case 2:
				value[0] = 3;
				return true;
			case 3:
				value[0] = 1;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
