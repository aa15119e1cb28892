/*
 * Converts the nine font-stretch keywords to codes 0 to 8 and back, with each code equal to its
 * list position. tryParse fills value[0] from the lower-cased keyword, and keywordAt returns the
 * keyword.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class FontStretch extends KeywordConverterBase
{

	/**
	 * Order sets the codes, from normal at 0 through ultra-expanded at 8.
	 */
	private static final NameIndex keywords = new NameIndex(
		"normal",
		"ultra-condensed",
		"extra-condensed",
		"condensed",
		"semi-condensed",
		"semi-expanded",
		"expanded",
		"extra-expanded",
		"ultra-expanded");

	@Override
	public  String keywordAt(int value)
	{
		// Cases return directly, so the throw after the switch runs only for codes outside 0 to 8.
		switch (value)
		{
			case 0:
				return "normal";
			case 1:
				return "ultra-condensed";
			case 2:
				return "extra-condensed";
			case 3:
				return "condensed";
			case 4:
				return "semi-condensed";
			case 5:
				return "semi-expanded";
			case 6:
				return "expanded";
			case 7:
				return "extra-expanded";
			case 8:
				return "ultra-expanded";
		}

		throw new ArgumentException("value");
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Semi-Expanded" lowers to index 5 and stores 5. An unlisted keyword falls past
		// the switch and throws ArgumentException("value").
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
		}

		throw new ArgumentException("value");
	}
}
