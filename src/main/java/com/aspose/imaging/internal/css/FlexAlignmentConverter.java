/*
 * Translates FlexAlignment values into flex-start, flex-end, center, space-between or space-around
 * and parses those words back, with both directions sharing the same 0 to 4 ordering.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FlexAlignment;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class FlexAlignmentConverter extends EnumConverter<FlexAlignment>
{
	
	
	private static final StringIndexMap keywords = new StringIndexMap("flex-start", "flex-end", "center", "space-between", "space-around");

	@Override
	public String format(final FlexAlignment value)
	{
		switch (value.getValue())
		{
		case 0:
			return "flex-start";
		case 1:
			return "flex-end";
		case 2:
			return "center";
		case 3:
			return "space-between";
		case 4:
			return "space-around";
		default:
			// A null value fails earlier with NullPointerException from getValue, so only non-null
			// values with unknown codes reach this throw.
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, FlexAlignment[] result)
	{
		// Text whose normalized form is not one of the five keywords hits the default branch and
		// returns false.
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = FlexAlignment.FlexStart;
			return true;
		case 1:
			result[0] = FlexAlignment.FlexEnd;
			return true;
		case 2:
			result[0] = FlexAlignment.Center;
			return true;
		case 3:
			result[0] = FlexAlignment.SpaceBetween;
			return true;
		case 4:
			result[0] = FlexAlignment.SpaceAround;
			return true;
		default:
			return false;
		}
	}
}
