/*
 * Maps the running and paused keywords to AnimationPlayState and back, with format keyed on the
 * numeric code and tryParse keyed on the keyword's index in the list.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.AnimationPlayState;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class AnimationPlayStateConverter extends EnumConverter<AnimationPlayState>
{
	private static final StringIndexMap keywords = new StringIndexMap(
			"running", "paused");

	@Override
	public String format(AnimationPlayState value)
	{
		switch (value.getValue())
		{
			case 0:
				return "running";
			case 1:
				return "paused";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  AnimationPlayState [] outValue)
	{
		// Index 0 gives Running and 1 gives Paused; any other index returns false and writes
		// nothing to outValue.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = AnimationPlayState.Running;
				return true;
			case 1:
				outValue[0] = AnimationPlayState.Paused;
				return true;
			default:
				return false;
		}
	}
}
