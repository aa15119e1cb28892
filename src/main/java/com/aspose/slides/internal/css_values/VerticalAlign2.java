/*
 * Converts the vertical-align keywords baseline, sub and super to codes 0, 1 and 2 and back, with
 * codes equal to list position.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class VerticalAlign2 extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"baseline",
		"sub",
		"super");

	@Override
	public  String keywordAt(int value)
	{
		// Codes outside 0 to 2 throw.
		switch (value)
		{
			case 0:
				return "baseline";
			case 1:
				return "sub";
			case 2:
				return "super";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "SUPER" lowers to index 2 and stores 2. Unlisted text throws
		// ArgumentException("token").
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
		}

		throw new ArgumentException("token");
	}
}
