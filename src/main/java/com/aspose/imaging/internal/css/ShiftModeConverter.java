/*
 * Converts ShiftMode values to consider-shifts or disregard-shifts and back; format keys on the
 * numeric code, and tryParse on where the normalized text sits in keywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.ShiftMode;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class ShiftModeConverter extends EnumConverter<ShiftMode>
{
	/**
	 * Indexes 0 and 1 here pair with cases 0 and 1 in both methods.
	 */
	private static final StringIndexMap keywords = new StringIndexMap("consider-shifts", "disregard-shifts");

	@Override
	public String format(final ShiftMode value)
	{
		switch (value.getValue())
		{
		case 0:
			return "consider-shifts";
		case 1:
			return "disregard-shifts";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, ShiftMode[] result)
	{
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = ShiftMode.ConsiderShifts;
			return true;
		case 1:
			result[0] = ShiftMode.DisregardShifts;
			return true;
		default:
			// Any other text returns false and leaves result untouched.
			return false;
		}
	}
}
