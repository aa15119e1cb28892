/*
 * Converts the placement keywords top, center, bottom, left and right to Placement constants and
 * back, as a public converter. format returns the keyword for codes 0 to 4 and throws otherwise,
 * and tryParse maps each keyword's list position to constants in the same order.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Placement;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

public class PlacementConverter extends EnumConverter<Placement>
{
	private static final StringIndexMap keywords = new StringIndexMap
			(
					"top", "center", "bottom", "left", "right"
			);

	@Override
	public String format(Placement value)
	{
		switch (value.getValue())
		{
			case 0:
				return "top";
			case 1:
				return "center";
			case 2:
				return "bottom";
			case 3:
				return "left";
			case 4:
				return "right";
			default:
				throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String textValue,  Placement [] outValue)
	{
		// outValue serves as an output slot and must have at least one element; it is written only
		// on success.
		switch (keywords.indexOf(StringExtensions.normalize(textValue)))
		{
			case 0:
				outValue[0] = Placement.Top;
				return true;
			case 1:
				outValue[0] = Placement.Center;
				return true;
			case 2:
				outValue[0] = Placement.Bottom;
				return true;
			case 3:
				outValue[0] = Placement.Left;
				return true;
			case 4:
				outValue[0] = Placement.Right;
				return true;
			default:
				return false;
		}
	}
}
