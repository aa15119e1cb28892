/*
 * Maps the four animation-direction keywords to AnimationDirection constants and back. format
 * turns the numeric code into text, and tryParse normalizes the input, finds its index in keywords
 * and sets outValue[0]. Both switches follow the same 0-to-3 order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.AnimationDirection;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class AnimationDirectionConverter extends EnumConverter<AnimationDirection>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"normal", "reverse", "alternate", "alternate-reverse"
			);

	@Override
	public String format(AnimationDirection value)
	{
		switch (value.getValue())
		{
			case 0:
				return "normal";
			case 1:
				return "reverse";
			case 2:
				return "alternate";
			case 3:
				return "alternate-reverse";
			default:
				// Any code beyond 3 is rejected rather than formatted as a default keyword.
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  AnimationDirection [] outValue)
	{
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = AnimationDirection.Normal;
				return true;
			case 1:
				outValue[0] = AnimationDirection.Reverse;
				return true;
			case 2:
				outValue[0] = AnimationDirection.Alternate;
				return true;
			case 3:
				outValue[0] = AnimationDirection.AlternateReverse;
				return true;
			// No match leaves outValue[0] as the caller set it.
			default:
				return false;
		}
	}
}
