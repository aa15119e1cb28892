/*
 * Converts the animation fill-mode keywords none, forwards, backwards and both to
 * AnimationFillMode and back. The keywords list order matches format's code cases, so tryParse's
 * index switch and format's value switch must change together.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.AnimationFillMode;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class AnimationFillModeConverter extends EnumConverter<AnimationFillMode>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"none", "forwards", "backwards", "both"
			);

	@Override
	public String format(AnimationFillMode value)
	{
		// Only codes 0 to 3 have keywords; all others throw ArgumentException.
		switch (value.getValue())
		{
			case 0:
				return "none";
			case 1:
				return "forwards";
			case 2:
				return "backwards";
			case 3:
				return "both";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  AnimationFillMode [] outValue)
	{
		// If normalize yields "backwards", indexOf gives 2 and outValue[0] becomes
		// AnimationFillMode.Backwards; any index without a case returns false.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = AnimationFillMode.None;
				return true;
			case 1:
				outValue[0] = AnimationFillMode.Forwards;
				return true;
			case 2:
				outValue[0] = AnimationFillMode.Backwards;
				return true;
			case 3:
				outValue[0] = AnimationFillMode.Both;
				return true;
			default:
				return false;
		}
	}
}
