/*
 * Converts the ten font-variant-east-asian keywords to codes 0 to 9 and back, with each code equal
 * to the keyword's position in the static index, so tryParse and keywordAt invert each other.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontVariantEastAsian extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"normal",
		"jis78",
		"jis83",
		"jis90",
		"jis04",
		"simplified",
		"traditional",
		"full-width",
		"proportional-width",
		"ruby");

	@Override
	public  String keywordAt(int value)
	{
		// Each listed case returns, leaving the later throw for codes outside 0 to 9.
		switch (value)
		{
			case 0:
				return "normal";
			case 1:
				return "jis78";
			case 2:
				return "jis83";
			case 3:
				return "jis90";
			case 4:
				return "jis04";
			case 5:
				return "simplified";
			case 6:
				return "traditional";
			case 7:
				return "full-width";
			case 8:
				return "proportional-width";
			case 9:
				return "ruby";
		}

		throw new ArgumentException("value");
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "JIS04" lowers to "jis04", which is index 4, and stores 4. The caller's array
		// needs at least one slot, and unknown text throws ArgumentException("value").
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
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
			case 4:
				value[0] = 4;
				return true;
			case 5:
				value[0] = 5;
				return true;
			case 6:
				value[0] = 6;
				return true;
			case 7:
				value[0] = 7;
				return true;
			case 8:
				value[0] = 8;
				return true;
			case 9:
				value[0] = 9;
				return true;
		}

		throw new ArgumentException("value");
	}
}
