/*
 * Converts the nine font-variant-numeric keywords to codes 0 to 8 and back. Codes follow list
 * position, so tryParse output fed to keywordAt returns the lowercase keyword.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class FontVariantNumeric extends KeywordConverterBase
{

	/**
	 * List position is the code, so ordinal is 7 and slashed-zero is 8.
	 */
	private static final NameIndex keywords = new NameIndex(
		"normal",
		"lining-nums",
		"oldstyle-nums",
		"proportional-nums",
		"tabular-nums",
		"diagonal-fractions",
		"stacked-fractions",
		"ordinal",
		"slashed-zero");

	@Override
	public  String keywordAt(int value)
	{
		// Codes outside 0 to 8 reach the throw after the switch.
		switch (value)
		{
			case 0:
				return "normal";
			case 1:
				return "lining-nums";
			case 2:
				return "oldstyle-nums";
			case 3:
				return "proportional-nums";
			case 4:
				return "tabular-nums";
			case 5:
				return "diagonal-fractions";
			case 6:
				return "stacked-fractions";
			case 7:
				return "ordinal";
			case 8:
				return "slashed-zero";
		}

		throw new ArgumentException("value");
	}

	@Override
	public  boolean tryParse(String text, int[] value)
	{
		// Example: "Tabular-Nums" lowers to index 4 and stores 4 in value[0]. Unlisted text throws
		// ArgumentException("value") instead of returning false.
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
