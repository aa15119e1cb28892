/*
 * Converts the object-fit keywords fill, contain, cover, none and scale-down to codes 0 to 4 and
 * back, with codes equal to list position.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class ObjectFit extends KeywordConverterBase
{
	/**
	 * Order sets the codes used by both methods.
	 */
	private static final NameIndex keywords = new NameIndex(
		"fill",
		"contain",
		"cover",
		"none",
		"scale-down");

	@Override
	public  String keywordAt(int value)
	{
		// Codes outside 0 to 4 throw ArgumentException("value").
		switch (value)
		{
			case 0:
				return "fill";
			case 1:
				return "contain";
			case 2:
				return "cover";
			case 3:
				return "none";
			case 4:
				return "scale-down";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Scale-Down" lowers to index 4 and stores 4. Unlisted text reaches the throw
		// after the switch.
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
		}

		throw new ArgumentException("token");
	}
}
