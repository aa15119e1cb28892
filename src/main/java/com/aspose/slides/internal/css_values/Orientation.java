/*
 * Converts the orientation keywords portrait and landscape to codes 0 and 1 and back.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class Orientation extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"portrait",
		"landscape");

	@Override
	public  String keywordAt(int value)
	{
		// Codes other than 0 and 1 throw.
		switch (value)
		{
			case 0:
				return "portrait";
			case 1:
				return "landscape";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Landscape" lowers to index 1 and stores 1. Anything else throws
		// ArgumentException rather than returning false.
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 0;
				return true;
			case 1:
				value[0] = 1;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
