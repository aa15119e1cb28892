/*
 * Converts caption-side keywords to codes and back, where top is 0 and bottom is 1 even though the
 * keyword index lists bottom first.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class CaptionSide extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"bottom",
		"top");

	@Override
	public  String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "top";
			case 1:
				return "bottom";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// The index is alphabetical, so positions are swapped: "Bottom" lowers to "bottom", which
		// is index 0 and code 1, and keywordAt(1) gives "bottom" again.
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 1;
				return true;
			case 1:
				value[0] = 0;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
