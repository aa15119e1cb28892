/*
 * Converts font-style keywords to the codes normal 0, italic 1 and oblique 2 and back. The keyword
 * index is alphabetical, so italic and normal swap positions.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class FontStyle2 extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"italic",
		"normal",
		"oblique");

	@Override
	public  String keywordAt(int value)
	{
		// Codes outside 0 to 2 throw.
		switch (value)
		{
			case 0:
				return "normal";
			case 1:
				return "italic";
			case 2:
				return "oblique";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Italic" lowers to index 0 and stores 1, and keywordAt(1) then returns
		// "italic".
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 1;
				return true;
			case 1:
				value[0] = 0;
				return true;
			case 2:
				value[0] = 2;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
