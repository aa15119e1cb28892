/*
 * Converts the speech-rate keywords slow, normal and fast to codes 0, 1 and 2 and back, with codes
 * equal to list position.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class SpeechRate extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"slow",
		"normal",
		"fast");

	/**
	 * Returns the keyword for a code. Codes outside 0 to 2 reach the throw after the switch.
	 */
	@Override
	public  String toKeyword(int value)
	{
		switch (value)
		{
			case 0:
				return "slow";
			case 1:
				return "normal";
			case 2:
				return "fast";
		}

		throw new ArgumentException("value");
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Fast" lowers to index 2 and stores 2, and other text throws.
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
