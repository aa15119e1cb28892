/*
 * Converts media type keywords to codes 1 to 10 and back, reserving code 0 for text that does not
 * parse. tryParse shifts each keyword's index position up by one, and keywordAt accepts only 1 to
 * 10.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class MediaType extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"all",
		"braille",
		"embossed",
		"handheld",
		"print",
		"projection",
		"screen",
		"speech",
		"tty",
		"tv");

	@Override
	public  String keywordAt(int value)
	{
		// Code 0 has no keyword, so passing the not-parsed code back here throws
		// ArgumentException.
		switch (value)
		{
			case 1:
				return "all";
			case 2:
				return "braille";
			case 3:
				return "embossed";
			case 4:
				return "handheld";
			case 5:
				return "print";
			case 6:
				return "projection";
			case 7:
				return "screen";
			case 8:
				return "speech";
			case 9:
				return "tty";
			case 10:
				return "tv";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		boolean parsed = true;
		// Example: "Print" lowers to index 4 and stores 5, which keywordAt(5) prints as "print".
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 1;
				return true;
			case 1:
				value[0] = 2;
				return true;
			case 2:
				value[0] = 3;
				return true;
			case 3:
				value[0] = 4;
				return true;
			case 4:
				value[0] = 5;
				return true;
			case 5:
				value[0] = 6;
				return true;
			case 6:
				value[0] = 7;
				return true;
			case 7:
				value[0] = 8;
				return true;
			case 8:
				value[0] = 9;
				return true;
			case 9:
				value[0] = 10;
				return true;

			default:
			// Breaking out instead of throwing leads to the shared exit below, which writes 0 and
			// returns false.
			parsed = false;
			break;
		}

		// unknown media types are reported as not parsed instead of throwing
		value[0] = 0;
		return parsed;
	}
}
