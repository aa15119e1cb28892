/*
 * Converts vertical-align keywords to VerticalAlign values and back. The keywords list is ordered
 * differently from format's code cases, so the two switches don't share indexes: in format code 1
 * is sub, while in tryParse position 1 is middle. Any edit to a keyword must be made in three
 * places: the list, tryParse's case for its position and format's case for its code.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.VerticalAlign;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class VerticalAlignConverter extends EnumConverter<VerticalAlign>
{
	/**
	 * tryParse's cases follow the positions here, not the enum codes; for example, text-top is
	 * index 4.
	 */
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"baseline", "middle", "sub", "super", "text-top", "text-bottom", "top", "bottom"
			);

	@Override
	public String format(VerticalAlign value)
	{
		switch (value.getValue())
		{
			case 0:
				return "baseline";
			case 1:
				return "sub";
			case 2:
				return "super";
			case 3:
				return "top";
			case 4:
				return "text-top";
			case 5:
				return "middle";
			case 6:
				return "bottom";
			case 7:
				return "text-bottom";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  VerticalAlign [] outValue)
	{
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = VerticalAlign.Baseline;
				return true;
			case 1:
				outValue[0] = VerticalAlign.Middle;
				return true;
			case 2:
				outValue[0] = VerticalAlign.Sub;
				return true;
			case 3:
				outValue[0] = VerticalAlign.Super;
				return true;
			case 4:
				outValue[0] = VerticalAlign.TextTop;
				return true;
			case 5:
				outValue[0] = VerticalAlign.TextBottom;
				return true;
			case 6:
				outValue[0] = VerticalAlign.Top;
				return true;
			case 7:
				outValue[0] = VerticalAlign.Bottom;
				return true;
			default:
				return false;
		}
	}
}
