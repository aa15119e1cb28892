/*
 * Converts left, center, right, leftwards and rightwards to HorizontalAlign and back. format turns
 * the numeric code into its keyword and throws for unknown codes. tryParse normalizes the text,
 * finds its index in keywords and stores the matching constant in outValue[0].
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.HorizontalAlign;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class HorizontalAlignConverter extends EnumConverter<HorizontalAlign>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"left", "center", "right", "leftwards", "rightwards"
			);

	@Override
	public String format(HorizontalAlign value)
	{
		switch (value.getValue())
		{
			case 0:
				return "left";
			case 1:
				return "center";
			case 2:
				return "right";
			case 3:
				return "leftwards";
			case 4:
				return "rightwards";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public  boolean tryParse(String textValue,  HorizontalAlign [] outValue)
	{
		// If normalize leaves "rightwards", its index is 4 and the result is
		// HorizontalAlign.Rightwards; any other index returns false.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = HorizontalAlign.Left;
				return true;
			case 1:
				outValue[0] = HorizontalAlign.Center;
				return true;
			case 2:
				outValue[0] = HorizontalAlign.Right;
				return true;
			case 3:
				outValue[0] = HorizontalAlign.Leftwards;
				return true;
			case 4:
				outValue[0] = HorizontalAlign.Rightwards;
				return true;
			default:
				return false;
		}
	}
}
