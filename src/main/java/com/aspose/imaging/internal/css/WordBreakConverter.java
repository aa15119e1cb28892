/*
 * Converts the word-break keywords normal, break-all and keep-all to WordBreak and back, with
 * format keyed on the numeric code and tryParse on the normalized text's index in keywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.WordBreak;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class WordBreakConverter extends EnumConverter<WordBreak>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"normal", "break-all", "keep-all"
			);

	@Override
	public String format(WordBreak value)
	{
		switch (value.getValue())
		{
			case 0:
				return "normal";
			case 1:
				return "break-all";
			case 2:
				return "keep-all";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String textValue,  WordBreak [] outValue)
	{
		// Indexes 0 to 2 set outValue[0] and return true; any other result from indexOf returns
		// false.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = WordBreak.Normal;
				return true;
			case 1:
				outValue[0] = WordBreak.BreakAll;
				return true;
			case 2:
				outValue[0] = WordBreak.KeepAll;
				return true;
			default:
				return false;
		}
	}
}
