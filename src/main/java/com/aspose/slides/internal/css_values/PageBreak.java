/*
 * Converts the nine page-break keywords to codes 0 to 8 and back, with each code equal to the
 * keyword's list position, so tryParse and keywordAt invert each other.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class PageBreak extends KeywordConverterBase
{

	private static final NameIndex keywords = new NameIndex(
		"auto",
		"always",
		"avoid",
		"left",
		"right",
		"page",
		"column",
		"avoid-page",
		"avoid-column");

	@Override
	public  String keywordAt(int value)
	{
		// Cases return directly, so codes outside 0 to 8 fall to the throw.
		switch (value)
		{
			case 0:
				return "auto";
			case 1:
				return "always";
			case 2:
				return "avoid";
			case 3:
				return "left";
			case 4:
				return "right";
			case 5:
				return "page";
			case 6:
				return "column";
			case 7:
				return "avoid-page";
			case 8:
				return "avoid-column";
		}

		throw new ArgumentException("value");
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Avoid-Page" lowers to index 7 and stores 7. The caller's array needs at least
		// one slot, and unknown text throws ArgumentException("value").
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
		}

		throw new ArgumentException("value");
	}
}
