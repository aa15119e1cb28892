/*
 * Converts position keywords to the codes left 0, right 1, top 2, bottom 3 and center 4 and back,
 * translating from the alphabetical keyword index.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class PositionKeyword extends KeywordConverterBase
{
	private static final NameIndex keywords = new NameIndex(
		"bottom",
		"center",
		"left",
		"right",
		"top");

	@Override
	public  String keywordAt(int value)
	{
		// Codes outside 0 to 4 throw.
		switch (value)
		{
			case 0:
				return "left";
			case 1:
				return "right";
			case 2:
				return "top";
			case 3:
				return "bottom";
			case 4:
				return "center";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Every position is remapped: "Center" lowers to index 1 and stores 4, and "top" at index
		// 4 stores 2. Unknown text throws ArgumentException.
		switch (keywords.indexOf(StringUtil.toLowerCulture(text)))
		{
			case 0:
				value[0] = 3;
				return true;
			case 1:
				value[0] = 4;
				return true;
			case 2:
				value[0] = 0;
				return true;
			case 3:
				value[0] = 1;
				return true;
			case 4:
				value[0] = 2;
				return true;
			default:
				throw new ArgumentException("value");
		}
	}
}
