/*
 * Converts overflow keywords to the codes visible 0, hidden 1, scroll 2 and auto 3 and back,
 * translating from the alphabetical keyword index.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class OverflowMode extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"auto",
		"hidden",
		"scroll",
		"visible");

	@Override
	public  String keywordAt(int value)
	{
		switch (value)
		{
			case 0:
				return "visible";
			case 1:
				return "hidden";
			case 2:
				return "scroll";
			case 3:
				return "auto";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// auto and visible swap ends: "Auto" lowers to index 0 and stores 3, and "visible" is
		// index 3 and stores 0, while hidden and scroll keep their positions.
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 3;
				return true;
			case 1:
				value[0] = 1;
				return true;
			case 2:
				value[0] = 2;
				return true;
			case 3:
				value[0] = 0;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
