/*
 * Converts the twelve dominant-baseline keywords to codes 0 to 11 and back, with each code equal
 * to the keyword's position in the static index, so tryParse and keywordAt are exact inverses over
 * that range.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 Css Converter.
*/
public class DominantBaseline2 extends KeywordConverterBase
{
	/**
	 * Position here is the parsed code, so reordering the list would change codes unless the
	 * tryParse cases change with it.
	 */
	private static final NameIndex keywords = new NameIndex(
		"auto",
		"use-script",
		"no-change",
		"reset-size",
		"alphabetic",
		"hanging",
		"ideographic",
		"mathematical",
		"central",
		"middle",
		"text-after-edge",
		"text-before-edge");

	@Override
	public  String keywordAt(int value)
	{
		// Codes outside 0 to 11 throw ArgumentException("value").
		switch (value)
		{
			case 0:
				return "auto";
			case 1:
				return "use-script";
			case 2:
				return "no-change";
			case 3:
				return "reset-size";
			case 4:
				return "alphabetic";
			case 5:
				return "hanging";
			case 6:
				return "ideographic";
			case 7:
				return "mathematical";
			case 8:
				return "central";
			case 9:
				return "middle";
			case 10:
				return "text-after-edge";
			case 11:
				return "text-before-edge";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Middle" lowers to "middle", which is index 9, so value[0] becomes 9. Text not
		// in the list throws ArgumentException("token") and leaves value[0] untouched.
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
			case 9:
				value[0] = 9;
				return true;
			case 10:
				value[0] = 10;
				return true;
			case 11:
				value[0] = 11;
				return true;
			default:
				throw new ArgumentException("token");
		}
	}
}
