/*
 * Converts FontWeight values to bold, bolder, lighter or normal and back; format keys on the
 * numeric code while tryParse keys on an alphabetical keyword table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.FontWeight;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.StringTools;

class FontWeightConverter extends EnumConverter<FontWeight>
{
	private static final StringIndexMap keywords = new StringIndexMap("bold", "bolder", "lighter", "normal");

	@Override
	public String format(final FontWeight value)
	{
		// format gives normal for code 0, while normal sits at index 3 in keywords and parses
		// through case 3 to FontWeight.Normal.
		switch (value.getValue())
		{
		case 0:
			return "normal";
		case 1:
			return "bold";
		case 2:
			return "bolder";
		case 3:
			return "lighter";
		default:
			throw new ArgumentException("value");
		}
	}

	@Override
	public boolean tryParse(String text, FontWeight[] result)
	{
		// keyword order differs from the value order
		switch (keywords.indexOf(StringTools.normalize(text)))
		{
		case 0:
			result[0] = FontWeight.Bold;
			return true;
		case 1:
			result[0] = FontWeight.Bolder;
			return true;
		case 2:
			result[0] = FontWeight.Lighter;
			return true;
		case 3:
			result[0] = FontWeight.Normal;
			return true;
		default:
			return false;
		}
	}
}
